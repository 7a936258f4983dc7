/*
 * Holds the profile-edit screen's two profile use cases and a message resource id, clearing both
 * use cases when the ViewModel is cleared.
 */
package ownerprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import app.prefs.OwnerRentalPreferences
import javax.inject.Inject

class EditOwnerProfileViewModel @Inject constructor (
    val sharedPrefHelper : OwnerRentalPreferences,
    val updateUserProfileApiUseCase: UpdateUserProfileApiUseCase,
    val userProfileApiUseCase: UserProfileApiUseCase
) : ViewModel() {

    /**
     * Set by the click listener to the invalid-email string resource.
     */
    val messageRes = MutableLiveData<Int?>()

    override fun onCleared() {
        updateUserProfileApiUseCase.clear()
        userProfileApiUseCase.clear()
    }
}
