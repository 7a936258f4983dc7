/*
 * Binds activity_ticketing_company: bind looks up six children by id, fails on the first one
 * missing, then wraps the error and toolbar children in their own bindings. Those nested binds run
 * their own lookups inside the children, so a message, button or toolbar view missing there throws
 * from them instead.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_ticketing_company: the company list, its update button, error and progress views. */
class TicketingCompanyBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val busCompanyRv: RecyclerView,
    @JvmField val clRoot: View,
    @JvmField val errorUiLL: RetryLayoutBinding,
    @JvmField val progressBar: View,
    @JvmField val screenToolbar: ToolbarBinding,
    @JvmField val updateBtn: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TicketingCompanyBinding {
            val root = inflater.inflate(R.layout.activity_ticketing_company, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TicketingCompanyBinding {
            // The order of ids sets each view's index used below, so reordering this array
            // requires changing the indexes passed to the constructor.
            val ids = intArrayOf(R.id.busCompanyRv, R.id.clRoot, R.id.errorUiLL, R.id.progressBar, R.id.screenToolbar, R.id.updateBtn)
            val views = ids.map { ViewBindings.findChildViewById<View>(rootView, it) }
            // indexOf finds the first null, so with several views missing the earliest in ids is
            // named, for example errorUiLL before screenToolbar.
            val missing = views.indexOf(null)
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ids[missing]))
            }
            return TicketingCompanyBinding(
                rootView as LinearLayout, views[0] as RecyclerView, views[1]!!, RetryLayoutBinding.bind(views[2]!!),
                views[3]!!, ToolbarBinding.bind(views[4]!!), views[5]!!
            )
        }
    }
}
