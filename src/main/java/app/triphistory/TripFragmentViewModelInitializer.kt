package app.triphistory

import utils.ViewBindingUtils

/**
 * Same construction as the history initializer, but for TripDetailsFragment.
 */
class TripFragmentViewModelInitializer(private val fragment: TripDetailsFragment) :
    Function0<TripHistoryViewModel> {
    override fun invoke(): TripHistoryViewModel {
        return TripHistoryViewModel(
            ViewBindingUtils.activityLifecycleScope(fragment.requireContext()),
            null
        )
    }
}
