/*
 * One bid record; agent_id and id are integers, while the amount, the seat, several identifiers
 * and all timestamps stay strings, so callers parse them before arithmetic or comparison.
 */
package co.cyteto.api.apiresponse.confirmbid

data class Bid(
    val agent_id: Int,
    val bid_amount: String,
    val boarding_point_id: String,
    val booking_id: String,
    val company: String,
    val company_id: String,
    val created_at: String,
    val id: Int,
    val seat: String,
    val trip_start_date_time: String,
    val updated_at: String
)
