/*
 * Holds one trip-history booking as an immutable record, nesting a boarding point and a user
 * beside ids, amounts, places, status text and time strings.
 */
package co.cyteto.api.apiresponse.triphistory

/**
 * Every property is non-null except otp, the only field allowed to be absent.
 */
data class Booking(
    val agent_id: Int,
    val available_time: Int,
    val bid_amount: Int,
    val boarding_point: BoardingPoint,
    val boarding_point_id: Int,
    val booking_id: String,
    val cancelled_by: String,
    val company: String,
    val company_id: Int,
    val condition: String,
    val confirmed_at: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val otp: String?,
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
