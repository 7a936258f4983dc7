/*
 * Fetches the agent's current credit from the agent repository as a single observable API
 * response. It takes no input, and clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.MyCreditEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase

class MyCreditApiUseCase constructor(private val agentRepository: AgentRepository) :
    ApiUseCase<Unit, MyCreditEntity> {


    /**
     * Params is unused, so Unit and null behave identically.
     */
    override fun execute(params: Unit?): LiveData<ApiResponse<MyCreditEntity>> {
        return agentRepository.fetchCredit()
    }

    override fun clear() {
        agentRepository.clear()
    }
}
