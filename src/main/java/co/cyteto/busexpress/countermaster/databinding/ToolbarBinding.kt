/*
 * Binds the toolbar layout: bind finds topAppBar under a FrameLayout root and throws
 * NullPointerException with the id's name when it is missing. TicketingCompanyBinding binds its
 * screenToolbar child through this bind.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/toolbar: the app bar's Toolbar (topAppBar, also reached as view). */
class ToolbarBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val topAppBar: Toolbar
) : ViewBinding {

    /**
     * view is a second reference to the same Toolbar, typed as plain View.
     */
    @JvmField
    val view: View = topAppBar

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ToolbarBinding {
            val root = inflater.inflate(R.layout.toolbar, parent, false)
            // A null parent leaves the new toolbar unattached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ToolbarBinding {
            val topAppBar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.topAppBar)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.topAppBar))
            // The root is cast to FrameLayout only after the lookup succeeds.
            return ToolbarBinding(rootView as FrameLayout, topAppBar)
        }
    }
}
