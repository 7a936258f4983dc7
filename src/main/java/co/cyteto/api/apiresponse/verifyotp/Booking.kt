/*
 * Holds one booking record as immutable values, with a nested BoardingPoint and User; timestamps
 * are kept as strings.
 */
package co.cyteto.api.apiresponse.verifyotp

/**
 * Only otp is declared nullable, so Kotlin code must pass a non-null value for every other
 * property, and the Any-typed ones accept any type. Equality and copy() cover every property.
 */
data class Booking(
    val agent_id: Int,
    val available_time: Int,
    val bid_amount: Int,
    val boarding_point: BoardingPoint,
    val boarding_point_id: Int,
    val booking_id: String,
    val cancellation_cause: Any,
    val cancelled_at: Any,
    val cancelled_by: String,
    val company: String,
    val company_id: Int,
    val completed_at: String,
    val condition: String,
    val confirmed_at: String,
    val created_at: String,
    val customer_rating: Any,
    val customer_review: Any,
    val from: String,
    val id: Int,
    val otp: String?,
    val rejected_at: Any,
    val request_date_time: String,
    val seat: String,
    val seat_quantity: Int,
    val status: String,
    val sub_total: Int,
    val to: String,
    val trip_start_date_time: String,
    val updated_at: String,
    val user: User,
    val user_commission: Int,
    val user_id: Int,
    val waiting_time: Int
)
