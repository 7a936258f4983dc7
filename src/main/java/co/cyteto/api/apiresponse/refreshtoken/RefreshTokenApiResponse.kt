/*
 * Carries the single token string sent back by a token refresh.
 */
package co.cyteto.api.apiresponse.refreshtoken

data class RefreshTokenApiResponse(
    val token: String
)
