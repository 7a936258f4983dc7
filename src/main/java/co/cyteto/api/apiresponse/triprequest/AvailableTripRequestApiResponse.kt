package co.cyteto.api.apiresponse.triprequest

/**
 * api response for all available trip requests
 */

data class AvailableTripRequestApiResponse(
    val booking_requests: List<BookingRequest>,
    val code: Int,
    val message: String,
    val status: String
)
