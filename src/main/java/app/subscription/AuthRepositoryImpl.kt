/*
 * Implements AuthRepository's profile, profile update, login, registration and OTP calls by
 * wrapping AgentApi calls in anonymous NetworkBoundResource objects that share one DisposableBag.
 * Each result LiveData is then mapped through an injected mapper. The profile fetch adds a second
 * map step that hands each mapped ApiResponse to a fresh ResponseHandler built on this repository.
 * syncSubscription passes a response to SubscriptionSyncAction in the same way, and both helpers
 * receive the repository itself, whose preference holder and DAOs are public properties.
 * updateUserProfile alone has no mapper: its API type is already the entity, and it builds its
 * multipart bodies itself.
 */
package app.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import app.mapper.LoginMapper
import app.mapper.RegistrationMapper
import app.mapper.SendOtpMapper
import app.mapper.SharedPrefHolder
import app.mapper.UserProfileMapper

import app.resource.NetworkBoundResource

import app.contract.DisposableBag

import app.api.AgentApi

import dao.LocalSubscribedCompanyBoardingPointDao
import dao.SubscribedCompanyDao

import app.reactive.ApiCall
import app.runtime.ResponseHandler

import co.cyteto.api.apiresponse.login.LoginApiResponse
import co.cyteto.api.apiresponse.profile.UserProfileApiResponse
import co.cyteto.api.apiresponse.sendotp.SendOtpApiResponse
import co.cyteto.api.apiresponse.signup.RegistrationApiResponse
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase
import co.cyteto.domain.entity.LoginApiEntity
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.entity.UpdateProfileApiEntity
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.domain.entity.UserRegistrationApiEntity
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.usecase.ApiResponse

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements AuthRepository over AgentApi. A fetched profile is saved to the preferences and its
 * subscriptions to the two DAOs' tables (ResponseHandler, SubscriptionSyncAction).
 */
class AuthRepositoryImpl @Inject constructor(
    private val agentApi: AgentApi,
    private val userprofileApiMapper: UserProfileMapper,
    private val sendOtpProfileApiMapper: SendOtpMapper,
    private val loginApiMapper: LoginMapper,
    val userDataStore: SharedPrefHolder,
    private val userRegistrationApiMapper: RegistrationMapper,
    val localSubscriptionCompanyDao: SubscribedCompanyDao,
    val localSubscribedCompanyBoardingPointDao: LocalSubscribedCompanyBoardingPointDao
) : AuthRepository {

    /**
     * Every resource built here shares this bag, so clear() empties it for all of them.
     */
    private val disposables = DisposableBag()

    /**
     * Device identifiers go with the profile request. A success is saved by ResponseHandler.
     */
    override fun fetchUserProfile(
        deviceType: String,
        deviceId: String,
        deviceToken: String
    ): LiveData<ApiResponse<UserProfileApiEntity>> {
        // The second map step runs on every value the first one emits and creates a new
        // ResponseHandler each time. Because of erasure the cast is unchecked, so a mismatched
        // result would fail only where a caller reads the entity.
        return object : NetworkBoundResource<UserProfileApiResponse>() {
            override fun createCall(): ApiCall<UserProfileApiResponse> {
                // The three device strings are passed unchanged in this order.
                return agentApi.fetchUserProfile(deviceType, deviceId, deviceToken)
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(userprofileApiMapper).map { entity ->
           @Suppress("UNCHECKED_CAST")
           ResponseHandler(this).map(entity) as ApiResponse<UserProfileApiEntity>
        }
    }

    override fun updateUserProfile(params: UpdateUserProfileApiUseCase.Params): LiveData<ApiResponse<UpdateProfileApiEntity>> {
        // This resource is typed on UpdateProfileApiEntity itself, so result is returned without a
        // mapper and the API's value reaches the caller as is.
        return object : NetworkBoundResource<UpdateProfileApiEntity>() {
            override fun createCall(): ApiCall<UpdateProfileApiEntity> {
                // Stays null when params.avatar is null, and is then passed to the API as null.
                var avatar: MultipartBody.Part? = null
                params.avatar?.run {
                    // Inside run the receiver is the avatar File. The whole file becomes the body,
                    // typed image/jpg whatever its real format. The name passed below is the
                    // file's own name, because the local name is declared only after this block.
                    val requestFile = asRequestBody("image/jpg".toMediaTypeOrNull())
                    avatar = MultipartBody.Part.createFormData("avatar", name, requestFile)
                }

                // Each text field becomes its own text/plain request body instead of part of one
                // JSON object.
                val name = params.name.toRequestBody("text/plain".toMediaTypeOrNull())
                val email = params.email.toRequestBody("text/plain".toMediaTypeOrNull())
                val deviceToken = params.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())

                // The argument order avatar, name, email, deviceToken must match
                // AgentApi.updateUserProfile.
                return agentApi.updateUserProfile(
                    avatar,
                    name,
                    email,
                    deviceToken
                )
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result
    }

    override fun login(params: LoginApiUseCase.Params): LiveData<ApiResponse<LoginApiEntity>> {
        return object : NetworkBoundResource<LoginApiResponse>() {
            override fun createCall(): ApiCall<LoginApiResponse> {
                // Phone, OTP code and the two tokens are passed positionally, so keep this order
                // aligned with AgentApi.login.
                return agentApi.login(
                    params.phone,
                    params.otpCode,
                    params.cytetoToken,
                    params.firebaseToken
                )
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(loginApiMapper)
    }

    override fun registration(params: UserRegistrationApiUseCase.Params): LiveData<ApiResponse<UserRegistrationApiEntity>> {
        return object : NetworkBoundResource<RegistrationApiResponse>() {
            override fun createCall(): ApiCall<RegistrationApiResponse> {
                // Eleven values are passed positionally. If neighbouring ones share a type, a
                // reorder here or in AgentApi.registration still compiles and sends values in the
                // wrong fields.
                return agentApi.registration(
                    params.avatar,
                    params.secretCode,
                    params.mobileNumber,
                    params.name,
                    params.gender,
                    params.nid,
                    params.deviceToken,
                    params.otpCode,
                    params.email,
                    params.division,
                    params.referralCode
                )
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(userRegistrationApiMapper)
    }

    override fun sendOtp(params: SendOtpApiUseCase.Params): LiveData<ApiResponse<SendOtpApiEntity>> {
        return object : NetworkBoundResource<SendOtpApiResponse>() {
            override fun createCall(): ApiCall<SendOtpApiResponse> {
                // Phone number, then secret code, passed positionally.
                return agentApi.sendOtp(params.phoneNumber, params.secretCode)
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(sendOtpProfileApiMapper)
    }

    /**
     * Replaces the cached subscriptions with those of a fetched profile.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncSubscription(response: ApiResponse<*>) =
        SubscriptionSyncAction(this, response as ApiResponse<UserProfileApiEntity>)()

    /**
     * Empties the shared bag, which affects requests started from every method of this instance.
     */
    override fun clear() {
        disposables.clear()
    }
}
