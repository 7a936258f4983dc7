/*
 * Binds notification_item, the title, description and time TextViews of one notification. Instead
 * of a helper, bind uses a run block with early exits and records in id which lookup is under way.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/notification_item: one stored notification's title, text and time. */
class NotificationItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val notificationTitleTv: TextView,
    @JvmField val notificationDesTv: TextView,
    @JvmField val notificationTimeTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NotificationItemBinding {
            val root = inflater.inflate(R.layout.notification_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NotificationItemBinding {
            // id always holds the id of the last lookup attempted, so after a failed lookup it
            // names the missing view for the throw below.
            var id = R.id.notificationTitleTv
            run {
                // return@run leaves only the run block; it skips the later lookups and falls
                // through to the throw.
                val notificationTitleTv = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.notificationDesTv
                val notificationDesTv = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.notificationTimeTv
                val notificationTimeTv = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                // This return exits bind itself, so the throw is reached only when some lookup
                // returned null.
                return NotificationItemBinding(rootView as LinearLayout, notificationTitleTv, notificationDesTv, notificationTimeTv)
            }
            // For example, if notificationDesTv is absent, id was set to it just before its lookup
            // failed, so that is the id named here.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
