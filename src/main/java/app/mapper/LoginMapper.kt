/*
 * Copies the message and token of a LoginApiResponse into a LoginApiEntity.
 */
package app.mapper

import co.cyteto.api.apiresponse.login.LoginApiResponse
import co.cyteto.domain.entity.LoginApiEntity
import javax.inject.Inject

class LoginMapper @Inject constructor() : ResponseMapper<Any, LoginApiEntity> {
    override fun map(responseObject: Any): LoginApiEntity {
        // This bare cast smart-casts responseObject for the lines below and throws on any other
        // type.
        responseObject as LoginApiResponse
        return LoginApiEntity(
            message = responseObject.message,
            token = responseObject.token
        )
    }
}
