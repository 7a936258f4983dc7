/*
 * Pairs a message with a non-null list of Offer entries.
 */
package co.cyteto.api.apiresponse.offer

class OfferApiResponse(
    val message: String,
    val offers: List<Offer>
)
