/*
 * Fetches the user profile from AuthRepository, unpacking device type, id and token into separate
 * arguments instead of passing the Params object; clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase

class UserProfileApiUseCase constructor(
    private val authRepository: AuthRepository
): ApiUseCase<UserProfileApiUseCase.Params, UserProfileApiEntity> {

    data class Params(
        val deviceType: String,
        val deviceId: String,
        val deviceToken: String
    )

    override fun clear() {
        authRepository.clear()
    }

    override fun execute(params: Params?): LiveData<ApiResponse<UserProfileApiEntity>> {
        // Params must be non-null: the !! on deviceType throws NullPointerException otherwise, and
        // there is no EmptyLiveData fallback here.
        return authRepository.fetchUserProfile(params?.deviceType!!, params.deviceId, params.deviceToken)
    }
}
