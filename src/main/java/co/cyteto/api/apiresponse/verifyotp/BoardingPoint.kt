package co.cyteto.api.apiresponse.verifyotp

/**
 * Latitude and longitude are Int here, so fractional coordinates cannot be represented exactly.
 */
data class BoardingPoint(
    val company_id: Int,
    val created_at: String,
    val direction: String,
    val id: Int,
    val latitude: Int,
    val longitude: Int,
    val name: String,
    val status: Int,
    val updated_at: String
)
