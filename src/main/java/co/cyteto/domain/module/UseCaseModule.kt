/*
 * Hilt module that builds fifteen use cases as app-wide singletons, each wrapping one of two
 * repositories. AuthRepository serves sending the OTP, login, registration, and reading or
 * updating the profile. AgentRepository serves OTP verification, companies, credit, trips,
 * subscriptions and bids. Each provider runs once per application component, and its result is
 * reused by every caller that requests that type.
 */
package co.cyteto.domain.module

import co.cyteto.domain.apiusecase.AvailableTripRequestApiUseCase
import co.cyteto.domain.apiusecase.AwaitTripApiUseCase
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import co.cyteto.domain.apiusecase.CompanyListApiUseCase
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.apiusecase.CreditStatementApiUseCase
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.MyCreditApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.repository.AuthRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    @Singleton
    @Provides
    fun provideSendOtpApiUseCase(
        authRepository: AuthRepository
    ) = SendOtpApiUseCase(authRepository)

    @Singleton
    @Provides
    fun provideLoginApiUseCase(
        authRepository: AuthRepository
    ) = LoginApiUseCase(authRepository)

    /**
     * OTP verification takes AgentRepository while sending the OTP takes AuthRepository, so the
     * two steps of the OTP flow reach different repositories.
     */
    @Singleton
    @Provides
    fun provideVerifyOtpApiUseCase(
        agentRepository: AgentRepository
    ) = VerifyOtpApiUseCase(agentRepository)


    @Singleton
    @Provides
    fun provideUserRegistrationApiUseCase(
        authRepository: AuthRepository
    ) = UserRegistrationApiUseCase(authRepository)

    @Provides
    @Singleton
    fun provideUserProfileApiUseCase(
        authRepository: AuthRepository
    ) = UserProfileApiUseCase(authRepository)

    @Provides
    @Singleton
    fun provideCompanyListApiUseCase(
        agentRepository: AgentRepository
    ) = CompanyListApiUseCase(agentRepository)

    @Provides
    @Singleton
    fun provideMyCreditApiUseCase(
        agentRepository: AgentRepository
    ) = MyCreditApiUseCase(agentRepository)

    @Provides
    @Singleton
    fun provideCreditStatementApiUseCase(
        agentRepository: AgentRepository
    ) = CreditStatementApiUseCase(agentRepository)


    @Provides
    @Singleton
    fun provideAvailableTripRequestApiUseCase(
        agentRepository: AgentRepository
    ) = AvailableTripRequestApiUseCase(agentRepository)

    /**
     * The method name says AwaitTripRequest, but the bound type is AwaitTripApiUseCase, and that
     * is the type injection sites must request.
     */
    @Provides
    @Singleton
    fun provideAwaitTripRequestApiUseCase(
        agentRepository: AgentRepository
    ) = AwaitTripApiUseCase(agentRepository)

    /**
     * This use case works through AgentRepository; the locally stored subscribed-company use cases
     * come from a different module built over SubscribedCompanyLocalRepository.
     */
    @Provides
    @Singleton
    fun provideSubscribeCompanyApiUseCase(
        agentRepository: AgentRepository
    ) = SubscribeCompanyApiUseCase(agentRepository)

    @Provides
    @Singleton
    fun provideConfirmBidApiUseCase(
        agentRepository: AgentRepository
    ) = ConfirmBidApiUseCase(agentRepository)

    @Provides
    @Singleton
    fun provideCancelBidApiUseCase(
        agentRepository: AgentRepository
    ) = CancelBidApiUseCase(agentRepository)

    @Provides
    @Singleton
    fun provideTripHistoryApiUseCase(
        agentRepository: AgentRepository
    ) = TripHistoryApiUseCase(agentRepository)

    /**
     * Profile update goes through AuthRepository, the same repository used to read the profile
     * above.
     */
    @Provides
    @Singleton
    fun provideUserProfileUpdateApiUseCase(
        authRepository: AuthRepository
    ) = UpdateUserProfileApiUseCase(authRepository)
}
