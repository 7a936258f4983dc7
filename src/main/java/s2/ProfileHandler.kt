package s2

import co.cyteto.ownerprofile.OwnerProfileActivity
import utils.ViewBindingUtils

/**
 * The my-profile screen's component, built by its own invoke: attach gives the screen the app's
 * preferences.
 */
class ProfileHandler(private val activity: OwnerProfileActivity) : () -> ProfileHandler {

    override fun invoke(): ProfileHandler = this

    fun attach(target: OwnerProfileActivity) {
        target.sharedPref = ViewBindingUtils.getAppComponent(activity).getPreferenceManager()
    }
}
