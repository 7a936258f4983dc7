/*
 * Immutable company record with route endpoints, direction, a subscription flag and an integer
 * status.
 */
package co.cyteto.domain.entity

data class TicketingCompanyEntity(
    val id: Int,
    val name: String,
    val condition: String,
    val from: String,
    val to: String,
    val direction: String,
    val isSubscribe: Boolean,
    val status: Int,
)
