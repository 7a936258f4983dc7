/*
 * Binds the progress_bar layout, whose root is itself the progress card: bind casts the root to
 * CardView and passes that same view as both root and progressBarL, so it has no child lookup that
 * can fail, and inflate always ends in bind.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/progress_bar: the progress card (progressBarL, also reached as view). */
class ProgressBarBinding private constructor(
    private val rootView: CardView,
    @JvmField val progressBarL: CardView
) : ViewBinding {

    /**
     * view is one more reference to that same card, typed as plain View.
     */
    @JvmField
    val view: View = progressBarL

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ProgressBarBinding {
            val root = inflater.inflate(R.layout.progress_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ProgressBarBinding = ProgressBarBinding(rootView as CardView, rootView)
    }
}
