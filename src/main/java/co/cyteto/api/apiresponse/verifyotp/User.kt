/*
 * Holds the account record returned after one-time code verification, as an immutable data class.
 */
package co.cyteto.api.apiresponse.verifyotp

/**
 * No field has a default; division is typed Any, leaving its shape open, and balance is text while
 * point is Int.
 */
data class User(
    val address: String,
    val balance: String,
    val city: String,
    val created_at: String,
    val date_of_birth: String,
    val device_id: String,
    val device_token: String,
    val device_type: String,
    val division: Any,
    val email: String,
    val first_name: String,
    val gender: String,
    val id: Int,
    val image: String,
    val last_name: String,
    val my_ref_code: String,
    val phone: String,
    val point: Int,
    val refer_by: String,
    val role_id: Int,
    val status: Int,
    val tracking_active_to_date: String,
    val tracking_status: Int,
    val updated_at: String
)
