package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The entry screen's state, shared by the splash, login, OTP and sign-up screens: each LiveData
 * that turns true makes EntryActivity show the next screen.
 */
class AuthViewModel : ViewModel() {

    /** True: the agent is known; open home. */
    val splashState = MutableLiveData<Boolean>()

    /** True: show the login screen. */
    val welcomeState = MutableLiveData<Boolean>()

    /** True: the OTP was sent; show the verify screen. */
    private val status = MutableLiveData<Boolean>()

    val verifyOtpState: LiveData<Boolean> get() = status

    /** True: the phone has no agent yet; show sign-up. */
    val newUserLiveData = MutableLiveData<Boolean>()

    val registrationState: LiveData<Boolean> get() = newUserLiveData

    fun getStatus(): MutableLiveData<Boolean> = status

    /** Logged out: on to the login screen. */
    fun showLogin() {
        welcomeState.value = true
    }

    fun onSuccess() {
        splashState.value = true
    }

    fun onAuthSuccess() = onSuccess()

    fun onFailure() {
        welcomeState.value = true
    }
}
