/*
 * Holds the use cases the ticketing company screen needs: the company list and subscribe API
 * calls, plus insert and delete use cases for the cached subscribed companies and boarding points,
 * which CompanySubscriptionObserver reaches through public properties.
 */
package app.company.ui

import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.CompanyListApiUseCase
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.InsertSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.InsertSubscribedCompanyUseCase
import javax.inject.Inject

/**
 * The two get use cases are constructor parameters without val, so they are not kept as
 * properties.
 */
class TicketingCompanyViewModel
@Inject
constructor(
    val companyListApiUseCase: CompanyListApiUseCase,
    val subscribeCompanyApiUseCase: SubscribeCompanyApiUseCase,
    getSubscribedCompanyUseCase: GetSubscribedCompanyUseCase,
    getSubscribedCompanyBoardingPointUseCase: GetSubscribedCompanyBoardingPointUseCase,
    val insertSubscribedCompanyApiUseCase: InsertSubscribedCompanyUseCase,
    val deleteSubscribedCompanyApiUseCase: DeleteSubscribedCompanyUseCase,

    val insertSubscribedCompanyBoardingPointApiUseCase: InsertSubscribedCompanyBoardingPointUseCase,
    val deleteSubscribedCompanyBoardingPointApiUseCase: DeleteSubscribedCompanyBoardingPointUseCase
) : ViewModel() {
    // Hands params straight to subscribeCompanyApiUseCase and returns its result, adding no state
    // or threading of its own.
    fun subscribeSelectedCompanies(params: SubscribeCompanyApiUseCase.Params) = subscribeCompanyApiUseCase.execute(params)
}
