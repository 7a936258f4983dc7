package co.cyteto.api.apiresponse.verifyotp

/**
 * Latitude and longitude are decimal coordinates, as the server sends them.
 */
data class BoardingPoint(
    val company_id: Int,
    val created_at: String,
    val direction: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val status: Int,
    val updated_at: String
)
