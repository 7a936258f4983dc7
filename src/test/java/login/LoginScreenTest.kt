/*
 * Checks the login screen against the seeded server through AuthScreens. A valid number must open
 * the verify screen with the phone shown there and saved in preferences, and numbers of the wrong
 * length or not of the mobile form must leave login in place with the matching field error.
 */
package login

import co.cyteto.busexpress.countermaster.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * Built per test instance, so each test gets a new activity and a restarted server.
     */
    private val screens = AuthScreens()

    @After
    fun tearDown() = screens.close()

    @Test
    fun aGoodNumberSendsTheOtpAndOpensVerify() {
        val verify = screens.sendOtp("01711000000")
        screens.shows("OTP sent to 01711000000")
        // The server draws codes from 1000 to 9999, so every code is four digits.
        assertEquals(4, screens.server.lastOtp("01711000000").length)
        // The phone is kept for the verify screen (shown, and sent with login and resend).
        assertEquals("01711000000", verify.binding.mobileNumberTv.text.toString())
        assertEquals("01711000000", screens.prefs.getString("user_phone"))
    }

    @Test
    fun aWrongLengthOrANonMobileNumberShowsItsFieldError() {
        val login = screens.waitFor<LoginFragment>()
        fun errorFor(phone: String): String {
            login.binding.mobileNumberEt.setText(phone)
            login.binding.nextBtn.performClick()
            screens.idle()
            return login.binding.mobileNumberEt.error.toString()
        }
        // Six digits gets the length message, and eleven digits starting 02 gets the wrong-number
        // message.
        assertEquals(screens.string(R.string.give_ten_or_eleven_numbers), errorFor("017110"))
        assertEquals(screens.string(R.string.give_right_phone_number), errorFor("02711000000"))
        assertTrue(screens.current() is LoginFragment)
    }
}
