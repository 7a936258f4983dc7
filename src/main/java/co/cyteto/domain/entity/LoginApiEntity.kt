/*
 * Pairs a non-null message with a non-null token string, both read-only.
 */
package co.cyteto.domain.entity

data class LoginApiEntity(
    val message: String,
    val token: String
)
