/*
 * Dismisses the dialog, then either confirms through a DialogConfirmCallback or opens an activity
 * from the given fragment, depending on which constructor built the listener.
 */
package app.ui.helpers

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment

class DialogClickListener
private constructor(private val mode: Int, private val target: Any) : DialogInterface.OnClickListener{

    constructor(callBack: DialogConfirmCallback) : this(0, callBack)

    constructor(fragment: Fragment) : this(1, fragment)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                dialog?.dismiss()
                (target as DialogConfirmCallback).onDialogConfirmed()
            }
            else -> {
                dialog?.dismiss()
                // Opens the help screen
                val activity = (target as Fragment).requireActivity()
                // The class is named only by string, so an absent activity fails at startActivity;
                // requireActivity throws if the fragment is detached.
                activity.startActivity(Intent().setClassName(activity, "co.cyteto.help.HelpActivity"))
            }
        }
    }
}
