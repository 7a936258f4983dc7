package inject.home

import co.cyteto.home.HomeActivity

import utils.ViewBindingUtils

class ViewModelFactoryInitializer(val activity: HomeActivity) :
    Function0<HomeComponent> {
    /**
     * Called lazily, so the saved state owner is read only when the factory is first needed.
     */
    override fun invoke(): HomeComponent {
        val savedStateRegistryOwner = ViewBindingUtils.getSavedStateRegistryOwner(activity)
        return HomeComponentImpl(savedStateRegistryOwner)
    }
}
