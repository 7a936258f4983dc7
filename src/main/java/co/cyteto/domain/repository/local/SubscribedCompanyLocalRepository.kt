package co.cyteto.domain.repository.local

import androidx.lifecycle.LiveData
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import kotlinx.coroutines.flow.Flow

/**
 * Companies and their boarding points are stored separately, each with its own insert and delete.
 */
interface SubscribedCompanyLocalRepository {

    suspend fun insertSubscribedCompany(subscribedCompanyLocalEntity: List<SubscribedCompanyLocalEntity>)

    suspend fun deleteSubscribedCompany()

    /**
     * Returns a Flow rather than LiveData, so observers follow a different contract here than for
     * getSubscribedCompanyBoardingPoint.
     */
    fun getSubscribedCompany(): Flow<List<SubscribedCompanyLocalEntity>>


    suspend fun insertSubscribedCompanyBoardingPoint(subscribedBoardingPointLocalEntity: List<SubscribedBoardingPointLocalEntity>)

    /**
     * Filters boarding points by the given params and returns them through a Flow.
     */
    fun getSelectedSubscribedBoardingPoint(params: GetSelectedSubscribedBoardingPointLocalUseCase.Params): Flow<List<SubscribedBoardingPointLocalEntity>>

    fun getSubscribedCompanyBoardingPoint(): LiveData<List<SubscribedBoardingPointLocalEntity>>

    suspend fun deleteSubscribedCompanyBoardingPoint()
}
