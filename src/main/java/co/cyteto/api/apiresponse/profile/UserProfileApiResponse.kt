/*
 * Holds a profile reply: agent, result code, message, status and subscribed companies.
 */
package co.cyteto.api.apiresponse.profile

import co.cyteto.api.apiresponse.agent.company.SubscribedCompany

data class UserProfileApiResponse(
    val agent: Agent,
    val code: Int,
    val message: String,
    val status: String,
    val subscribed_companies: List<SubscribedCompany>
)
