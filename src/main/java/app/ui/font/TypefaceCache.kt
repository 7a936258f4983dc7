/*
 * Loads fonts from the app assets and keeps each loaded Typeface in a map keyed by its asset path,
 * so later calls reuse it.
 */
package app.ui.font

import android.content.Context
import android.graphics.Typeface

object TypefaceCache {

    private val typefaceCache = HashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(fontname: String, context: Context): Typeface? {

        var quickGoldTypeface: Typeface? = typefaceCache[fontname]
        if (quickGoldTypeface == null) {
            try {
                quickGoldTypeface = Typeface.createFromAsset(context.assets, fontname)
            } catch (e: Exception) {

                // Failed loads are not stored, so the next call for the same name tries the asset
                // again.
                return null
            }

            typefaceCache[fontname] = quickGoldTypeface
        }
        return quickGoldTypeface
    }
}
