package co.cyteto.resources.view

import android.graphics.Typeface
import android.widget.TextView
import app.ui.font.TypefaceCache

/** Sets the app font (assets/fonts/Lato-Regular.ttf) on a text view, bold when asked; keeps the default if it is missing. */
internal fun TextView.applyLato(bold: Boolean) {
    val lato = if (isInEditMode) null else TypefaceCache.loadTypeface("fonts/Lato-Regular.ttf", context)
    setTypeface(lato ?: typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}
