package app.triphistory

import utils.ViewBindingUtils

/**
 * Builds the trip-history component for TripHistoryFragment from the app component.
 */
class TripHistoryFragmentViewModelInitializer(private val fragment: TripHistoryFragment) :
    Function0<TripHistoryComponent> {
    override fun invoke(): TripHistoryComponent {
        return TripHistoryComponent(
            ViewBindingUtils.activityLifecycleScope(fragment.requireContext()),
            null
        )
    }
}
