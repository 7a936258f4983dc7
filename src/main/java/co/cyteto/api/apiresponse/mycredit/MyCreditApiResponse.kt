/*
 * Carries an integer credit balance alongside the response code, message and status.
 */
package co.cyteto.api.apiresponse.mycredit

data class MyCreditApiResponse (
    val code: Int,
    val message: String,
    val status: String,
    val credit: Int
)
