package app.ui.helpers

import androidx.activity.result.ActivityResultLauncher

/**
 * The buttons of the location permission rationale: allow asks for the coarse and fine location
 * permissions again; deny is passed on to [callback]'s negative action.
 */
class PermissionRationaleListener(
    val launcher: ActivityResultLauncher<Array<String>>,
    val callback: ConfirmCallback
) : ConfirmCallback {

    override fun onPositive() {
        launcher.launch(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"))
    }

    override fun onNegative() {
        callback.onNegative()
    }
}
