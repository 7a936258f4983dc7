/*
 * Holds the message, status and token returned by a registration request.
 */
package co.cyteto.api.apiresponse.signup

data class RegistrationApiResponse(
    val message: String,
    val status: String,
    val token: String
)
