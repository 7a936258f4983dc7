/*
 * Casts the response to MyCreditApiResponse and copies its credit value into a MyCreditEntity; any
 * other response type makes the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.mycredit.MyCreditApiResponse
import co.cyteto.domain.entity.MyCreditEntity
import javax.inject.Inject

class MyCreditMapper @Inject constructor() : ResponseMapper<Any, MyCreditEntity> {
    override fun map(responseObject: Any): MyCreditEntity {
        val apiResponse = responseObject as MyCreditApiResponse
        return MyCreditEntity(
            credit = apiResponse.credit
        )
    }
}
