/*
 * Wraps the company list result: all companies plus the subscribed ones, with code and status.
 */
package co.cyteto.api.apiresponse.agent.company

data class CompanyListApiResponse(
    val all_companies: List<AllCompany>,
    val code: Int,
    val message: String,
    val status: String,
    val subscribed_companies: List<SubscribedCompany>
)
