/*
 * Turns the statements list of a CreditStatementApiResponse into CreditStatementApiEntity items,
 * one per statement and in the same order, with no defaults or reformatting of values. An empty
 * statements list gives an empty result, and a response of any other type makes the cast throw.
 */
package app.mapper

import co.cyteto.api.apiresponse.creditstatement.CreditStatementApiResponse
import co.cyteto.domain.entity.CreditStatementApiEntity
import javax.inject.Inject

class CreditStatementMapper @Inject constructor() : ResponseMapper<Any, List<CreditStatementApiEntity>> {
    override fun map(responseObject: Any): List<CreditStatementApiEntity> {
        val listOfEntity = mutableListOf<CreditStatementApiEntity>()
        val apiResponse = responseObject as CreditStatementApiResponse
        val statementList = apiResponse.statements

        // Each field takes its same-named field of the statement.
        statementList.forEach { statement ->
            val entity = CreditStatementApiEntity(
                remark = statement.remark,
                previous = statement.previous,
                owner_id = statement.owner_id,
                processed = statement.processed,
                current = statement.current,
                type = statement.type,
                created_at = statement.created_at
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
