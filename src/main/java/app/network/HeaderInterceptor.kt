package app.network

import app.prefs.OwnerRentalPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the saved auth token (the raw token, as TokenAuthenticator sends it) with every request.
 */
class HeaderInterceptor(private val sharedPrefHelper: OwnerRentalPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Authorization", sharedPrefHelper.getString("userAuthKey"))
            .build()
        return chain.proceed(request)
    }
}
