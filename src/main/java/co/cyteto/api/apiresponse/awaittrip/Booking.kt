/*
 * Holds one booking as immutable values: route endpoints, seat details, amounts, OTP, status and
 * timestamps.
 */
package co.cyteto.api.apiresponse.awaittrip

/**
 * Only agent_id and company may be null. Here company_id is a String, while BoardingPoint's
 * company_id is an Int, so comparing the two needs a conversion.
 */
data class Booking(
    val agent_id: Int?,
    val available_time: Int,
    val bid_amount: Int,
    val boarding_point_id: Int,
    val booking_id: String,
    val cancellation_cause: String,
    val company: String?,
    val company_id: String,
    val completed_at: String,
    val condition: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val otp: String,
    val request_date_time: String,
    val seat: String,
    val seat_quantity: Int,
    val status: String,
    val sub_total: Int,
    val to: String,
    val trip_start_date_time: String,
    val updated_at: String,
    val user_commission: Int,
    val user_id: Int,
    val waiting_time: Int
)
