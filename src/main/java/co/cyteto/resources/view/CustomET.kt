/*
 * An AppCompatEditText that sets the Lato typeface in normal weight as each instance is built.
 */
package co.cyteto.resources.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An edit text in the app font. */
class CustomET @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // False asks for normal style; in layout preview the current typeface is kept.
        applyLato(false)
    }
}
