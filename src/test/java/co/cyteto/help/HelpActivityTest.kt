/*
 * Runs the help screen through Robolectric's full lifecycle, then checks its action bar and the
 * intents fired by the call and email buttons. Robolectric records started activities instead of
 * launching them, so each click is read back with nextStartedActivity in the order it happened.
 */
package co.cyteto.help

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.ActionBar
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.ActivityHelpBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Help: its title and up arrow in the action bar; call dials the support number; email opens a chooser addressed to support. */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    @Test
    fun callDialsSupportAndEmailOpensAChooser() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The binding is cast to the generated layout binding to reach the two buttons.
        val views = help.binding as ActivityHelpBinding
        assertEquals("Help", help.supportActionBar!!.title)
        // The up arrow is one bit in displayOptions and is tested with a mask.
        assertTrue(help.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        views.callBtn.performClick()
        val dial = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", help.getString(R.string.support_call), null), dial.data)

        views.emailBtn.performClick()
        val chooser = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the email intent in EXTRA_INTENT. The untyped getParcelableExtra is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(Uri.fromParts("mailto", help.getString(R.string.support_email), null), email.data)
    }
}
