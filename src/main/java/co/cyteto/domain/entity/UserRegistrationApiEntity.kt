/*
 * Pairs a non-null auth token with a non-null response message.
 */
package co.cyteto.domain.entity

data class UserRegistrationApiEntity(
    val apiAuthToken: String,
    val apiResponseMessage: String,
)
