/*
 * Deletes the stored subscribed-company boarding points through the local repository as a
 * suspending call; params is ignored.
 */
package co.cyteto.domain.cacheusecase.boardingpoint

import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.CoroutineUseCase

class DeleteSubscribedCompanyBoardingPointUseCase(private val localRepository: SubscribedCompanyLocalRepository) :
    CoroutineUseCase<Unit, Unit> {
    override suspend fun execute(params: Unit?) {
        localRepository.deleteSubscribedCompanyBoardingPoint()
    }

}
