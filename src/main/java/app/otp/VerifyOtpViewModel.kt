package app.otp

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import app.prefs.OwnerRentalPreferences
import app.runtime.ResponseHandler
import javax.inject.Inject

class VerifyOtpViewModel @Inject constructor(
    val sharedPrefHelper: OwnerRentalPreferences,
    val sendOtpApiUseCase: SendOtpApiUseCase,
    val loginApiUseCase: LoginApiUseCase,
    val profileApiUseCase: UserProfileApiUseCase,
) : ViewModel() {
    lateinit var timer: CountDownTimer
    val messageLiveData: MutableLiveData<String?>
    val timerLiveData: MutableLiveData<String?>
    val timerFinishedLiveData: MutableLiveData<String>
    fun startResendOtpTimer() {
        // A countdown still running (a rebuilt view restarts it) stops, so only the new one ticks.
        if (this::timer.isInitialized) timer.cancel()
        // Two minutes counting down in one-second ticks.
        timer = object : CountDownTimer(120000, 1000) {
            override fun onTick(l: Long) {
                // Minutes and seconds left, e.g. 95000 ms shows "01:35" and 65000 ms shows
                // "01:05".
                val second = l / 1000 % 60
                // Pads single digits so the display keeps two digits, giving "01:05" rather than
                // "01:5".
                if (second < 10) {
                    val outputString = "0${l / 60000}:0$second"
                    timerLiveData.setValue(outputString)
                    return
                }
                val outputString = "0${l / 60000}:$second"
                timerLiveData.setValue(outputString)
            }

            // A separate LiveData tells the fragment to show and enable the resend button.
            override fun onFinish() {
                timerFinishedLiveData.setValue("00:00")
            }
        }.start()
    }

    fun sendOtp(params: SendOtpApiUseCase.Params) = sendOtpApiUseCase.execute(params)

    /**
     * Logs in with the code; a success stores the token and the login flag (ResponseHandler).
     */
    fun otpCodeLogin(params: LoginApiUseCase.Params): LiveData<Any?> =
        loginApiUseCase.execute(params).map(ResponseHandler(this)::map)

    override fun onCleared() {
        // The timer exists only after startResendOtpTimer, so cancel is guarded to avoid an
        // uninitialized-property exception.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        // Use cases are cleared with the view model so pending requests stop delivering after it
        // is gone.
        sendOtpApiUseCase.clear()
        profileApiUseCase.clear()
        loginApiUseCase.clear()
    }

    init {
        messageLiveData = MutableLiveData<String?>()
        timerLiveData = MutableLiveData<String?>()
        timerFinishedLiveData = MutableLiveData<String>()
    }
}
