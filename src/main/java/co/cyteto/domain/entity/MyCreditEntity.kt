/*
 * Holds one non-null integer credit value as an immutable data class.
 */
package co.cyteto.domain.entity

data class MyCreditEntity(
    val credit: Int
)
