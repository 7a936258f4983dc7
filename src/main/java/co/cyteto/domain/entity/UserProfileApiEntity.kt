package co.cyteto.domain.entity

/**
 * Data-class equals and hashCode cover all seven properties, including the company list.
 */
data class UserProfileApiEntity(
    val id: Int,
    val avatar: String,
    val email: String,
    val mobile: String,
    val name: String,
    val status: String,
    val subscribedCompanyList: List<SubscribeCompanyApiEntity>
)
