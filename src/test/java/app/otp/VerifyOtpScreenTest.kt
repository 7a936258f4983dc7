/*
 * Exercises the OTP verification screen through AuthScreens against the test server. A correct
 * code for a known phone logs in and opens home. A wrong code keeps the screen and shows an error,
 * and an unknown phone moves to sign-up with the code kept. Two tests move a virtual clock with
 * advance to check the countdown: rebuilding the view restarts it, and when it ends the resend
 * button appears.
 */
package app.otp

import app.component.SignUpFragment
import co.cyteto.busexpress.countermaster.R
import login.AuthScreens
import login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerifyOtpScreenTest {
    private val screens = AuthScreens()
    /**
     * The test server knows this phone, unlike the number used in the sign-up test below.
     */
    private val phone = "01711000000"

    @After
    fun tearDown() = screens.close()

    @Test
    fun theServersCodeLogsInAndOpensHome() {
        val verify = screens.sendOtp(phone)
        screens.typeCode(verify, screens.server.lastOtp(phone))
        screens.waitForHome()
        // The shared view model's splashState is true once login completes.
        assertEquals(true, screens.authViewModel.splashState.value)
        assertTrue(screens.prefs.getBoolean("loginStatus"))
        assertTrue(screens.prefs.getString("userAuthKey").isNotEmpty())
    }

    @Test
    fun aWrongCodeShowsInvalidCode() {
        val verify = screens.sendOtp(phone)
        // Codes are 1000..9999.
        screens.typeCode(verify, if (screens.server.lastOtp(phone) == "1000") "1001" else "1000")
        screens.shows(screens.string(R.string.invalid_code))
        assertTrue(screens.current() is VerifyOtpFragment)
        // The login flag stays false after the rejected code.
        assertTrue(!screens.prefs.getBoolean("loginStatus"))
    }

    @Test
    fun anUnknownPhoneOpensSignUpWithTheCodeKept() {
        val newPhone = "01799999999"
        val verify = screens.sendOtp(newPhone)
        val code = screens.server.lastOtp(newPhone)
        screens.typeCode(verify, code)
        screens.waitFor<SignUpFragment>()
        // The verified code is saved under otpCode.
        assertEquals(code, screens.prefs.getString("otpCode"))
    }

    @Test
    fun aRebuiltViewRestartsTheCountdownAlone() {
        val verify = screens.sendOtp(phone)
        // The view is rebuilt sixty seconds into the countdown.
        screens.advance(Duration.ofSeconds(60))
        // The view is rebuilt, as on a return from the back stack; the view model stays.
        screens.activity.supportFragmentManager.beginTransaction().detach(verify).commitNow()
        screens.activity.supportFragmentManager.beginTransaction().attach(verify).commitNow()
        // Seventy seconds after the view is rebuilt, a restarted countdown reads 00:4x or 00:5x.
        // Had the old countdown gone on, 130 seconds would have run it to 00:00.
        screens.advance(Duration.ofSeconds(70))
        // The first argument puts the real timer text in the failure message.
        assertTrue(verify.binding.timerTv.text.toString(), verify.binding.timerTv.text.matches(Regex("00:[45][0-9]")))
        assertTrue(!verify.binding.resendOtpBtn.isShown)
    }

    @Test
    fun theCountdownRunsOutThenResendSendsANewCodeAndBackReturnsToLogin() {
        val binding = screens.sendOtp(phone).binding
        screens.advance(Duration.ofSeconds(30))
        // After thirty seconds the display is in the 01:2x or 01:3x range.
        assertTrue(binding.timerTv.text.toString(), binding.timerTv.text.matches(Regex("01:[23][0-9]")))
        assertTrue(!binding.resendOtpBtn.isShown)
        // A total of 125 seconds has now passed, which is beyond the countdown, so it reads 00:00.
        screens.advance(Duration.ofSeconds(95))
        assertEquals("00:00", binding.timerTv.text.toString())
        assertTrue(binding.resendOtpBtn.isShown && binding.resendOtpBtn.isEnabled)

        binding.resendOtpBtn.performClick()
        // The countdown restarts only once the server has sent the new code.
        screens.until { binding.timerTv.text.takeIf { it.startsWith("01:") || it.startsWith("02:") } }
        // The confirmation message names the phone.
        screens.shows("OTP sent to $phone")

        // Back on the verification screen returns to login.
        binding.backFl.performClick()
        screens.waitFor<LoginFragment>()
    }
}
