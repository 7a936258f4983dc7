package app.extensions

import android.content.Context
import utils.ViewBindingUtils

object StringFormatUtils {

    /** base and path joined: formatUrl("http://host/", "storage/a.jpg") is "http://host/storage/a.jpg". */
    @JvmStatic
    fun formatUrl(base: String, path: String?): String = base + (path ?: "")

    /** Where the backend serves a stored file such as an avatar: the app's base URL + "storage/" + name. */
    @JvmStatic
    fun storageUrl(context: Context, name: String?): String =
        formatUrl(ViewBindingUtils.getAppComponent(context).getBaseUrl(), "storage/" + (name ?: ""))
}
