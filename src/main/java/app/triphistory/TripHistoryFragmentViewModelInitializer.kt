package app.triphistory

import utils.ViewBindingUtils

/**
 * Builds the view model for TripHistoryFragment, scoped to the host activity's lifecycle.
 */
class TripHistoryFragmentViewModelInitializer(private val fragment: TripHistoryFragment) :
    Function0<TripHistoryViewModel> {
    override fun invoke(): TripHistoryViewModel {
        return TripHistoryViewModel(
            ViewBindingUtils.activityLifecycleScope(fragment.requireContext()),
            null
        )
    }
}
