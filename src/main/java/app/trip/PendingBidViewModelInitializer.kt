/*
 * Each invoke builds a new PendingBidComponent on the scope taken from the fragment's context;
 * requireContext throws if the fragment is detached.
 */
package app.trip

import utils.ViewBindingUtils

class PendingBidViewModelInitializer(
    private val fragment: PendingBidFragment
) : () -> PendingBidComponent {
    override fun invoke(): PendingBidComponent {
        val context = fragment.requireContext()
        val appComponent = ViewBindingUtils.lifecycleScopeOf(context)
        return PendingBidComponent(appComponent, null)
    }
}
