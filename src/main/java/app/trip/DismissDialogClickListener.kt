/*
 * Closes the given dialog when clicked. The stored integer selects a branch, yet every branch,
 * including any value besides 0 and 1, simply dismisses it.
 */
package app.trip

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogClickListener : View.OnClickListener {
    private var applicationContext: AlertDialog
    private var applicationDatabase = 0

    constructor(co: AlertDialog, applicationDatabase: Int) {
        this.applicationDatabase = applicationDatabase
        applicationContext = co
    }

    override fun onClick(v: View) {
        when (applicationDatabase) {
            0 -> applicationContext.dismiss()
            1 -> applicationContext.dismiss()
            else -> applicationContext.dismiss()
        }
    }
}
