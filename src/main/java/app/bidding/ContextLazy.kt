package app.bidding

import app.ui.binding.wraps

/**
 * A function that builds a ContextScope around the fragment's context each time it is invoked. It
 * throws if the fragment is not attached.
 */
class ContextLazy(private val fragment: TripRequestFragment) : ()->Any{
    override fun invoke(): Any = ContextScope(wraps(fragment.requireContext()), null)
}
