/*
 * Holds one boarding point: a named location with latitude, longitude, direction, status and
 * timestamps.
 */
package co.cyteto.api.apiresponse.awaittrip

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
