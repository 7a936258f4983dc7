/*
 * Holds one named stop of a company, with its coordinates and direction; every field is non-null.
 */
package co.cyteto.api.apiresponse.agent.company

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
