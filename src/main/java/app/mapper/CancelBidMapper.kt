/*
 * Casts the response to CancelBidApiResponse and wraps its message in a CancelBidApiEntity; a
 * response of any other type makes the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.cancelbid.CancelBidApiResponse
import co.cyteto.domain.entity.CancelBidApiEntity
import javax.inject.Inject

class CancelBidMapper @Inject constructor() : ResponseMapper<Any, CancelBidApiEntity> {
    override fun map(responseObject: Any): CancelBidApiEntity {
        val apiResponse = responseObject as CancelBidApiResponse
        return CancelBidApiEntity(
            message = apiResponse.message
        )
    }
}
