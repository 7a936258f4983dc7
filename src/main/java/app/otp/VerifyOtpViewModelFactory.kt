/*
 * Builds view models by looking up the requested class in an injected class-to-provider map and
 * asking that provider for an instance.
 */
package app.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class VerifyOtpViewModelFactory @Inject constructor(private val classToViewModel: @JvmSuppressWildcards Map<Class<out ViewModel?>,
        Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class as the key. A class with no entry, or a provider that
        // returns null, ends in the NullPointerException below.
        val persistedObject = classToViewModel[modelClass]?.get()
        if (persistedObject != null) {
            return persistedObject as T
        }
        throw NullPointerException("No view model mapping for class: " + modelClass.name)
    }
}
