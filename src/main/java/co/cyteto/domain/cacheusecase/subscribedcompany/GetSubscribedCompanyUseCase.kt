package co.cyteto.domain.cacheusecase.subscribedcompany

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The result type is a Flow rather than LiveData, passed straight through from the repository without
 * change.
 */
class GetSubscribedCompanyUseCase @Inject constructor(private val localRepository: SubscribedCompanyLocalRepository) :
    LocalLiveDataUseCase<Unit, Flow<List<SubscribedCompanyLocalEntity>>> {
    override fun execute(params: Unit?): Flow<List<SubscribedCompanyLocalEntity>> {
        return localRepository.getSubscribedCompany()
    }
}
