package inject.home

import co.cyteto.home.HomeActivity

import utils.ViewBindingUtils

class HomeViewModelInitializer(val activity: HomeActivity) :
    Function0<HomeComponent> {
    /**
     * Called from setupCallbacks; the app component is read then.
     */
    override fun invoke(): HomeComponent {
        val appComponent = ViewBindingUtils.getAppComponent(activity)
        return HomeComponentImpl(appComponent)
    }
}
