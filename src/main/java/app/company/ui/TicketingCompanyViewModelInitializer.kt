package app.company.ui

import co.cyteto.ticketingcompany.TicketingCompanyActivity
import utils.ViewBindingUtils

/**
 * Supplies a TicketingCompanyComponent built from the activity's view binding, with no second value.
 */
class TicketingCompanyViewModelInitializer(private val activity: TicketingCompanyActivity)
    : () -> TicketingCompanyComponent {
    override fun invoke(): TicketingCompanyComponent {
        return TicketingCompanyComponent(
            ViewBindingUtils.from(activity),
            null
        )
    }
}
