/*
 * Groups a verification reply's booking, numeric code, message and status text.
 */
package co.cyteto.api.apiresponse.verifyotp

data class VerifyOtpApiResponse(
    val booking: Booking,
    val code: Int,
    val message: String,
    val status: String
)
