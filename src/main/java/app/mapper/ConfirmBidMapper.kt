/*
 * Casts the response to ConfirmBidApiResponse and copies its message into a ConfirmBidApiEntity; a
 * response of any other type makes the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.confirmbid.ConfirmBidApiResponse
import co.cyteto.domain.entity.ConfirmBidApiEntity
import javax.inject.Inject

class ConfirmBidMapper @Inject constructor() : ResponseMapper<Any, ConfirmBidApiEntity> {
    override fun map(responseObject: Any): ConfirmBidApiEntity {
        val apiResponse = responseObject as ConfirmBidApiResponse
        return ConfirmBidApiEntity(
            message = apiResponse.message
        )
    }
}
