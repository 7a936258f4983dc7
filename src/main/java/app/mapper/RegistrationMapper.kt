/*
 * Maps a RegistrationApiResponse to a UserRegistrationApiEntity, renaming token to apiAuthToken
 * and message to apiResponseMessage; any other response type makes the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.signup.RegistrationApiResponse
import co.cyteto.domain.entity.UserRegistrationApiEntity
import javax.inject.Inject

class RegistrationMapper @Inject constructor() : ResponseMapper<Any, UserRegistrationApiEntity> {
    override fun map(responseObject: Any): UserRegistrationApiEntity {
        val apiResponse = responseObject as RegistrationApiResponse

        return UserRegistrationApiEntity(
            apiAuthToken = apiResponse.token,
            apiResponseMessage = apiResponse.message
        )
    }
}
