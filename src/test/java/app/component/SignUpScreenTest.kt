/*
 * Drives the sign-up screen through the AuthScreens helpers. An OTP is sent for a phone the test
 * backend does not know, the server's last code is typed in, and the screen that follows is taken
 * as the SignUpFragment. One test submits incomplete forms and checks each validation message in
 * turn. The other picks a photo through the chooser dialog and the image picker, fills the form,
 * and expects home to open with the profile stored in preferences. The screens are closed after
 * every test.
 */
package app.component

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import co.cyteto.busexpress.countermaster.R
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import login.AuthScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {
    /**
     * Each test instance gets its own AuthScreens, and tearDown closes it.
     */
    private val screens = AuthScreens()
    /**
     * The test server must not know this phone, so that verification leads to sign-up and not to
     * home.
     */
    private val phone = "01799999999"

    @After
    fun tearDown() = screens.close()

    /** An unknown phone verified with its code lands on sign-up. */
    private fun openSignUp(): SignUpFragment {
        val verify = screens.sendOtp(phone)
        screens.typeCode(verify, screens.server.lastOtp(phone))
        // The type argument of waitFor is inferred from the SignUpFragment return type.
        return screens.waitFor()
    }

    @Test
    fun aMissingNameABadEmailOrAMissingPhotoShowsItsError() {
        val binding = openSignUp().binding
        binding.registrationBtn.performClick()
        // Idling lets the work started by the click run before the name field's error is read.
        screens.idle()
        assertNotNull(binding.fullNameEt.error)

        binding.fullNameEt.setText("New Agent")
        // The name is now filled, so the bad email is the check that fails next.
        binding.emailEt.setText("not-an-email")
        binding.registrationBtn.performClick()
        screens.shows(screens.string(R.string.invalid_email))

        // With a valid email and no photo chosen, only the photo check is left to fail.
        binding.emailEt.setText("new@agent.com")
        binding.registrationBtn.performClick()
        screens.shows(screens.string(R.string.profile_image_required))
    }

    @Test
    fun registeringWithAPhotoMakesTheAgentAndOpensHome() {
        val signUp = openSignUp()
        val binding = signUp.binding

        // Photo: the chooser's gallery row starts the picker, which answers with the file.
        binding.profileIv.performClick()
        screens.idle()
        // The !! fails the test if the chooser dialog has no gallery row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lytGalleryPick)!!.performClick()
        screens.idle()
        // The picker is started for a result. The test takes the recorded intent and answers it
        // itself.
        val pick = shadowOf(screens.activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pick.intent.component?.className)
        val photo = File(screens.activity.cacheDir, "avatar.jpg")
        // A real 350x350 JPEG is written into the cache, so the path points at a file with image
        // content.
        photo.writeBytes(ByteArrayOutputStream().also { Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray())
        // Only the file path: Robolectric cannot decode the picker's file uri for the preview.
        shadowOf(screens.activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("extra.file_path", photo.absolutePath))
        screens.idle()
        // The fragment keeps the file named by the result's path.
        assertEquals(photo.absolutePath, signUp.profileImageFile?.absolutePath)

        binding.fullNameEt.setText("New Agent")
        // An email with capitals, a digit and a hyphen in the domain must pass validation.
        binding.emailEt.setText("new@Mail-2.agent.com")
        binding.registrationBtn.performClick()
        screens.waitForHome()
        // Registration saves three values: the phone used at verification, the typed name and the
        // login flag.
        assertEquals(phone, screens.prefs.getString("user_phone"))
        assertEquals("New Agent", screens.prefs.getString("name"))
        assertEquals(true, screens.prefs.getBoolean("loginStatus"))
    }
}
