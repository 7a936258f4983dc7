package api

import co.cyteto.api.apiresponse.refreshtoken.RefreshTokenApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token refresh, called synchronously by TokenAuthenticator on HTTP 401. Any known token, expired
 * or not, is exchanged for a new one; the refresh of an unknown token is refused with 403.
 */
interface AuthRefreshApi {

    @FormUrlEncoded
    @POST("api/agent/refresh-token")
    fun refreshToken(@Field("token") token: String): Call<RefreshTokenApiResponse>
}
