/*
 * Converts each subscribed company of a SubscribedCompanyApiResponse into a
 * SubscribeCompanyApiEntity, keeping the order, and maps its boarding points into nested entities.
 * The company name joins the name and condition of company_with_boardings with a space. The id and
 * direction come from the subscription itself.
 */
package app.mapper

import co.cyteto.api.apiresponse.agent.company.SubscribedCompanyApiResponse
import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.entity.SubscribeCompanyBoardingPointEntity
import javax.inject.Inject

class SubscribedCompanyMapper @Inject constructor() : ResponseMapper<Any, List<SubscribeCompanyApiEntity>> {
    override fun map(responseObject: Any): List<SubscribeCompanyApiEntity> {
        // This bare cast smart-casts responseObject for the map call and throws on any other type.
        responseObject as SubscribedCompanyApiResponse
        return responseObject.subscribed_companies.map {
            SubscribeCompanyApiEntity(
                companyId = it.company_id,
                companyName = "${it.company_with_boardings.name} ${it.company_with_boardings.condition}",
                companyDirection = it.direction,
                boardPointList = it.company_with_boardings.boarding_points.map { boardingPoints ->
                    SubscribeCompanyBoardingPointEntity(
                        boardingPointCompanyId = boardingPoints.company_id,
                        boardingPointName = boardingPoints.name,
                        boardingPointId = boardingPoints.id,
                        boardingPointDirection = boardingPoints.direction,
                    )
                }
            )
        }
    }
}
