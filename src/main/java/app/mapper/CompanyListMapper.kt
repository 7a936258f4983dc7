/*
 * Builds one entry per company in all_companies and marks it subscribed when subscribed_companies
 * holds an item with the same company_id. Direction defaults to "BOTH" and takes the
 * subscription's direction on a match. The name joins name and condition with a space, and the
 * location joins from and to with " - ".
 */
package app.mapper

import co.cyteto.api.apiresponse.agent.company.CompanyListApiResponse
import co.cyteto.domain.entity.CompanyListApiEntity
import javax.inject.Inject

class CompanyListMapper @Inject constructor() : ResponseMapper<Any, List<CompanyListApiEntity>> {
    override fun map(responseObject: Any): List<CompanyListApiEntity> {
        val listOfEntity = mutableListOf<CompanyListApiEntity>()
        val apiResponse = responseObject as CompanyListApiResponse
        val allCompaniesList = apiResponse.all_companies
        val subscribedCompaniesList = apiResponse.subscribed_companies

        allCompaniesList.forEach { allCompany ->
            var isSubscribed = false
            var direction = "BOTH"
            // Every subscription is scanned for each company, so when several match, the last
            // one's direction wins.
            subscribedCompaniesList.forEach { subscribedCompany ->
                if(subscribedCompany.company_id == allCompany.id){
                    direction = subscribedCompany.direction
                    isSubscribed = true
                }
            }
            // A null from value leaves the route's start empty.
            val from = allCompany.from ?: ""

            val entity = CompanyListApiEntity(
                companyId = allCompany.id,
                companyName = "${allCompany.name} ${allCompany.condition}",
                locationName = "$from - ${allCompany.to}",
                direction = direction,
                isSubscribed = isSubscribed
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
