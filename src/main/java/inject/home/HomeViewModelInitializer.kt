package inject.home

import co.cyteto.home.HomeActivity

import utils.ViewBindingUtils

class HomeViewModelInitializer(val activity: HomeActivity) :
    Function0<HomeComponent> {
    /**
     * Called lazily, so the app component is read only when the home component is first needed.
     */
    override fun invoke(): HomeComponent {
        val appComponent = ViewBindingUtils.getAppComponent(activity)
        return HomeComponentImpl(appComponent)
    }
}
