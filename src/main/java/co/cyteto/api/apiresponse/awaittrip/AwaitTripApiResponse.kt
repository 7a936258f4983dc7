/*
 * Response wrapper that holds a list of AwaitTrip records plus the code, message and status
 * fields.
 */
package co.cyteto.api.apiresponse.awaittrip

data class AwaitTripApiResponse(
    val await_trips: List<AwaitTrip>,
    val code: Int,
    val message: String,
    val status: String
)
