package app.network

import app.log.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

object NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Every message the HTTP logging interceptor produces is passed on unchanged.
        AppLogger.forest.i(message)
    }
}
