package app.company.ui

import co.cyteto.ticketingcompany.TicketingCompanyActivity
import utils.ViewBindingUtils

/**
 * Supplies a ScopedActionLambda built from the activity's view binding, with no second value.
 */
class ActivityScopeProvider(private val activity: TicketingCompanyActivity)
    : () -> ScopedActionLambda {
    override fun invoke(): ScopedActionLambda {
        return ScopedActionLambda(
            ViewBindingUtils.from(activity),
            null
        )
    }
}
