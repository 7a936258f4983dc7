package co.cyteto.ownerprofile

import utils.ViewBindingUtils

/**
 * The my-profile screen's component, built by its own invoke: attach gives the screen the app's
 * preferences.
 */
class OwnerProfileComponent(private val activity: OwnerProfileActivity) : () -> OwnerProfileComponent {

    override fun invoke(): OwnerProfileComponent = this

    fun attach(target: OwnerProfileActivity) {
        target.sharedPref = ViewBindingUtils.getAppComponent(activity).getPreferenceManager()
    }
}
