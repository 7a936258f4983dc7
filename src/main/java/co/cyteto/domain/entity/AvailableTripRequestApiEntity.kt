/*
 * Holds one available trip request as immutable data. Its snake_case property names are part of
 * the class's public shape, so renaming one affects every caller.
 */
package co.cyteto.domain.entity

/**
 * As a data class, its equals, hashCode and copy cover all seventeen properties, not just id.
 */
data class AvailableTripRequestApiEntity(
    val agent_id: Int,
    val available_time: Int,
    val bid_amount: Int,
    val booking_id: String,
    val condition: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val request_date_time: String,
    val seat: String,
    val seat_quantity: Int,
    val status: String,
    val to: String,
    val trip_start_date_time: String,
    val user_commission: Int,
    val user_id: Int,
    val waiting_time: Int
)
