/*
 * Pairs one non-null Bid with the reply's code, message and status in an immutable value.
 */
package co.cyteto.api.apiresponse.confirmbid

data class ConfirmBidApiResponse(
    val bid: Bid,
    val code: Int,
    val message: String,
    val status: String
)
