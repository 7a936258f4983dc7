/*
 * Exposes all stored subscribed-company boarding points as LiveData from the local repository,
 * with no filtering.
 */
package co.cyteto.domain.cacheusecase.boardingpoint

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase

class GetSubscribedCompanyBoardingPointUseCase(private val localRepository: SubscribedCompanyLocalRepository) :
    LocalLiveDataUseCase<Unit, LiveData<List<SubscribedBoardingPointLocalEntity>>> {
    /**
     * params is ignored, so null and Unit give the same result, and observers see whatever lists
     * the repository's LiveData publishes.
     */
    override fun execute(params: Unit?): LiveData<List<SubscribedBoardingPointLocalEntity>> {
        return localRepository.getSubscribedCompanyBoardingPoint()
    }

}
