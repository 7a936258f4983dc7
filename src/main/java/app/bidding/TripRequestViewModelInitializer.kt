package app.bidding

import app.ui.binding.wraps

/**
 * A function that builds a TripRequestComponent around the fragment's context each time it is
 * invoked. It throws if the fragment is not attached.
 */
class TripRequestViewModelInitializer(private val fragment: TripRequestFragment) : ()->TripRequestComponent{
    override fun invoke(): TripRequestComponent = TripRequestComponent(wraps(fragment.requireContext()), null)
}
