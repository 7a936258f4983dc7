package app.splash

import androidx.lifecycle.ViewModel
import auth.MultiProviderFactory
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The splash screen's component: a view-model factory for SplashViewModel (MultiProviderFactory
 * case 7) on the app component's preferences and profile use case.
 */
class SplashComponent(private val component: ActivityLifecycleScope, builder: Any?) {

    fun bindTo(target: SplashFragment) {
        @Suppress("UNCHECKED_CAST")
        val splashViewModelProvider = MultiProviderFactory(
            Provider { component.preferenceManager },
            Provider { component.userProfileApiUseCase },
            7
        ) as Provider<ViewModel>
        target.appViewModelFactory = ViewModelFactory(mapOf(SplashViewModel::class.java to splashViewModelProvider))
    }
}
