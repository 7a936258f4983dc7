/*
 * Holds one company from the company list, where the route text fields and condition may be null.
 */
package co.cyteto.api.apiresponse.agent.company

data class AllCompany(
    val condition: String?,
    val created_at: String,
    val from: String?,
    val id: Int,
    val name: String?,
    val status: Int,
    val to: String?,
    val updated_at: String,
    val via: String?
)
