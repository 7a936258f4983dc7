/*
 * Pairs a list of bookings with a code, message and status.
 */
package co.cyteto.api.apiresponse.triphistory

data class TripHistoryApiResponse(
    val bookings: List<Booking>,
    val code: Int,
    val message: String,
    val status: String
)
