/*
 * Confirm-dialog callback: a positive answer opens MyCreditActivity by class name, and a negative
 * answer does nothing.
 */
package app.bidding

import android.content.Intent
import app.ui.helpers.ConfirmCallback

class MyCreditCallback(private val fragment: TripRequestFragment) : ConfirmCallback{
    override fun onPositive() {
        fragment.requireActivity().let {
            it.startActivity(Intent().setClassName(it,"co.cyteto.mycredit.MyCreditActivity"))
        }
    }
    override fun onNegative() {}
}
