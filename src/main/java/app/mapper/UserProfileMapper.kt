/*
 * Builds a UserProfileApiEntity from a UserProfileApiResponse, combining the agent's id and
 * profile fields with the subscribed companies and their boarding points. A null avatar, email,
 * mobile, name or status becomes an empty string. Each subscription becomes a
 * SubscribeCompanyApiEntity whose name joins the name and condition of company_with_boardings with
 * a space, and whose boarding points keep their order.
 */
package app.mapper

import co.cyteto.api.apiresponse.profile.UserProfileApiResponse
import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.entity.SubscribeCompanyBoardingPointEntity
import co.cyteto.domain.entity.UserProfileApiEntity
import javax.inject.Inject

class UserProfileMapper @Inject constructor() : ResponseMapper<Any, UserProfileApiEntity> {
    override fun map(responseObject: Any): UserProfileApiEntity {
        // A response of any other type makes this cast throw; an empty subscribed_companies list
        // gives an empty subscribedCompanyList.
        val apiResponse = responseObject as UserProfileApiResponse
        // The company mapping below matches the one in SubscribedCompanyMapper, so the two must be
        // changed together to stay alike.
        return UserProfileApiEntity(
            id = apiResponse.agent.id,
            avatar = apiResponse.agent.avatar ?: "",
            email = apiResponse.agent.email ?: "",
            mobile = apiResponse.agent.mobile ?: "",
            name = apiResponse.agent.name ?: "",
            status = apiResponse.agent.status ?: "",
            subscribedCompanyList = apiResponse.subscribed_companies.map { subscribedCompany ->
                SubscribeCompanyApiEntity(
                    companyId = subscribedCompany.company_id,
                    companyName = "${subscribedCompany.company_with_boardings.name} ${subscribedCompany.company_with_boardings.condition}",
                    companyDirection = subscribedCompany.direction,
                    boardPointList = subscribedCompany.company_with_boardings.boarding_points.map { boardingPoints ->
                        SubscribeCompanyBoardingPointEntity(
                            boardingPointCompanyId = boardingPoints.company_id,
                            boardingPointName = boardingPoints.name,
                            boardingPointId = boardingPoints.id,
                            boardingPointDirection = boardingPoints.direction,
                        )
                    }
                )
            }
        )
    }
}
