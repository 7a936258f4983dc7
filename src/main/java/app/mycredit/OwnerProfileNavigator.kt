/*
 * Answers a confirm dialog: dismissing does nothing, while confirming opens the profile edit
 * screen by its fully qualified class name.
 */
package app.mycredit

import android.content.Intent
import co.cyteto.mycredit.MyCreditActivity
import app.ui.helpers.ConfirmCallback

class OwnerProfileNavigator(val activity: MyCreditActivity) : ConfirmCallback {
    override fun onNegative() { }

    override fun onPositive() {
        activity.startActivity(
            Intent().setClassName(
                activity, "co.cyteto.ownerprofileupdate.EditOwnerProfileActivity"
            )
        )
    }
}
