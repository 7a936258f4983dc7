package app.trip

import android.view.View
import androidx.appcompat.app.b_2

class DismissDialogClickListener : View.OnClickListener {
    private var applicationContext: b_2
    private var applicationDatabase = 0

    constructor(co: b_2, applicationDatabase: Int) {
        this.applicationDatabase = applicationDatabase
        applicationContext = co
    }

    override fun onClick(v: View) {
        // Every code closes the dialog the same way; the value only marks which button is wired,
        // with no difference in effect.
        when (applicationDatabase) {
            0 -> applicationContext.dismiss()
            1 -> applicationContext.dismiss()
            else -> applicationContext.dismiss()
        }
    }
}
