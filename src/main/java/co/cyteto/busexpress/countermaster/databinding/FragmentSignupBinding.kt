/*
 * Binds the signup form in fragment_signup: the profile image, the name and email fields, the male
 * radio button, the back and register buttons and the progress bar. bind takes the tree from
 * inflate or from the caller and resolves each child by id. It fails with NullPointerException on
 * the first child that is absent.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/fragment_signup: photo, name, email, gender, back/register buttons and progress bar. */
class FragmentSignupBinding private constructor(
    private val rootView: ScrollView,
    @JvmField val signUpSv: ScrollView,
    @JvmField val backBtn: View,
    @JvmField val registrationBtn: View,
    @JvmField val profileIv: ImageView,
    @JvmField val fullNameEt: EditText,
    @JvmField val emailEt: EditText,
    @JvmField val radioMale: RadioButton,
    @JvmField val progressBar: View
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentSignupBinding {
            // Here parent only supplies layout params; the view is attached on the next line, and
            // only when attachToParent asks for it.
            val root = inflater.inflate(R.layout.fragment_signup, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSignupBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // signUpSv is never looked up. The root ScrollView is passed twice, so signUpSv and
            // getRoot() return the same object, and no child with a signUpSv id is searched for.
            return FragmentSignupBinding(rootView as ScrollView, rootView, find(R.id.backBtn), find(R.id.registrationBtn),
                find(R.id.profileIv), find(R.id.fullNameEt), find(R.id.emailEt), find(R.id.radioMale), find(R.id.progressBar))
        }
    }
}
