/*
 * Holds the code, message and status returned for an OTP send.
 */
package co.cyteto.api.apiresponse.sendotp

data class SendOtpApiResponse(
    val code: Int,
    val message: String,
    val status: String
)
