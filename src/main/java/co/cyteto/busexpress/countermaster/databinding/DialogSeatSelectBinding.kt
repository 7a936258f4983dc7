/*
 * Creates or wraps the view tree of dialog_seat_select and keeps typed references to its Close and
 * Done labels, the seat RecyclerView and the title label. inflate builds the tree and passes it to
 * bind, which looks up each child once by id. A missing child ends in missingTripView's exception,
 * so a caller gets either a complete binding or none.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomTV

/** Binding of layout/dialog_seat_select: the seat grid with Close and Done. */
class DialogSeatSelectBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val closeIv: CustomBoldTv,
    @JvmField val doneTv: CustomBoldTv,
    @JvmField val selectSeatRv: RecyclerView,
    @JvmField val selectSeatTv: CustomTV
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogSeatSelectBinding {
            // The view is inflated without attaching so that the parent can supply layout params;
            // attaching is then done here by hand. If parent is null and attachToParent is true,
            // the view stays unattached.
            val root = inflater.inflate(R.layout.dialog_seat_select, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogSeatSelectBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            return DialogSeatSelectBinding(rootView as ConstraintLayout, find(R.id.closeIv), find(R.id.doneTv),
                find(R.id.selectSeatRv), find(R.id.selectSeatTv))
        }
    }
}
