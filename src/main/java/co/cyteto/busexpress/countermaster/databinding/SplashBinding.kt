/*
 * Binds splash: bind finds appVersionTv under the root, throws NullPointerException with the id's
 * resource name when it is absent, then casts the root to LinearLayout. inflate feeds a fresh,
 * unattached root into the same bind.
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

/** Binding of layout/splash: the app's name and version. */
class SplashBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appVersionTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SplashBinding {
            val root = inflater.inflate(R.layout.splash, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SplashBinding {
            val appVersionTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.appVersionTv)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.appVersionTv))
            // The cast comes after the lookup, so a root of the wrong type fails with
            // ClassCastException only once the child has been found.
            return SplashBinding(rootView as LinearLayout, appVersionTv)
        }
    }
}
