/*
 * Wraps the inflated activity_entry view so callers reach its FrameLayout root through one object.
 * inflate builds the view tree and passes it to bind, which casts the root and stores that one
 * view in both fields.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_entry: the container the entry screens are shown in. */
class ActivityEntryBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val screenContainer: FrameLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityEntryBinding {
            // The view is always inflated detached, so bind gets the layout's own root. Attaching
            // is a separate step that runs only when asked.
            val root = inflater.inflate(R.layout.activity_entry, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * No child lookup happens here, so screenContainer is the root itself. A root that is not
         * a FrameLayout fails the cast with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEntryBinding =
            ActivityEntryBinding(rootView as FrameLayout, rootView)
    }
}
