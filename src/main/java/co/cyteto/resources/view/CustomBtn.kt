/*
 * A button that defaults to the app's button style and applies the app font through applyLato,
 * passing false where the bold text view passes true.
 */
package co.cyteto.resources.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button in the app font. */
class CustomBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        applyLato(false)
    }
}
