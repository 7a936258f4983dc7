// Stand-in for play-services-measurement's internal string-resource reader: only the members this project's code calls.
package j5

import android.content.Context
import android.content.res.Resources

object x3_2 {
    /** The package that holds the app's resources. */
    fun a(context: Context): String = context.packageName

    /** The string resource name of packageName, or null when there is none. */
    fun b(name: String, resources: Resources, packageName: String?): String? {
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id == 0) null else runCatching { resources.getString(id) }.getOrNull()
    }
}
