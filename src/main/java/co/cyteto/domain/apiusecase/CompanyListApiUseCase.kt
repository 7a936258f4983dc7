/*
 * Fetches the company list from the agent repository as observable API responses. It needs no
 * input, and clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.CompanyListApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase

class CompanyListApiUseCase constructor(private val agentRepository: AgentRepository) :
    ApiUseCase<Unit, List<CompanyListApiEntity>> {

    /**
     * Params is unused, so Unit and null behave the same.
     */
    override fun execute(params: Unit?): LiveData<ApiResponse<List<CompanyListApiEntity>>> {
        return agentRepository.fetchCompanyList()
    }

    override fun clear() {
        agentRepository.clear()
    }
}
