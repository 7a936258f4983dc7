/*
 * Builds one of nine objects on demand from two injected providers, with the choice fixed per
 * instance by caseIndex: an authenticator, a Retrofit API, a repository or one of several view
 * models. Each get() calls both providers afresh and casts their results to the types that case
 * expects. Case 1 also has a side effect: it writes a newly created AuthRefreshApi into the
 * AuthRefreshServiceHolder, and the TokenAuthenticator built by case 0 reads that holder when it
 * handles a 401.
 */
package auth

import app.api.AgentApi
import api.AuthRefreshApi
import co.cyteto.domain.apiusecase.AwaitTripApiUseCase
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import co.cyteto.domain.apiusecase.CreditStatementApiUseCase
import co.cyteto.domain.apiusecase.MyCreditApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase
import dao.LocalSubscribedCompanyBoardingPointDao
import dao.SubscribedCompanyDao
import inject.home.SubscriptionCleanupViewModel
import javax.inject.Provider
import login.LoginViewModel
import app.mycredit.MyCreditViewModel
import app.prefs.OwnerRentalPreferences
import app.subscription.SubscribedCompanyRepositoryImpl
import retrofit2.Retrofit
import app.splash.SplashViewModel
import app.trip.PendingBidViewModel
import app.triphistory.TripHistoryViewModel

/**
 * The two providers must yield the types the chosen case casts to, in that order; a mismatch
 * throws ClassCastException only when get() runs, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class MultiProviderFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val caseIndex: Int

) : Provider<Any> {

    /**
     * caseIndex picks what to build from the two providers; any index above 7 falls through to
     * TripHistoryViewModel.
     */
    override fun get(): Any {
        // Negative indices also reach the else branch: caseIndex -1 builds TripHistoryViewModel.
        return when (caseIndex) {
            // This can be built before the holder is filled, since the refresh API is read from it
            // only at authentication time.
            0 -> TokenAuthenticator(
                firstProvider.get() as OwnerRentalPreferences,
                secondProvider.get() as AuthRefreshServiceHolder
            )

            // The refresh API is stored before AgentApi is returned, so the holder is filled only
            // once this case has been got, and every get() replaces it with a new instance.
            1 -> (firstProvider.get() as Retrofit).let {
                val authRefreshApi =
                    (it.create(AuthRefreshApi::class.java))
                (secondProvider.get() as AuthRefreshServiceHolder).authRefreshApi = authRefreshApi
                (it.create(AgentApi::class.java))
            }

            2 -> PendingBidViewModel(
                firstProvider.get() as AwaitTripApiUseCase,
                secondProvider.get() as CancelBidApiUseCase
            )

            3 -> SubscribedCompanyRepositoryImpl(
                firstProvider.get() as SubscribedCompanyDao,
                secondProvider.get() as LocalSubscribedCompanyBoardingPointDao
            )

            4 -> SubscriptionCleanupViewModel(
                firstProvider.get() as DeleteSubscribedCompanyUseCase,
                secondProvider.get() as DeleteSubscribedCompanyBoardingPointUseCase
            )

            5 -> LoginViewModel(
                firstProvider.get() as OwnerRentalPreferences,
                secondProvider.get() as SendOtpApiUseCase
            )

            6 -> MyCreditViewModel(
                firstProvider.get() as MyCreditApiUseCase,
                secondProvider.get() as CreditStatementApiUseCase
            )

            7 -> SplashViewModel(
                firstProvider.get() as OwnerRentalPreferences,
                secondProvider.get() as UserProfileApiUseCase
            )

            else -> TripHistoryViewModel(
                firstProvider.get() as TripHistoryApiUseCase,
                secondProvider.get() as VerifyOtpApiUseCase
            )
        }
    }
}
