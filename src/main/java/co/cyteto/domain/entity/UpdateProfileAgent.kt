/*
 * Agent profile fields, where only avatar may be null.
 */
package co.cyteto.domain.entity

data class UpdateProfileAgent(val avatar: String?, val email: String, val mobile: String, val name: String)
