/*
 * Checks that the profile screen shows the name, phone and email from preferences, reads them
 * again when it resumes, and opens the editor. The ActivityController is kept so that the same
 * instance can be paused and resumed. The binding fetched once stays valid across that cycle.
 */
package co.cyteto.ownerprofile

import android.os.Looper
import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appComponent

@RunWith(RobolectricTestRunner::class)
class OwnerProfileActivityTest {

    private val prefs = appComponent().preferenceManager

    @Test
    fun showsTheSavedProfileOnEachResumeAndOpensTheEditor() {
        prefs.putString("name", "Demo Agent")
        prefs.putString("user_phone", "01711000000")
        prefs.putString("email", "demo.agent@example.com")
        val controller = Robolectric.buildActivity(OwnerProfileActivity::class.java).setup()
        val binding = controller.get().binding
        assertEquals("Demo Agent", binding.nameTv.text.toString())
        assertEquals("01711000000", binding.phoneNumberTv.text.toString())
        assertEquals("demo.agent@example.com", binding.emailTv.text.toString())

        // A name saved meanwhile (by the editor) shows when the screen comes back.
        prefs.putString("name", "New Name")
        // Pausing and resuming the same controller is enough for the newly saved name to show.
        controller.pause().resume()
        assertEquals("New Name", binding.nameTv.text.toString())

        binding.editProfileBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The editor's intent is recorded by Robolectric, not launched.
        assertEquals(EditOwnerProfileActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
