package app.mycredit

import co.cyteto.mycredit.MyCreditActivity
import utils.ViewBindingUtils

class MyCreditViewModelInitializer(val activity: MyCreditActivity) :
    (() -> MyCreditComponent) {
    /**
     * The component is built on each call, from the activity's scope and a null second argument.
     */
    override fun invoke(): MyCreditComponent {
        return MyCreditComponent(ViewBindingUtils.scopeOf(activity), null)
    }
}
