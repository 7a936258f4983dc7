package app.mapper

import co.cyteto.api.apiresponse.creditstatement.CreditStatementApiResponse
import co.cyteto.domain.entity.CreditStatementApiEntity
import javax.inject.Inject

/**
 * Maps each statement to an entity, in server order; an empty list gives an empty result.
 */
class CreditStatementMapper @Inject constructor() : ResponseMapper {
    override fun map(responseObject: Any): List<CreditStatementApiEntity> {
        val listOfEntity = mutableListOf<CreditStatementApiEntity>()
        // Unchecked cast: a wrong response type throws ClassCastException.
        val apiResponse = responseObject as CreditStatementApiResponse
        val statementList = apiResponse.statements

        // date takes remark, using an empty string when it is null, and remark takes type;
        // createdAt comes from processed.
        statementList.forEach { statement ->
            val entity = CreditStatementApiEntity(
                date = statement.remark ?: "",
                previousCredit = statement.previous,
                agentID = statement.owner_id,
                createdAt = statement.processed,
                currentCredit = statement.current,
                type = statement.type,
                remark = statement.type
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
