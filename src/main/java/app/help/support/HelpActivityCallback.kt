package app.help.support

import co.cyteto.help.HelpActivity
import di.ActivityLifecycleScope
import utils.ViewBindingUtils

/** Builds the help screen state from the activity's scope. */
class HelpActivityCallback(
    val activity: HelpActivity,
) : () -> Any {
    override fun invoke(): Any {
        val scope = ViewBindingUtils.activityScope(activity)
        return HelpScreenState(scope)
    }
}
