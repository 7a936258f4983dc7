/*
 * Registers a user through AuthRepository from a bundle of multipart request parts and returns the
 * repository's LiveData response; clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.UserRegistrationApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserRegistrationApiUseCase constructor(
    private val authRepository: AuthRepository
) : ApiUseCase<UserRegistrationApiUseCase.Params, UserRegistrationApiEntity> {

    /**
     * Every field is already an OkHttp RequestBody or MultipartBody.Part, so callers must build
     * the multipart encoding before calling execute; only avatar may be null.
     */
    data class Params(
        val avatar: MultipartBody.Part?,
        val secretCode: RequestBody,
        val mobileNumber: RequestBody,
        val name: RequestBody,
        val gender: RequestBody,
        val nid: RequestBody,
        val address: RequestBody,
        val deviceToken: RequestBody,
        val otpCode: RequestBody,
        val email: RequestBody,
        val division: RequestBody,
        val referralCode: RequestBody,
    )

    override fun clear() {
        authRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<UserRegistrationApiEntity>> {
        // Null params returns EmptyLiveData.create() without calling registration.
        return params?.let { authRepository.registration(it) } ?: EmptyLiveData.create()
    }
}
