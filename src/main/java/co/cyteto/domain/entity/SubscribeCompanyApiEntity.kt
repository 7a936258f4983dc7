/*
 * Groups a company's id, name and direction with a list of SubscribeCompanyBoardingPointEntity
 * items.
 */
package co.cyteto.domain.entity

data class SubscribeCompanyApiEntity(
    val companyId : Int,
    val companyName : String,
    val companyDirection : String,
    val boardPointList : List<SubscribeCompanyBoardingPointEntity>
)
