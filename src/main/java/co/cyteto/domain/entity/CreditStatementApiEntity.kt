/*
 * Statement row of previous, processed and current integers; only remark may be null.
 */
package co.cyteto.domain.entity

data class CreditStatementApiEntity(
    val remark: String?,
    val previous: Int,
    val owner_id: Int,
    val processed: Int,
    val current: Int,
    val type: String,
    val created_at: String
)
