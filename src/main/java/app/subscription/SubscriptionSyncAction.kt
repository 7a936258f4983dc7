/*
 * Rebuilds the local subscription cache from a user-profile API response. The action first empties
 * both tables through the DAOs exposed by the AuthRepositoryImpl it holds. It then maps each API
 * company to a SubscribedCompanyLocalEntity and writes them in a single insert. Finally it stores
 * each company's boarding points. The response must be an ApiResponse.Success for the data to be
 * read.
 */
package app.subscription

import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.usecase.ApiResponse

class SubscriptionSyncAction(
    private val cache: AuthRepositoryImpl,
    private val response: ApiResponse<UserProfileApiEntity>,
) {

    // Replaces the locally cached subscriptions with the ones from the profile response
    suspend operator fun invoke() {
        // Clearing before inserting means companies or boarding points missing from the new
        // response do not survive in the cache.
        cache.localSubscriptionCompanyDao.deleteSubscribedCompany()
        cache.localSubscribedCompanyBoardingPointDao.deleteSubscribedCompanyBoardingPoint()

        val responseCompanyList : List<SubscribeCompanyApiEntity> = with(response) {
            // The cast assumes a successful response; only the Success type gives access to data.
            response as ApiResponse.Success
        }.data.subscribedCompanyList


        cache.localSubscriptionCompanyDao.insertSubscribedCompany(
            responseCompanyList.map {
                SubscribedCompanyLocalEntity(
                    companyId = it.companyId,
                    companyName = it.companyName,
                    direction = it.companyDirection
                )
            }
        )

        // Runs one boarding-point insert per company, each with that company's list; the Unit
        // results that map collects are not used.
        responseCompanyList.map { company ->
            cache.localSubscribedCompanyBoardingPointDao.insertSubscribedCompanyBoardingPoint(
                company.boardPointList.map { boardingPoint ->
                    SubscribedBoardingPointLocalEntity(
                        companyId = boardingPoint.boardingPointCompanyId,
                        boardingPointId = boardingPoint.boardingPointId,
                        boardingName = boardingPoint.boardingPointName,
                        direction = boardingPoint.boardingPointDirection
                    )
                }
            )
        }

    }
}
