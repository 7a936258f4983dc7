package co.cyteto.api.apiresponse.triphistory

/**
 * Latitude and longitude are declared Int, so fractional coordinates from the server cannot be
 * held as-is.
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
