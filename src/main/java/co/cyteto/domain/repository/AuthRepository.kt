/*
 * Declares the operations for authentication and the user profile: login, registration, sending an
 * OTP, and reading and updating the profile. Each call except clear returns LiveData of
 * ApiResponse, so results arrive as observable loading, success or failure states.
 */
package co.cyteto.domain.repository

import androidx.lifecycle.LiveData
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase
import co.cyteto.domain.entity.LoginApiEntity
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.entity.UpdateProfileApiEntity
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.domain.entity.UserRegistrationApiEntity
import co.cyteto.domain.usecase.ApiResponse

/**
 * Auth Repository (Used to collecting ApiEntity from Source)
 */

interface AuthRepository {

    fun clear()

    fun login(params: LoginApiUseCase.Params): LiveData<ApiResponse<LoginApiEntity>>

    fun registration(params: UserRegistrationApiUseCase.Params): LiveData<ApiResponse<UserRegistrationApiEntity>>

    fun sendOtp(params: SendOtpApiUseCase.Params): LiveData<ApiResponse<SendOtpApiEntity>>

    /**
     * This is the only call that takes raw strings instead of a Params object. All three share one
     * type, so a swapped type, id or token still compiles.
     */
    fun fetchUserProfile(
        deviceType: String,
        deviceId: String,
        deviceToken: String
    ): LiveData<ApiResponse<UserProfileApiEntity>>

    fun updateUserProfile(params: UpdateUserProfileApiUseCase.Params): LiveData<ApiResponse<UpdateProfileApiEntity>>

}
