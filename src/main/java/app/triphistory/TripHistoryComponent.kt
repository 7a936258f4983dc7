package app.triphistory

import androidx.lifecycle.ViewModel
import auth.MultiProviderFactory
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The trip-history screens' component (built by TripHistoryFragmentViewModelInitializer and
 * TripDetailsFragmentViewModelInitializer): wires TripHistoryFragment and TripDetailsFragment from the use
 * cases of the app component, in the manner of notification.NotificationComponentImpl.
 */
class TripHistoryComponent(private val component: ActivityLifecycleScope, @Suppress("UNUSED_PARAMETER") parent: Any?) {

    val tripHistoryApiUseCaseProvider: Provider<TripHistoryApiUseCase> = Provider { component.tripHistoryApiUseCase }
    val verifyOtpApiUseCaseProvider: Provider<VerifyOtpApiUseCase> = Provider { component.verifyOtpApiUseCase }

    /** MultiProviderFactory's last branch builds TripHistoryViewModel from the two providers, in this order. */
    val tripHistoryViewModelProvider = MultiProviderFactory(tripHistoryApiUseCaseProvider, verifyOtpApiUseCaseProvider, 8)

    @Suppress("UNCHECKED_CAST")
    private fun viewModelFactory() = ViewModelFactory(
        mapOf(TripHistoryViewModel::class.java to tripHistoryViewModelProvider as Provider<ViewModel>)
    )

    fun inject(fragment: TripHistoryFragment) {
        fragment.appViewModelFactory = viewModelFactory()
        fragment.adapter = TripHistoryAdapter(component.application)
    }

    fun inject(fragment: TripDetailsFragment) {
        fragment.appViewModelFactory = viewModelFactory()
    }
}
