/*
 * Binds layout/activity_notification to typed fields. bind looks up the four required children in
 * order inside a run block. A lookup that finds nothing leaves the block early, and the code after
 * it throws with the ID that was being sought. inflate always inflates detached and attaches only
 * when asked and a parent exists.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_notification: toolbar, the notification list, its empty text, the details layout. */
class ActivityNotificationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val screenToolbar: ToolbarBinding,
    @JvmField val notificationListRv: RecyclerView,
    @JvmField val noNotificationTv: TextView,
    @JvmField val notificationDetailsL: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityNotificationBinding {
            val root = inflater.inflate(R.layout.activity_notification, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityNotificationBinding {
            // id is updated before each lookup, so when a lookup fails it still holds the ID of
            // the view that was missing, for the message below.
            var id = R.id.screenToolbar
            run {
                // return@run leaves only the lambda, not bind, so control falls through to the
                // throw after the block.
                val screenToolbar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.notificationListRv
                val notificationListRv = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.noNotificationTv
                val noNotificationTv = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.notificationDetailsL
                val notificationDetailsL = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                // run is inline, so this return leaves bind itself. It is reached only when all
                // four views were found. The toolbar was found as a plain View and is bound here
                // by ToolbarBinding.
                return ActivityNotificationBinding(
                    rootView as LinearLayout, ToolbarBinding.bind(screenToolbar), notificationListRv,
                    noNotificationTv, notificationDetailsL
                )
            }
            // This line runs only after a failed lookup. For example, if notificationListRv is
            // absent, id was set to R.id.notificationListRv just before that lookup, so that name
            // is reported.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
