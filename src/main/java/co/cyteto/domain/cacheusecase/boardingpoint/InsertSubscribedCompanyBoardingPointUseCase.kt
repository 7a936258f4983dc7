/*
 * Saves a list of subscribed-company boarding points to local storage through the repository as a
 * suspending call.
 */
package co.cyteto.domain.cacheusecase.boardingpoint

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.CoroutineUseCase

class InsertSubscribedCompanyBoardingPointUseCase(private val localRepository: SubscribedCompanyLocalRepository) :
    CoroutineUseCase<List<SubscribedBoardingPointLocalEntity>?, Unit> {
    override suspend fun execute(params: List<SubscribedBoardingPointLocalEntity>?) {
        // A null list returns without touching the repository, but an empty list is still passed
        // on to the insert.
        params?.let { localRepository.insertSubscribedCompanyBoardingPoint(params) }
    }

}
