/*
 * Creates view models by looking up the requested class in an injected map of providers and
 * calling that provider; an unmapped class throws NullPointerException naming it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject
constructor(@JvmField val classToViewModel: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = classToViewModel[modelClass]?.get() ?: throw NullPointerException("No view model mapping for class: " + modelClass.name)
        return viewModel as T
    }
}
