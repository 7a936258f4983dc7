/*
 * Holds the message, status and token returned for a login request.
 */
package co.cyteto.api.apiresponse.login

data class LoginApiResponse(
    val message: String,
    val status: String,
    val token: String
)
