/*
 * Binds verify_otp: bind checks ten children under the LinearLayout root through a local find.
 * Each constructor parameter sets find's type, so the same helper returns plain Views, EditTexts
 * and TextViews. The first missing id, in argument order, raises NullPointerException with its
 * resource name.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/verify_otp: the four code boxes, phone, countdown and the verify/resend/back controls. */
class VerifyOtpBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val verifyOtpBtn: View,
    @JvmField val resendOtpBtn: View,
    @JvmField val backFl: View,
    @JvmField val otpCode1: EditText,
    @JvmField val otpCode2: EditText,
    @JvmField val otpCode3: EditText,
    @JvmField val otpCode4: EditText,
    @JvmField val mobileNumberTv: TextView,
    @JvmField val timerTv: TextView,
    @JvmField val progressBar: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): VerifyOtpBinding {
            val root = inflater.inflate(R.layout.verify_otp, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): VerifyOtpBinding {
            // find is local to bind and closes over rootView, so it needs no root argument. The T
            // inferred from each parameter sets the expected view class.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the root is cast before any lookup,
            // verifyOtpBtn is checked first and progressBar last.
            return VerifyOtpBinding(rootView as LinearLayout, find(R.id.verifyOtpBtn), find(R.id.resendOtpBtn), find(R.id.backFl),
                find(R.id.otpCode1), find(R.id.otpCode2), find(R.id.otpCode3), find(R.id.otpCode4),
                find(R.id.mobileNumberTv), find(R.id.timerTv), find(R.id.progressBar))
        }
    }
}
