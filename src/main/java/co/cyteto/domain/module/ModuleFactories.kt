/*
 * Wraps each module's static provide method in a javax.inject Provider. create captures the
 * repository's Provider, and every get on the returned Provider calls that repository Provider's
 * get and passes the result to the provide method. Nothing is cached here, so the provide method
 * runs again on each get, and the repository is requested only when a use case is, not when create
 * runs. The objects fall into three groups by the repository they take:
 * SubscribedCompanyLocalRepository, PushNotificationRepository, and AuthRepository or
 * AgentRepository for UseCaseModule.
 */
package co.cyteto.domain.module

import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.repository.AuthRepository
import co.cyteto.domain.repository.PushNotificationRepository
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import javax.inject.Provider

// Factories of the modules' @Provides methods for the app component, one per use case: each
// gives the module's use case built on the repository that its provider hands out.

object SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyApiUseCaseFactory {
    /**
     * All the SubscribedCompanyUseCase factories, here and below, take a Provider of
     * SubscribedCompanyLocalRepository, even though most of their provide methods carry Api in
     * their names. The company ones come first, and the boarding point ones follow the
     * notification factories.
     */
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideDeleteSubscribedCompanyApiUseCase(repository.get()) }
}

/**
 * create does no work beyond building the lambda, so it can be called before the repository can be
 * produced. The repository is needed only at the first get.
 */
object SubscribedCompanyUseCase_ProvideGetSubscribedCompanyApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideGetSubscribedCompanyApiUseCase(repository.get()) }
}

object SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideInsertSubscribedCompanyApiUseCase(repository.get()) }
}

/**
 * The four PushNotificationUseCase factories share PushNotificationRepository, so a component that
 * wires any of them must also be able to supply that repository.
 */
object PushNotificationUseCase_ProvideDeleteNotificationByIdUseCaseFactory {
    @JvmStatic fun create(repository: Provider<PushNotificationRepository>) = Provider { PushNotificationUseCase.provideDeleteNotificationByIdUseCase(repository.get()) }
}

object PushNotificationUseCase_ProvideDeleteNotificationUseCaseFactory {
    @JvmStatic fun create(repository: Provider<PushNotificationRepository>) = Provider { PushNotificationUseCase.provideDeleteNotificationUseCase(repository.get()) }
}

object PushNotificationUseCase_ProvideGetAllNotificationUseCaseFactory {
    @JvmStatic fun create(repository: Provider<PushNotificationRepository>) = Provider { PushNotificationUseCase.provideGetAllNotificationUseCase(repository.get()) }
}

object PushNotificationUseCase_ProvideInsertNotificationUseCaseFactory {
    @JvmStatic fun create(repository: Provider<PushNotificationRepository>) = Provider { PushNotificationUseCase.provideInsertNotificationUseCase(repository.get()) }
}

/**
 * The boarding point factories go back to SubscribedCompanyLocalRepository, the same type the
 * company factories use, so a component supplies both groups from one repository type.
 */
object SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyBoardingPointApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideDeleteSubscribedCompanyBoardingPointApiUseCase(repository.get()) }
}

object SubscribedCompanyUseCase_ProvideGetSubscribedCompanyBoardingPointApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideGetSubscribedCompanyBoardingPointApiUseCase(repository.get()) }
}

object SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyBoardingPointApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideInsertSubscribedCompanyBoardingPointApiUseCase(repository.get()) }
}

/**
 * Unlike its neighbours this one names Local rather than Api, yet it takes the same repository
 * Provider and works the same way.
 */
object SubscribedCompanyUseCase_ProvideGetSelectedSubscribedBoardingPointLocalUseCaseFactory {
    @JvmStatic fun create(repository: Provider<SubscribedCompanyLocalRepository>) = Provider { SubscribedCompanyUseCase.provideGetSelectedSubscribedBoardingPointLocalUseCase(repository.get()) }
}

/**
 * The UseCaseModule factories split by repository: the registration, profile update, profile, send
 * OTP and login ones take AuthRepository, and the rest take AgentRepository.
 */
object UseCaseModule_ProvideUserRegistrationApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AuthRepository>) = Provider { UseCaseModule.provideUserRegistrationApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideUserProfileUpdateApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AuthRepository>) = Provider { UseCaseModule.provideUserProfileUpdateApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideUserProfileApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AuthRepository>) = Provider { UseCaseModule.provideUserProfileApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideSendOtpApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AuthRepository>) = Provider { UseCaseModule.provideSendOtpApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideLoginApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AuthRepository>) = Provider { UseCaseModule.provideLoginApiUseCase(repository.get()) }
}

/**
 * From here on each factory takes AgentRepository.
 */
object UseCaseModule_ProvideAvailableTripRequestApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideAvailableTripRequestApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideCompanyListApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideCompanyListApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideAwaitTripRequestApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideAwaitTripRequestApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideCancelBidApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideCancelBidApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideTripHistoryApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideTripHistoryApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideSubscribeCompanyApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideSubscribeCompanyApiUseCase(repository.get()) }
}

/**
 * provideVerifyOtpApiUseCase takes AgentRepository while provideSendOtpApiUseCase takes
 * AuthRepository, so the two OTP steps depend on different repositories.
 */
object UseCaseModule_ProvideVerifyOtpApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideVerifyOtpApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideConfirmBidApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideConfirmBidApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideMyCreditApiUseCaseFactory {
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideMyCreditApiUseCase(repository.get()) }
}

object UseCaseModule_ProvideCreditStatementApiUseCaseFactory {
    /**
     * A caller that keeps one value from get keeps that instance. A caller that keeps the Provider
     * calls provideCreditStatementApiUseCase again, with a new repository.get(), on each get.
     */
    @JvmStatic fun create(repository: Provider<AgentRepository>) = Provider { UseCaseModule.provideCreditStatementApiUseCase(repository.get()) }
}
