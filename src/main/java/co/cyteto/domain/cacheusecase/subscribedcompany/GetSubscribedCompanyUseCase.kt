package co.cyteto.domain.cacheusecase.subscribedcompany

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase
import javax.inject.Inject
import q9.c_2

/**
 * The result type is c_2 rather than LiveData, passed straight through from the repository without
 * change.
 */
class GetSubscribedCompanyUseCase @Inject constructor(private val localRepository: SubscribedCompanyLocalRepository) :
    LocalLiveDataUseCase<Unit, c_2<List<SubscribedCompanyLocalEntity>>> {
    override fun execute(params: Unit?): c_2<List<SubscribedCompanyLocalEntity>> {
        return localRepository.getSubscribedCompany()
    }
}
