/*
 * Sends a profile update to AuthRepository and returns its LiveData response, passing the Params
 * object through whole; clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.UpdateProfileApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData
import java.io.File

class UpdateUserProfileApiUseCase constructor(
    private val authRepository: AuthRepository

): ApiUseCase<UpdateUserProfileApiUseCase.Params, UpdateProfileApiEntity> {

    data class Params(
        val avatar: File?,
        val name: String,
        val email: String,
        val deviceToken: String
    )

    override fun clear() {
        authRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<UpdateProfileApiEntity>> {
        // Null params yields EmptyLiveData.create() and makes no repository call.
        return params?.let { authRepository.updateUserProfile(it) }
            ?: EmptyLiveData.create()
    }
}
