/*
 * Casts the response to SendOtpApiResponse and copies its message into a SendOtpApiEntity as
 * apiResponseMessage; other response types make the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.sendotp.SendOtpApiResponse
import co.cyteto.domain.entity.SendOtpApiEntity
import javax.inject.Inject

class SendOtpMapper @Inject constructor() : ResponseMapper<Any, SendOtpApiEntity> {
    override fun map(responseObject: Any): SendOtpApiEntity {
        val apiResponse = responseObject as SendOtpApiResponse
        return SendOtpApiEntity(
            apiResponseMessage = apiResponse.message
        )
    }
}
