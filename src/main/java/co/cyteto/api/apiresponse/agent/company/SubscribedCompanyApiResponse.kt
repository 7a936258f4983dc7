/*
 * Response wrapper: the code, message and status fields sit beside a non-null list of
 * SubscribedCompany records.
 */
package co.cyteto.api.apiresponse.agent.company

data class SubscribedCompanyApiResponse(
    val code: Int,
    val message: String,
    val status: String,
    val subscribed_companies: List<SubscribedCompany>
)
