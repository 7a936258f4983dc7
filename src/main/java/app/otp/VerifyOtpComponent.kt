package app.otp

import androidx.lifecycle.ViewModel
import di.ActivityLifecycleScope
import javax.inject.Provider
import notification.SwitchingProvider

/**
 * The verify screen's component, hand-written in place of Dagger's output (in the manner of
 * notification/NotificationComponentImpl.java): injects the preferences and a factory that builds
 * VerifyOtpViewModel (SwitchingProvider id 2) from the core component's use cases.
 */
class VerifyOtpComponent(private val core: ActivityLifecycleScope, private val parent: Any?) {

    fun inject(fragment: VerifyOtpFragment) {
        fragment.sharedPrefHelper = core.preferenceManager
        fragment.factory = VerifyOtpViewModelFactory(mapOf(VerifyOtpViewModel::class.java to SwitchingProvider<ViewModel>(
            Provider { core.preferenceManager }, Provider { core.sendOtpApiUseCase },
            Provider { core.loginApiUseCase }, Provider { core.userProfileApiUseCase }, 2)))
    }
}
