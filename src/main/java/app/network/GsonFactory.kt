/*
 * Builds a new Gson with default settings on every get call, and InstanceHolder keeps one shared
 * factory to call it through.
 */
package app.network

import com.google.gson.GsonBuilder
import java.util.Objects
import javax.inject.Provider

class GsonFactory : Provider<Any> {
    override fun get(): Any {
        val gson = GsonBuilder().create()
        Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method")
        return gson
    }

    object InstanceHolder {
        @JvmField
        val instance = GsonFactory()
    }
}
