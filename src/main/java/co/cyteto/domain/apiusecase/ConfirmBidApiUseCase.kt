/*
 * Confirms a bid through the agent repository and exposes the result as observable API responses.
 * Null parameters skip the call and return an empty LiveData, and clear delegates to the
 * repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.ConfirmBidApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class ConfirmBidApiUseCase constructor(private val agentRepository: AgentRepository) :
    ApiUseCase<ConfirmBidApiUseCase.Params?, ConfirmBidApiEntity> {

    /**
     * Bundles the booking, company, trip start, amount, boarding point and seat into one request.
     * The start time and seat are plain strings, so their format is left to the repository.
     */
    data class Params(
        val bookingId: Int,
        val companyId: Int,
        val company: String,
        val tripStartDateTime: String,
        val bidAmount: Int,
        val boardingPointId: Int,
        val seat: String
        )

    override fun execute(params: Params?): LiveData<ApiResponse<ConfirmBidApiEntity>> {
        /**
         * The whole Params object is handed over, so the repository reads every field from it.
         */
        return params?.let { agentRepository.confirmBid(it) } ?: EmptyLiveData.create()
    }

    override fun clear() {
        agentRepository.clear()
    }
}
