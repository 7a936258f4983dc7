/*
 * Offer record implementing Serializable, so instances can be written through Java serialization.
 */
package co.cyteto.domain.entity

import java.io.Serializable

data class OfferApiEntity(
    val id: Int,
    val title: String,
    val description: String,
    val banner: String,
    val expiration_date: String
): Serializable
