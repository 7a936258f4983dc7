/*
 * Holds one read-only, non-null message string, with data-class equality and copying.
 */
package co.cyteto.domain.entity

data class CancelBidApiEntity(
    val message: String,
)
