/*
 * Serves cached subscribed companies and their boarding points by delegating to two DAOs, one per
 * table. Reads come back as Flow or LiveData, so callers observe them rather than await a single
 * result. Writes and clears are suspend calls passed straight to the matching DAO. The one piece
 * of logic is choosing which boarding-point query to run from the direction held in the use-case
 * params.
 */
package app.subscription

import androidx.lifecycle.LiveData
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dao.LocalSubscribedCompanyBoardingPointDao
import dao.SubscribedCompanyDao

class SubscribedCompanyRepositoryImpl @Inject constructor(
    private val localSubscribedCompanyDao: SubscribedCompanyDao,
    private val localSubscribedCompanyBoardingPointDao: LocalSubscribedCompanyBoardingPointDao
) : SubscribedCompanyLocalRepository {

    /**
     * Clears only the company table; boarding points live in the other DAO and need
     * deleteSubscribedCompanyBoardingPoint to be cleared.
     */
    override suspend fun deleteSubscribedCompany() {
        localSubscribedCompanyDao.deleteSubscribedCompany()
    }

    override suspend fun deleteSubscribedCompanyBoardingPoint() {
        localSubscribedCompanyBoardingPointDao.deleteSubscribedCompanyBoardingPoint()
    }

    override fun getSelectedSubscribedBoardingPoint(
        params: GetSelectedSubscribedBoardingPointLocalUseCase.Params
    ): Flow<List<SubscribedBoardingPointLocalEntity>> {
      // The direction string picks the query: "BOTH" returns every boarding point of the company,
      // and any other value filters by that exact direction.
      return when( params.selectedCompanyDirection){
          "BOTH" ->{
              // For example, company 7 with direction "BOTH" returns the company's points in every
              // direction, with no direction filter applied.
              localSubscribedCompanyBoardingPointDao.getBoardingPointsByCompany(params.selectedCompanyId)
          }

          else -> {
              // The direction is passed through unchanged, so a value that matches no stored
              // direction yields an empty list rather than an error.
              localSubscribedCompanyBoardingPointDao.getBoardingPointsByCompanyAndDirection(params.selectedCompanyId,params.selectedCompanyDirection)
          }
      }
    }

    override fun getSubscribedCompany(): Flow<List<SubscribedCompanyLocalEntity>> {
        return localSubscribedCompanyDao.getSubscribedCompany()
    }

    /**
     * Unlike the other queries this returns LiveData rather than Flow, covering all stored
     * boarding points across companies.
     */
    override fun getSubscribedCompanyBoardingPoint(): LiveData<List<SubscribedBoardingPointLocalEntity>> {
        return localSubscribedCompanyBoardingPointDao.getSubscribedBoardingPoints()
    }

    /**
     * Takes the whole list in one DAO call; how rows with an existing key are handled is up to the
     * DAO's insert.
     */
    override suspend fun insertSubscribedCompany(subscribedCompany: List<SubscribedCompanyLocalEntity>) {
        localSubscribedCompanyDao.insertSubscribedCompany(subscribedCompany)

    }

    override suspend fun insertSubscribedCompanyBoardingPoint(subscribedBoardingPoint: List<SubscribedBoardingPointLocalEntity>) {
        localSubscribedCompanyBoardingPointDao.insertSubscribedCompanyBoardingPoint(subscribedBoardingPoint)

    }


}
