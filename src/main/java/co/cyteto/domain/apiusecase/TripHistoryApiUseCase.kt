/*
 * Fetches trip history for a date through AgentRepository, returning the repository's LiveData of
 * entries; clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.TripHistoryApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class TripHistoryApiUseCase constructor(
    private var agentRepository: AgentRepository
): ApiUseCase<TripHistoryApiUseCase.Params, List<TripHistoryApiEntity>> {

    /**
     * The whole Params object, not just the date string, is what execute hands to the repository.
     */
    data class Params(val date: String)

    override fun clear() {
        agentRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<List<TripHistoryApiEntity>>> {
        // Null params returns EmptyLiveData.create() without touching the repository.
        return params?.let { agentRepository.fetchTripHistory(it) } ?: EmptyLiveData.create()
    }
}
