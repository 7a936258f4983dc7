/*
 * Asks the auth repository to send a one-time code, exposing the result as observable API
 * responses. Null parameters return an empty LiveData without a request.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class SendOtpApiUseCase constructor(private val authRepository: AuthRepository) :
    ApiUseCase<SendOtpApiUseCase.Params?, SendOtpApiEntity> {

    /**
     * The phone number and secret code are sent together as one request object.
     */
    data class Params(val phoneNumber: String, val secretCode: String)

    override fun execute(params: Params?): LiveData<ApiResponse<SendOtpApiEntity>> {
        /**
         * A null Params sends no code and returns an empty LiveData.
         */
        return params?.let { authRepository.sendOtp(it) } ?: EmptyLiveData.create()
    }

    override fun clear() {
        authRepository.clear()
    }
}
