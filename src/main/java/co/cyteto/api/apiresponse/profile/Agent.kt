/*
 * Profile record for an agent. Only credit, flag, id and updated_at are declared non-null.
 */
package co.cyteto.api.apiresponse.profile

/**
 * flag_cause and remarks are typed Any, so their contents have no fixed shape in this record.
 */
data class Agent(
    val address: String?,
    val approved_at: String?,
    val avatar: String?,
    val contact: String?,
    val created_at: String?,
    val credit: Int,
    val device_token: String?,
    val email: String?,
    val flag: Int,
    val flag_cause: Any,
    val from_list: String?,
    val id: Int,
    val mobile: String?,
    val name: String?,
    val need_verification: Int?,
    val nid: String?,
    val rating: Int?,
    val remarks: Any,
    val status: String?,
    val to_list: String?,
    val updated_at: String
)
