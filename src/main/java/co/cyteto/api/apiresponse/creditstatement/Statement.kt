/*
 * One statement entry holding previous, processed and current integer amounts; remark is the only
 * field allowed to be null.
 */
package co.cyteto.api.apiresponse.creditstatement

data class Statement(
    val remark: String?,
    val previous: Int,
    val owner_id: Int,
    val processed: Int,
    val current: Int,
    val type: String,
    val created_at: String
)
