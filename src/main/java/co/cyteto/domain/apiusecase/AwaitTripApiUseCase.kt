/*
 * Fetches awaiting trips from the agent repository as observable API responses. It takes no input,
 * and clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.AwaitTripApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase

class AwaitTripApiUseCase constructor(private var agentRepository: AgentRepository) :
    ApiUseCase<Unit, List<AwaitTripApiEntity>> {


    /**
     * Params is ignored, so passing Unit or null triggers the same fetch.
     */
    override fun execute(params: Unit?): LiveData<ApiResponse<List<AwaitTripApiEntity>>> {
        return agentRepository.fetchAwaitTripRequest()
    }

    override fun clear() {
        agentRepository.clear()
    }
}
