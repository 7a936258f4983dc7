package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.OwnerRentalPreferences
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.usecase.ApiResponse
import javax.inject.Inject

/**
 * The login screen's view model: sends the OTP and exposes its state through LiveData.
 */
class LoginViewModel @Inject constructor(
    private var sharedPrefHelper: OwnerRentalPreferences,
    private var sendOtpApiUseCase: SendOtpApiUseCase
) : ViewModel() {

    val otpStatus = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String?>()

    /**
     * Keeps the phone and secret for the verify screen (login, resend, sign-up), then sends the OTP.
     */
    fun sendOtpToUser(params: SendOtpApiUseCase.Params): LiveData<ApiResponse<SendOtpApiEntity>> {
        sharedPrefHelper.putString("user_phone", params.phoneNumber)
        sharedPrefHelper.putString("appSecret", params.secretCode)
        return sendOtpApiUseCase.execute(params)
    }

    /**
     * Runs once when this ViewModel is discarded; the OTP use case is cleared along with it.
     */
    override fun onCleared() {
        sendOtpApiUseCase.clear()
    }
}
