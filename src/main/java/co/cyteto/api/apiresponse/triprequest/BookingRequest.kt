/*
 * Holds one entry of the booking_requests list in AvailableTripRequestApiResponse, with no logic
 * beyond what a data class generates.
 */
package co.cyteto.api.apiresponse.triprequest

/**
 * agent_id, boarding_point_id, cancelled_at, rejected_at, seat and trip_start_date_time may be
 * null; all other fields, including cancelled_by, must be non-null.
 */
data class BookingRequest(
    val agent_id: Int?,
    val available_time: Int,
    val bid_amount: Int,
    val boarding_point_id: Int?,
    val booking_id: String,
    val cancelled_at: String?,
    val cancelled_by: String,
    val condition: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val otp: String,
    val rejected_at: String?,
    val request_date_time: String,
    val seat: String?,
    val seat_quantity: Int,
    val status: String,
    val sub_total: Int,
    val to: String,
    val trip_start_date_time: String?,
    val updated_at: String,
    val user_commission: Int,
    val user_id: Int,
    val waiting_time: Int
)
