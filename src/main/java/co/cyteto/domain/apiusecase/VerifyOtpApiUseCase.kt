/*
 * Wraps the repository's OTP verification request as an API use case that returns observable
 * results. When params is null, it returns an empty LiveData and never calls the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.VerifyOtpApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class VerifyOtpApiUseCase(private var agentRepository: AgentRepository) :
    ApiUseCase<VerifyOtpApiUseCase.Params, VerifyOtpApiEntity> {
    /**
     * Cleanup is handed entirely to the repository, since this class holds no state of its own.
     */
    override fun clear() {
        agentRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<VerifyOtpApiEntity>> {
        return params?.let {
            agentRepository.fetchVerifyOtpCode(params)
        }
            ?: EmptyLiveData.create()
    }

    data class Params(val otp: String)
}
