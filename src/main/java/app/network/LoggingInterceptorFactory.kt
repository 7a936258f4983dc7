package app.network

import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Gives the HTTP logging interceptor, logging whole bodies through NetworkLogger.
 */
class LoggingInterceptorFactory : Provider<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor =
        HttpLoggingInterceptor(NetworkLogger).setLevel(HttpLoggingInterceptor.Level.BODY)

    object InstanceHolder {
        @JvmField
        val INSTANCE = LoggingInterceptorFactory()
    }
}
