/*
 * Saves a list of subscribed companies to local storage in one suspending repository call.
 */
package co.cyteto.domain.cacheusecase.subscribedcompany

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.CoroutineUseCase
import javax.inject.Inject

class InsertSubscribedCompanyUseCase @Inject constructor(private val localRepository: SubscribedCompanyLocalRepository) :
    CoroutineUseCase<List<SubscribedCompanyLocalEntity>, Unit> {

    override suspend fun execute(params: List<SubscribedCompanyLocalEntity>?) {
        // A null list is skipped without error, while an empty list is still handed to the
        // repository.
        params?.let {
            localRepository.insertSubscribedCompany(it)
        }
    }
}
