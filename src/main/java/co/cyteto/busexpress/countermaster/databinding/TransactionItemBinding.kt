/*
 * Binds item_transcation_history: bind fills the three text views of a LinearLayout row through
 * need, which throws NullPointerException naming the id it could not find.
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

/** Binding of layout/item_transcation_history: one credit statement row. */
class TransactionItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val NameTv: TextView,
    @JvmField val amountTv: TextView,
    @JvmField val dateTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TransactionItemBinding {
            val root = inflater.inflate(R.layout.item_transcation_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * need fixes the class to TextView, which all three row fields share, and names a missing
         * id by its full resource name.
         */
        private fun need(rootView: View, id: Int): TextView = ViewBindings.findChildViewById<TextView>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        /**
         * Arguments are evaluated left to right, so the root is cast first and NameTv, amountTv
         * and dateTv are then checked in that order, naming the first one missing.
         */
        @JvmStatic
        fun bind(rootView: View): TransactionItemBinding = TransactionItemBinding(
            rootView as LinearLayout, need(rootView, R.id.NameTv), need(rootView, R.id.amountTv), need(rootView, R.id.dateTv)
        )
    }
}
