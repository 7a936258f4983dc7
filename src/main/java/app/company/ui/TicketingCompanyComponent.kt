/*
 * Gives TicketingCompanyActivity a view-model factory whose one entry builds
 * TicketingCompanyViewModel; bindTo has to run before the activity asks that factory for the view
 * model.
 */
package app.company.ui

import androidx.lifecycle.ViewModel
import co.cyteto.ticketingcompany.TicketingCompanyActivity
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The ticketing-company screen's component: a view-model factory that builds
 * TicketingCompanyViewModel from the app component's use cases. The second argument is unused.
 */
class TicketingCompanyComponent(private val component: ActivityLifecycleScope, @Suppress("UNUSED_PARAMETER") unused: Any?) {

    /**
     * Each get() builds a new view model, passing the component's eight use cases in the
     * positional order of the constructor, which this list must keep.
     */
    private val viewModelProvider = Provider<ViewModel> {
        component.run {
            TicketingCompanyViewModel(
                companyListApiUseCase, subscribeCompanyApiUseCase, getSubscribedCompanyUseCase,
                getSubscribedCompanyBoardingPointUseCase, insertSubscribedCompanyUseCase, deleteSubscribedCompanyUseCase,
                insertSubscribedCompanyBoardingPointUseCase, deleteSubscribedCompanyBoardingPointUseCase
            )
        }
    }

    fun bindTo(target: TicketingCompanyActivity) {
        // With a single pair in mapOf, only TicketingCompanyViewModel has a provider in this
        // factory.
        target.appViewModelFactory = ViewModelFactory(mapOf(TicketingCompanyViewModel::class.java to viewModelProvider))
    }
}
