package app.trip

import androidx.lifecycle.ViewModel
import auth.MultiProviderFactory
import co.cyteto.domain.apiusecase.AwaitTripApiUseCase
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The pending-bid screen's component (built by PendingBidViewModelInitializer): wires PendingBidFragment from
 * the use cases of the app component, in the manner of notification.NotificationComponentImpl.
 */
class PendingBidComponent(component: ActivityLifecycleScope, @Suppress("UNUSED_PARAMETER") parent: Any?) {

    val awaitTripApiUseCaseProvider: Provider<AwaitTripApiUseCase> = Provider { component.awaitTripApiUseCase }
    val cancelBidApiUseCaseProvider: Provider<CancelBidApiUseCase> = Provider { component.cancelBidApiUseCase }

    /** Case 2 of MultiProviderFactory builds PendingBidViewModel from the two providers, in this order. */
    val pendingBidViewModelProvider = MultiProviderFactory(awaitTripApiUseCaseProvider, cancelBidApiUseCaseProvider, 2)

    @Suppress("UNCHECKED_CAST")
    fun inject(fragment: PendingBidFragment) {
        fragment.appViewModelFactory = ViewModelFactory(
            mapOf(PendingBidViewModel::class.java to pendingBidViewModelProvider as Provider<ViewModel>)
        )
        fragment.adapter = AwaitTripAdapter()
    }
}
