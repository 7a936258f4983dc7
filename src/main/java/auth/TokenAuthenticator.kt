/*
 * OkHttp authenticator that, on a 401, refreshes the token synchronously through the holder's
 * refresh API, saves the new token under userAuthKey and retries the failed request with that
 * token in the Authorization header; any other outcome returns null, so OkHttp stops and hands the
 * 401 back.
 */
package auth

import co.cyteto.api.apiresponse.refreshtoken.RefreshTokenApiResponse
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.prefs.OwnerRentalPreferences
import retrofit2.Call

class TokenAuthenticator @Inject constructor(
    private val sharedPrefHelper: OwnerRentalPreferences,
    private val authRefreshServiceHolder: AuthRefreshServiceHolder
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        var request: Request? = null
        if (response.code == 401) {
            val refreshTokenApiResponseCall: Call<RefreshTokenApiResponse>? =
                authRefreshServiceHolder.authRefreshApi?.refreshToken(
                    sharedPrefHelper.getString("userAuthKey")
                )
            // execute() blocks the calling OkHttp thread; the result is null when the holder has
            // no refresh API yet.
            val refreshTokenApiResponseRetrofitResponse = refreshTokenApiResponseCall?.execute()
            if (refreshTokenApiResponseRetrofitResponse?.body() != null && refreshTokenApiResponseRetrofitResponse.isSuccessful && refreshTokenApiResponseRetrofitResponse.code() == 200) {
                refreshTokenApiResponseRetrofitResponse.body()?.apply {
                    // Saved before the retry so the next refresh sends this token.
                    sharedPrefHelper.putString("userAuthKey", token)
                    request = response.request.newBuilder()
                        .header("Authorization", token)
                        .build()
                }
            }
        }
        return request
    }

}
