/*
 * Holds two injected deletion use cases with no logic of its own, so LogoutAction can run them in
 * this ViewModel's viewModelScope.
 */
package inject.home

import androidx.lifecycle.ViewModel

import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase

import javax.inject.Inject

class SubscriptionCleanupViewModel @Inject constructor(
    val deleteSubscribedCompanyApiUseCase: DeleteSubscribedCompanyUseCase,
    val deleteSubscribedCompanyBoardingPointApiUseCase: DeleteSubscribedCompanyBoardingPointUseCase
) : ViewModel()
