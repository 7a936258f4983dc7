package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.OwnerRentalPreferences
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import javax.inject.Inject

/**
 * Exposes OTP state through LiveData, so it is built like a ViewModel even though it is named a
 * repository.
 */
class OtpRepository @Inject constructor(
    private var sharedPrefHelper: OwnerRentalPreferences,
    private var sendOtpApiUseCase: SendOtpApiUseCase
) : ViewModel() {

    val otpStatus = MutableLiveData<String>()

    /**
     * Runs once when this ViewModel is discarded; the OTP use case is cleared along with it.
     */
    override fun onCleared() {
        sendOtpApiUseCase.clear()
    }
}
