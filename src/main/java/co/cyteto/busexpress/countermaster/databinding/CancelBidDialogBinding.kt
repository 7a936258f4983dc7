/*
 * Binds layout/cancel_bid_dialog to typed fields: the cause group, its six radio buttons, the
 * free-text field for another cause, and the two buttons. inflate always inflates detached,
 * attaches only when attachToParent is true and a parent is present, then hands the view to bind.
 * bind requires every child through one helper, so any missing ID stops binding with an exception.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/cancel_bid_dialog: five causes and "other" with its text, okay and cancel. */
class CancelBidDialogBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val causeRG: RadioGroup,
    @JvmField val cause1Rb: RadioButton,
    @JvmField val cause2Rb: RadioButton,
    @JvmField val cause3Rb: RadioButton,
    @JvmField val cause4Rb: RadioButton,
    @JvmField val cause5Rb: RadioButton,
    @JvmField val otherCauseRb: RadioButton,
    @JvmField val cancelCauseEt: EditText,
    @JvmField val okayBtn: Button,
    @JvmField val cancelBtn: Button
) : ViewBinding {

    /** The first cause, also reached as causeRB1. */
    @JvmField
    val causeRB1: RadioButton = cause1Rb

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CancelBidDialogBinding {
            // Inflating detached lets bind see the dialog's own root. Attaching is a separate,
            // optional step.
            val root = inflater.inflate(R.layout.cancel_bid_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Evaluation runs top to bottom, so the root cast comes first and the first missing ID in
         * this list is the one reported. The code checks only that each ID exists somewhere under
         * the root, not that the radio buttons sit inside causeRG.
         */
        @JvmStatic
        fun bind(rootView: View): CancelBidDialogBinding = CancelBidDialogBinding(
            rootView as LinearLayout,
            required(rootView, R.id.causeRG),
            required(rootView, R.id.cause1Rb),
            required(rootView, R.id.cause2Rb),
            required(rootView, R.id.cause3Rb),
            required(rootView, R.id.cause4Rb),
            required(rootView, R.id.cause5Rb),
            required(rootView, R.id.otherCauseRb),
            required(rootView, R.id.cancelCauseEt),
            required(rootView, R.id.okayBtn),
            required(rootView, R.id.cancelBtn)
        )

        /**
         * The lookup's type parameter is inferred from T at each call. A missing view throws
         * NullPointerException with the ID's full resource name from Resources.getResourceName.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
