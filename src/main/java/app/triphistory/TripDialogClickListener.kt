/*
 * Handles clicks in a trip details dialog: mode 0 marks the dialog confirmed on the fragment's
 * view model and dismisses it, and any other mode opens the phone dialer.
 */
package app.triphistory

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

class TripDialogClickListener(@JvmField val clickedAt: TripDetailsFragment, @JvmField val clickFor: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickFor) {
            0 -> {
                clickedAt.viewModel.dialogConfirmed.value = true
                clickedAt.dialog?.dismiss()
            }

            // any other mode dials the trip's mobile number, if there is one
            else -> {
                val activity: Activity = clickedAt.requireActivity()
                clickedAt.tripHistory?.mobileNumber?.let {
                    // ACTION_DIAL only fills the dialer with the number; the user still places the
                    // call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$it")
                    activity.startActivity(intent)
                }
            }
        }
    }
}
