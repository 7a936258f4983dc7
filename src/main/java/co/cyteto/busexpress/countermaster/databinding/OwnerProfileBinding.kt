/*
 * Binds activity_owner_profile: the edit button, the email, name and phone labels, the avatar
 * ImageView, a ScrollView and the included toolbar wrapped as ToolbarBinding. bind collects all
 * seven children first and then checks for gaps.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/activity_owner_profile: the agent's avatar, name, phone and email, and the edit button. */
class OwnerProfileBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val editProfileBtn: View,
    @JvmField val emailTv: TextView,
    @JvmField val mainSv: ScrollView,
    @JvmField val nameTv: TextView,
    @JvmField val phoneNumberTv: TextView,
    @JvmField val profileIv: ImageView,
    @JvmField val topAppBarL: ToolbarBinding
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OwnerProfileBinding {
            val root = inflater.inflate(R.layout.activity_owner_profile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OwnerProfileBinding {
            // Position i of views holds the view for ids[i]. The constructor call reads them by
            // index, so both lists must stay in the same order.
            val ids = intArrayOf(R.id.editProfileBtn, R.id.emailTv, R.id.mainSv, R.id.nameTv, R.id.phoneNumberTv, R.id.profileIv, R.id.topAppBarL)
            val views = ids.map { ViewBindings.findChildViewById<View>(rootView, it) }
            // indexOf(null) reports the first gap in array order; for example, it gives 6 when
            // only topAppBarL is absent.
            val missing = views.indexOf(null)
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ids[missing]))
            }
            // The check above has already ruled out null, so the !! on views[0] and views[6]
            // cannot throw. views[6] is the toolbar include, re-bound by ToolbarBinding.bind.
            return OwnerProfileBinding(
                rootView as LinearLayout, views[0]!!, views[1] as TextView, views[2] as ScrollView, views[3] as TextView,
                views[4] as TextView, views[5] as ImageView, ToolbarBinding.bind(views[6]!!)
            )
        }
    }
}
