/*
 * Sends each OkHttp logging line to Android's info log under the "OkHttp" tag.
 */
package app.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

object NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.i("OkHttp", message)
    }
}
