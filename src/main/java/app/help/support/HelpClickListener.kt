/*
 * Opens a support contact from a click on the help screen, choosing the phone dialer or an email
 * composer by the mode fixed at construction. Both addresses come from the activity's string
 * resources.
 */
package app.help.support

import android.content.Intent
import android.net.Uri
import android.view.View
import co.cyteto.busexpress.countermaster.R
import co.cyteto.help.HelpActivity

class HelpClickListener(
    val activity: HelpActivity,
    val mode: Int,
) : View.OnClickListener {

    /** Dials the support number when [mode] is 0, otherwise opens an email chooser. */
    override fun onClick(
        view: View?,
    ) {
        when (mode) {
            0 -> {
                // ACTION_DIAL only fills the dialer with the number and the user places the call,
                // so no call permission is needed.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts(
                        "tel",
                        activity.getString(R.string.support_call),
                        null
                    )
                )
                activity.startActivity(intent)
            }

            else -> {
                // Pairing ACTION_SENDTO with a mailto URI limits matches to email apps.
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts(
                        "mailto",
                        activity.getString(R.string.support_email),
                        null
                    )
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Support")
                intent.putExtra(Intent.EXTRA_TEXT, "Hello Acme,")
                // Every mode other than 0, including negative values, reaches this branch.
                activity.startActivity(Intent.createChooser(intent, "Send ic_email..."))
            }
        }
    }
}
