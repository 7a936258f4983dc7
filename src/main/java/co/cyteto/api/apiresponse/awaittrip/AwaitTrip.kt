/*
 * Immutable value class for one trip entry that embeds BoardingPoint and Booking objects next to
 * their own id fields; every property is declared non-null.
 */
package co.cyteto.api.apiresponse.awaittrip

data class AwaitTrip(
    val agent_id: Int,
    val bid_amount: Int,
    val boarding_point: BoardingPoint,
    val boarding_point_id: Int,
    val booking: Booking,
    val booking_id: Int,
    val cancellation_cause: String,
    val cancelled_by: String,
    val company: String,
    val company_id: Int,
    val id: Int,
    val seat: String,
    val status: Int,
    val trip_start_date_time: String,
    val updated_at: String
)
