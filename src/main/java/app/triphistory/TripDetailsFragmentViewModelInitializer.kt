/*
 * Creates a TripHistoryComponent for TripDetailsFragment from the lifecycle scope of its context's
 * activity.
 */
package app.triphistory

import utils.ViewBindingUtils

class TripDetailsFragmentViewModelInitializer(private val fragment: TripDetailsFragment) :
    Function0<TripHistoryComponent> {
    override fun invoke(): TripHistoryComponent {
        return TripHistoryComponent(
            ViewBindingUtils.activityLifecycleScope(fragment.requireContext()),
            null
        )
    }
}
