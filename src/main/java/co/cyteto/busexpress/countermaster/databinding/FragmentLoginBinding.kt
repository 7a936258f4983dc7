/*
 * Holds the login screen's phone EditText, next button and progress bar, found in a tree that is
 * either inflated from fragment_login or supplied by the caller. nextBtn and progressBar are typed
 * only as View, so callers get no widget-specific API from them.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/fragment_login: the phone field, the next button and the progress bar. */
class FragmentLoginBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val mobileNumberEt: EditText,
    @JvmField val nextBtn: View,
    @JvmField val progressBar: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentLoginBinding {
            val root = inflater.inflate(R.layout.fragment_login, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentLoginBinding {
            // Local helper shared by the three lookups. It throws on the first missing id, so no
            // binding is ever built with a null child.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return FragmentLoginBinding(rootView as LinearLayout, find(R.id.mobileNumberEt), find(R.id.nextBtn), find(R.id.progressBar))
        }
    }
}
