/*
 * Binds item_seat, a ConstraintLayout row whose four CustomTV cells, rowSeat1 to rowSeat4, are
 * looked up by id in that order. Failed lookups go through missingTripView, so a layout without
 * one of the four ids throws NullPointerException naming it. There is no way to build a row with
 * fewer cells.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R
import co.cyteto.resources.view.CustomTV

/** Binding of layout/item_seat: one row of four seats. */
class ItemSeatBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val rowSeat1: CustomTV,
    @JvmField val rowSeat2: CustomTV,
    @JvmField val rowSeat3: CustomTV,
    @JvmField val rowSeat4: CustomTV
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemSeatBinding {
            val root = inflater.inflate(R.layout.item_seat, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemSeatBinding {
            // T is inferred as CustomTV from the constructor, so a cell declared as another view
            // class fails with ClassCastException.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            return ItemSeatBinding(rootView as ConstraintLayout, find(R.id.rowSeat1), find(R.id.rowSeat2),
                find(R.id.rowSeat3), find(R.id.rowSeat4))
        }
    }
}
