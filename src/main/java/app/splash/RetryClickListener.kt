package app.splash

import app.ui.helpers.DialogConfirmCallback

/**
 * The splash error dialog's refresh button: fetches the profile again.
 */
class RetryClickListener(private val fragment: SplashFragment) : DialogConfirmCallback {

    override fun onDialogConfirmed() {
        fragment.fetchUserProfile()
    }
}
