/*
 * Logs in through the auth repository rather than the agent repository, returning the result as
 * observable API responses. Null parameters return an empty LiveData without a call.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.LoginApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData

class LoginApiUseCase constructor(private val authRepository: AuthRepository) :
    ApiUseCase<LoginApiUseCase.Params?, LoginApiEntity> {

    /**
     * Holds the phone, the one-time code and two tokens, all passed as strings unchecked here.
     */
    data class Params(val phone: String, val otpCode: String, val cytetoToken: String, val firebaseToken: String)

    override fun execute(params: Params?): LiveData<ApiResponse<LoginApiEntity>> {
        /**
         * Only a non-null Params reaches the repository.
         */
        return params?.let { authRepository.login(it) } ?: EmptyLiveData.create()
    }

    /**
     * Clears the auth repository, not the agent repository.
     */
    override fun clear() {
        authRepository.clear()
    }
}
