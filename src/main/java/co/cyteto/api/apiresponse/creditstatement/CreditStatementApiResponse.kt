/*
 * Carries a non-null list of Statement entries alongside the reply's code, message and status.
 */
package co.cyteto.api.apiresponse.creditstatement

data class CreditStatementApiResponse(
    val code: Int,
    val message: String,
    val status: String,
    val statements: List<Statement>
)
