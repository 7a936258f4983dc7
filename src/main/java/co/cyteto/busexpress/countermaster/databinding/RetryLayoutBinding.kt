/*
 * Binds retry_layout by finding its button card and message text under the LinearLayout root.
 * inflate builds the layout and hands its root to bind, which throws NullPointerException naming
 * the first missing id.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/retry_layout: the error message and its retry button. */
class RetryLayoutBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val dynamicBtnCv: CardView,
    @JvmField val messageTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RetryLayoutBinding {
            val root = inflater.inflate(R.layout.retry_layout, parent, false)
            // Inflating with attach set to false and adding here keeps root as the layout's own
            // view rather than the parent. A null parent skips the add.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RetryLayoutBinding {
            val dynamicBtnCv = ViewBindings.findChildViewById<CardView>(rootView, R.id.dynamicBtnCv)
            val messageTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.messageTv)
            if (dynamicBtnCv == null || messageTv == null) {
                // When both views are missing, only dynamicBtnCv's name is reported, because it is
                // checked first.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(if (dynamicBtnCv == null) R.id.dynamicBtnCv else R.id.messageTv))
            }
            return RetryLayoutBinding(rootView as LinearLayout, dynamicBtnCv, messageTv)
        }
    }
}
