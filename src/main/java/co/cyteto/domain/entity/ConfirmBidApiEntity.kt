/*
 * Wraps one read-only message string, with value equality from the data class.
 */
package co.cyteto.domain.entity

data class ConfirmBidApiEntity(
    val message: String,
)
