/*
 * Tests the profile editor after logging in to the test server. openEditor() starts the editor and
 * waits until the server's profile is bound into its fields. A valid update must finish the
 * activity and write the new name and email into preferences. An invalid email must show a toast
 * and keep the screen open.
 */
package co.cyteto.ownerprofile

import android.os.Looper
import app.otp.VerifyOtpViewModel
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.waitFor
import testing.Backend
import testing.await
import testing.logIn
import ui.profile.ActivityEditOwnerProfileBinding
import testing.appComponent

@RunWith(RobolectricTestRunner::class)
class EditOwnerProfileActivityTest {

    private val server = Backend.restart()
    private val component = appComponent()

    @Before
    fun logIn() {
        logIn(server, component)
    }

    /** The editor with the server's profile bound into its fields. */
    private fun openEditor(): EditOwnerProfileActivity {
        val activity = Robolectric.buildActivity(EditOwnerProfileActivity::class.java).setup().get()
        // The binding comes from the layout's data-binding mapper.
        assertTrue(activity.binding is ActivityEditOwnerProfileBinding)
        // The profile arrives asynchronously, so the looper runs until the name shows; the email
        // is then checked at once.
        waitFor("the profile") { activity.binding.fullNameEt.text.toString() == "Demo Agent" }
        assertEquals("demo.agent@example.com", activity.binding.emailEt.text.toString())
        return activity
    }

    @Test
    fun aValidUpdateSavesTheProfileAndCloses() {
        val activity = openEditor()
        activity.binding.fullNameEt.setText("New Name")
        // Mixed case, digits and a hyphen in the domain must all pass the email check.
        activity.binding.emailEt.setText("new.name@Mail-2.example.com")

        activity.binding.updateProfileBtn.performClick()
        // The screen finishes only after the update answers, so the test waits for it.
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals("New Name", component.preferenceManager.getString("name"))
        assertEquals("new.name@Mail-2.example.com", component.preferenceManager.getString("email"))
    }

    @Test
    fun anInvalidEmailShowsInvalidEmail() {
        val activity = openEditor()
        activity.binding.emailEt.setText("not an email")

        activity.binding.updateProfileBtn.performClick()
        // No server call is awaited here; one idle of the main looper is enough for the toast to
        // show.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
