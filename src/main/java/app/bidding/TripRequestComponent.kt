package app.bidding

import androidx.lifecycle.ViewModel
import di.ActivityLifecycleScope
import viewmodel.ViewModelFactory
import java.util.Collections
import javax.inject.Provider

/**
 * Wires TripRequestFragment from the use cases of the app component (modelled on
 * notification.NotificationComponentImpl). The second argument is unused.
 */
class TripRequestComponent(private val component: ActivityLifecycleScope, @Suppress("UNUSED_PARAMETER") injector: Any?) {

    /** Builds a new BidViewModel on each get(). */
    private val bidViewModelProvider = Provider<ViewModel> {
        BidViewModel(
            component.getApplication(),
            component.getAvailableTripRequestApiUseCase(),
            component.getConfirmBidApiUseCase(),
            component.getSelectedSubscribedBoardingPointLocalUseCase(),
            component.getGetSubscribedCompanyUseCase()
        )
    }

    fun inject(target: TripRequestFragment) {
        target.appViewModelFactory = ViewModelFactory(Collections.singletonMap(BidViewModel::class.java, bidViewModelProvider))
        target.adapter = TripRequestAdapter(component.getApplication())
        target.expressSeatAdapter = SeatAdapter()
        target.sharedPrefHelper = component.getPreferenceManager()
    }
}
