/*
 * Holds the preferences helper and profile use case for the splash screen, and clears the use case
 * when this ViewModel is cleared.
 */
package app.splash

import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import javax.inject.Inject
import app.prefs.OwnerRentalPreferences

class SplashViewModel @Inject constructor(
    sharedPrefHelper: OwnerRentalPreferences,
    profileApiUseCase: UserProfileApiUseCase
) : ViewModel() {

    var prefs = sharedPrefHelper
    val profileUseCase = profileApiUseCase

    override fun onCleared() {
        profileUseCase.clear()
    }
}
