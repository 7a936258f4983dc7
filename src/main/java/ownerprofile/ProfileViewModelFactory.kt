package ownerprofile

import androidx.lifecycle.ViewModel
import app.network.NetworkFactory
import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The edit-profile screen's component: a view-model factory whose EditOwnerProfileViewModel is
 * built by NetworkFactory (id 2) from the app component's preferences and profile use cases, and the
 * preferences. The second argument is unused.
 */
class ProfileViewModelFactory(private val component: ActivityLifecycleScope, @Suppress("UNUSED_PARAMETER") unused: Any?) {

    @Suppress("UNCHECKED_CAST")
    private val viewModelProvider = NetworkFactory(
        Provider { component.getPreferenceManager() },
        Provider { component.getUpdateUserProfileApiUseCase() },
        Provider { component.getUserProfileApiUseCase() },
        2
    ) as Provider<ViewModel>

    fun attach(target: EditOwnerProfileActivity) {
        target.viewModelFactory = ViewModelFactory(mapOf(EditOwnerProfileViewModel::class.java to viewModelProvider))
        target.sharedPref = component.getPreferenceManager()
    }
}
