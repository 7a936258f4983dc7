/*
 * Gives typed access to the OTP dialog's code EditText and its okay and cancel Buttons. inflate
 * creates the tree from dialog_verify_otp_code and passes it to bind. bind fetches the three
 * children through required in argument order and casts the root to LinearLayout.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/dialog_verify_otp_code: the code field with okay and cancel. */
class DialogVerifyOtpCodeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val enterCodeEt: EditText,
    @JvmField val okayBtn: Button,
    @JvmField val cancelBtn: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogVerifyOtpCodeBinding {
            val root = inflater.inflate(R.layout.dialog_verify_otp_code, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogVerifyOtpCodeBinding = DialogVerifyOtpCodeBinding(
            rootView as LinearLayout,
            required(rootView, R.id.enterCodeEt),
            required(rootView, R.id.okayBtn),
            required(rootView, R.id.cancelBtn)
        )

        /**
         * Returns the child with the given id as the type the constructor parameter expects. An
         * absent id throws NullPointerException naming the resource entry. A view of another class
         * fails with ClassCastException when it reaches the constructor.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
