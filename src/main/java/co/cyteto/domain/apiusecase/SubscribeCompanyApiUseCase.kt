/*
 * Wraps AgentRepository's company subscription update as an ApiUseCase: execute hands the Params
 * of selected companies to the repository and returns its LiveData of results, and clear delegates
 * to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class SubscribeCompanyApiUseCase constructor(
    private var agentRepository: AgentRepository
): ApiUseCase<SubscribeCompanyApiUseCase.Params, List<SubscribeCompanyApiEntity>> {

    data class Params(val selected_companies: List<SelectedCompany>)

    data class SelectedCompany(
        val direction: String,
        val id: Int
    )

    override fun clear() {
        agentRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<List<SubscribeCompanyApiEntity>>> {
        // A null params skips the repository call and yields EmptyLiveData.create() instead.
        return params?.let { agentRepository.updateCompanySubscription(it) } ?: EmptyLiveData.create()
    }
}
