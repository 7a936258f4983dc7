/*
 * Removes all locally stored subscribed companies through the local repository in one suspending
 * call; params, null or not, are never read.
 */
package co.cyteto.domain.cacheusecase.subscribedcompany

import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.CoroutineUseCase
import javax.inject.Inject

class DeleteSubscribedCompanyUseCase @Inject constructor(private val localRepository: SubscribedCompanyLocalRepository) :
    CoroutineUseCase<Unit, Unit> {

    override suspend fun execute(params: Unit?) {
        localRepository.deleteSubscribedCompany()
    }

}
