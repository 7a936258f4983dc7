/*
 * Turns the repository's paged fetch of available trip requests into a use case that returns
 * observable API responses. Null parameters produce an empty LiveData without a repository call.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class AvailableTripRequestApiUseCase constructor(private val agentRepository: AgentRepository) :
    ApiUseCase<AvailableTripRequestApiUseCase.Params?, List<AvailableTripRequestApiEntity>> {

    /**
     * Page number only; the repository decides how it maps to a request.
     */
    data class Params(val page: Int)

    override fun execute(params: Params?): LiveData<ApiResponse<List<AvailableTripRequestApiEntity>>> {
        /**
         * A non-null Params, such as page 2, goes to the repository unchanged, while null falls
         * through to EmptyLiveData.create().
         */
        return params?.let { agentRepository.fetchAvailableTripRequest(it) } ?: EmptyLiveData.create()
    }

    /**
     * Delegates to the repository's clear, so it acts on repository state rather than on this use
     * case.
     */
    override fun clear() {
        agentRepository.clear()
    }
}
