/*
 * Turns an inflated activity_help view into an object that holds its root and its two buttons.
 * inflate creates the tree and always goes through bind, which looks up each button by ID and
 * fails at once if one is absent.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_help: the call and email buttons. */
class ActivityHelpBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val callBtn: Button,
    @JvmField val emailBtn: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHelpBinding {
            val root = inflater.inflate(R.layout.activity_help, parent, false)
            // When attachToParent is true but parent is null, the safe call skips the add, and the
            // view comes back unattached instead of failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityHelpBinding {
            // findChildViewById searches the root's descendants. A missing ID throws with its
            // resource name in the message, so a changed layout is caught at bind time.
            val callBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.callBtn)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.callBtn))
            val emailBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.emailBtn)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.emailBtn))
            // The root is cast only after both lookups, so a missing button is reported before a
            // wrong root type.
            return ActivityHelpBinding(rootView as LinearLayout, callBtn, emailBtn)
        }
    }
}
