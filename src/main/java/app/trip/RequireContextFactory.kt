package app.trip

import utils.ViewBindingUtils

class RequireContextFactory(
    private val fragment: PendingBidFragment
) : () -> ActivityScopedViewModel {
    /**
     * Built lazily on demand; requireContext throws if the fragment is not attached when this
     * first runs.
     */
    override fun invoke(): ActivityScopedViewModel {
        val c = fragment.requireContext()
        val requireContext = ViewBindingUtils.lifecycleScopeOf(c)
        return ActivityScopedViewModel(requireContext, null)
    }
}
