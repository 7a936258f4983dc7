/*
 * Holds a single immutable message string under the apiResponseMessage property name.
 */
package co.cyteto.domain.entity

data class SendOtpApiEntity(
    val apiResponseMessage: String
)
