/*
 * Cancels a bid through the agent repository, returning the outcome as observable API responses. A
 * missing request yields an empty LiveData, and clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.CancelBidApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class CancelBidApiUseCase( private val agentRepository: AgentRepository) :
    ApiUseCase<CancelBidApiUseCase.Params?, CancelBidApiEntity> {

    /**
     * Identifies the bid to cancel and carries the cancellation cause as free text.
     */
    data class Params(val biddingId: Int, val cancellationCause:String)

    override fun execute(params: Params?): LiveData<ApiResponse<CancelBidApiEntity>> {
        /**
         * Null params never reach the repository, so no cancellation is sent without a bid id.
         */
        return params?.let { agentRepository.cancelBidRequest(it) } ?: EmptyLiveData.create()
    }

    override fun clear() {
        agentRepository.clear()
    }
}
