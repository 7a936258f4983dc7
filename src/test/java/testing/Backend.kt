package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.otp.VerifyOtpViewModel
import backend.BackendServer
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import di.ActivityLifecycleScope
import injection.ComponentProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on the port of the app's base-URL setting, freshly seeded per test. */
object Backend {
    private var server: BackendServer? = null

    fun restart(): BackendServer {
        server?.let { runCatching { it.stop() } }
        return BackendServer.start(8085).also { server = it }
    }
}

/** The seeded demo agent's phone. */
const val DEMO_PHONE = "01711000000"

/** The app component of the running Application. */
fun appComponent(): ActivityLifecycleScope = (RuntimeEnvironment.getApplication() as ComponentProvider).getAppComponent()

/** An answer, not a loading state. */
fun answered(response: Any?) = response is ApiResponse.Success<*> || response is ApiResponse.Failure<*>

/** Logs the demo agent in as the OTP screen does: code sent, login, token and login flag saved. */
fun logIn(server: BackendServer, component: ActivityLifecycleScope = appComponent()) {
    component.sendOtpApiUseCase.execute(SendOtpApiUseCase.Params(DEMO_PHONE, "YOUR_APP_SECRET")).await(::answered)
    val login = VerifyOtpViewModel(component.preferenceManager, component.sendOtpApiUseCase,
        component.loginApiUseCase, component.userProfileApiUseCase)
        .otpCodeLogin(LoginApiUseCase.Params(DEMO_PHONE, server.lastOtp(DEMO_PHONE), "YOUR_APP_KEY", "")).await(::answered)
    check(login is ApiResponse.Success<*>) { "login failed: $login" }
}

/** Runs the main looper, letting the clock run a little, until [condition] holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (condition()) return
        Thread.sleep(5)
    } while (System.currentTimeMillis() < deadline)
    throw AssertionError("timed out waiting for $what")
}

/** Runs the main looper until the LiveData holds a value that [done] accepts. */
fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (done(it)) return it }
            Thread.sleep(5)
        }
        throw AssertionError("no matching value; last: $last")
    } finally {
        removeObserver(observer)
    }
}
