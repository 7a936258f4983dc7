/*
 * Binds layout/activity_my_credit to typed fields for the credit screen. bind looks up every child
 * through need, which throws NullPointerException naming the first missing ID. The three included
 * layouts (toolbar, retry view, progress bar) are each wrapped in their own binding. inflate
 * always inflates detached, attaches only when asked and when a parent is given, and then
 * delegates to bind.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_my_credit: balance, presets, recharge, statement. */
class ActivityMyCreditBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val screenToolbar: ToolbarBinding,
    @JvmField val errorUiL: RetryLayoutBinding,
    @JvmField val parentCL: LinearLayout,
    @JvmField val avCreditTv: TextView,
    @JvmField val creditTv: TextView,
    @JvmField val creditAdd1btn: Button,
    @JvmField val creditAdd2btn: Button,
    @JvmField val creditAdd3btn: Button,
    @JvmField val creditAdd4btn: Button,
    @JvmField val amountEt: EditText,
    @JvmField val nextBtn: Button,
    @JvmField val transHistoryRv: RecyclerView,
    @JvmField val progressBarL: ProgressBarBinding
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMyCreditBinding {
            val root = inflater.inflate(R.layout.activity_my_credit, parent, false)
            // When attachToParent is true and parent is null, the view is returned without being
            // attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * T is inferred from the parameter each result fills, so this one helper serves text
         * views, buttons, the edit text and the list.
         */
        private fun <T : View> need(rootView: View, id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        /**
         * Arguments are evaluated in order. The root cast comes first, and missing children are
         * then checked in order from screenToolbar to progressBarL, so the earliest absent one is
         * the one reported. The included layouts are found as plain views under their include IDs
         * and then passed to their own bind.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMyCreditBinding = ActivityMyCreditBinding(
            rootView as FrameLayout,
            ToolbarBinding.bind(need(rootView, R.id.screenToolbar)),
            RetryLayoutBinding.bind(need(rootView, R.id.errorUiL)),
            need(rootView, R.id.parentCL),
            need(rootView, R.id.avCreditTv),
            need(rootView, R.id.creditTv),
            need(rootView, R.id.creditAdd1btn),
            need(rootView, R.id.creditAdd2btn),
            need(rootView, R.id.creditAdd3btn),
            need(rootView, R.id.creditAdd4btn),
            need(rootView, R.id.amountEt),
            need(rootView, R.id.nextBtn),
            need(rootView, R.id.transHistoryRv),
            ProgressBarBinding.bind(need(rootView, R.id.progressBarL))
        )
    }
}
