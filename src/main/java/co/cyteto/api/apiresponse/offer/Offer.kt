/*
 * Describes one offer. As a plain class, its equality compares references, not field values.
 */
package co.cyteto.api.apiresponse.offer

class Offer(
    val id: Int,
    val title: String?,
    val description: String?,
    val banner: String?,
    val expiration_date: String?
)
