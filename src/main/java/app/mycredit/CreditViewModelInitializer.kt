package app.mycredit

import co.cyteto.mycredit.MyCreditActivity
import utils.ViewBindingUtils

class CreditViewModelInitializer(val activity: MyCreditActivity) :
    (() -> CreditViewModelFactory) {
    /**
     * The factory is built on each call, from the activity's scope and a null second argument.
     */
    override fun invoke(): CreditViewModelFactory {
        return CreditViewModelFactory(ViewBindingUtils.scopeOf(activity), null)
    }
}
