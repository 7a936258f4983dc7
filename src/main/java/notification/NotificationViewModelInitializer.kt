/*
 * Function object that, when invoked, builds a NotificationComponentImpl tied to the given
 * activity's lifecycle scope, with null as its second argument.
 */
package notification

import co.cyteto.notification.NotificationActivity
import utils.ViewBindingUtils

class NotificationViewModelInitializer(val activity: NotificationActivity) : () -> NotificationComponentImpl {
    override fun invoke(): NotificationComponentImpl =
        NotificationComponentImpl(ViewBindingUtils.lifecycleScope(activity), null)
}
