/*
 * Holds a reply's numeric code, status text and message as an immutable value with data-class
 * equality.
 */
package co.cyteto.api.apiresponse.cancelbid

data class CancelBidApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
