/*
 * Immutable value class that links an agent_id and company_id and embeds a non-null
 * CompanyWithBoardings object.
 */
package co.cyteto.api.apiresponse.agent.company

data class SubscribedCompany(
    val agent_id: Int,
    val company_id: Int,
    val company_with_boardings: CompanyWithBoardings,
    val created_at: String,
    val direction: String,
    val id: Int,
    val updated_at: String
)
