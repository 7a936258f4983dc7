/*
 * Pairs a message string with an UpdateProfileAgent; neither may be null.
 */
package co.cyteto.domain.entity

data class UpdateProfileApiEntity(val message: String, val agent: UpdateProfileAgent)
