package login

import androidx.lifecycle.ViewModel
import auth.MultiProviderFactory
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * Hand-written in place of Dagger's generated component (no processor runs here), in the manner of
 * app/component/SignUpComponent.java: wires LoginFragment from the core component.
 */
class DaggerLoginComponent private constructor(private val core: ActivityLifecycleScope) {

    fun inject(fragment: LoginFragment) {
        // MultiProviderFactory case 5 builds the LoginViewModel from the
        // preferences and the send-OTP use case.
        val loginViewModelProvider = MultiProviderFactory(Provider { core.preferenceManager }, Provider { core.sendOtpApiUseCase }, 5)
        fragment.appViewModelFactory = ViewModelFactory(mapOf(LoginViewModel::class.java to Provider { loginViewModelProvider.get() as ViewModel }))
    }

    class Builder {
        private var core: ActivityLifecycleScope? = null

        fun coreComponent(core: ActivityLifecycleScope) = apply { this.core = core }

        fun build() = DaggerLoginComponent(checkNotNull(core) { "ActivityLifecycleScope must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
