/*
 * Drives the app's entry activity in Robolectric for login tests. Construction restarts Backend's
 * server first, then builds and resumes EntryActivity, runs the main looper and, if the screen
 * container does not hold the login fragment, asks the AuthViewModel to show it and waits for it.
 * Server answers come on other threads, so the helpers poll: until runs the main looper in 10 ms
 * steps until a value appears or 15 seconds pass, and waitFor, shows and waitForHome are built on
 * it. sendOtp and typeCode fill the login and verify bindings and click, and close takes the
 * activity down; the server keeps running until the next restart.
 */
package login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.location.AuthViewModel
import app.otp.VerifyOtpFragment
import co.cyteto.agent.EntryActivity
import co.cyteto.busexpress.countermaster.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import utils.ViewBindingUtils
import java.io.Closeable
import java.time.Duration

/** The entry screens as the agent uses them: EntryActivity on the login screen, against the backend stand-in. */
class AuthScreens : Closeable {
    /**
     * Initialized before the activity, so the activity only ever talks to a freshly seeded server
     * on port 8085, and the previous test's server is stopped first.
     */
    val server = Backend.restart()
    private val controller = Robolectric.buildActivity(EntryActivity::class.java).setup()
    val activity: EntryActivity = controller.get()
    val authViewModel: AuthViewModel = ViewModelProvider(activity)[AuthViewModel::class.java]
    /**
     * A getter, so each read asks the app component again rather than keeping one instance.
     */
    val prefs get() = ViewBindingUtils.getAppComponent(activity).preferenceManager
    /**
     * Every activity class name taken off the application's started-activity queue; each call
     * takes intents off that queue, so names are kept here for later calls to see.
     */
    private val started = ArrayList<String>()

    init {
        idle()
        if (current() !is LoginFragment) authViewModel.showLogin()
        waitFor<LoginFragment>()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.screenContainer)

    /**
     * A fragment of another type counts as not there yet, so this waits across screen changes.
     */
    inline fun <reified F : Fragment> waitFor(): F = until { current() as? F }

    /** Runs the main looper until [value] gives non-null (server answers arrive on other threads). */
    fun <T> until(value: () -> T?): T {
        // The deadline is wall-clock time: each pass moves the looper clock 10 ms and sleeps 5 ms
        // of real time for server threads.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // A little clock too: a snackbar replacing another waits for its animation.
            advance(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(5)
        }
        // The failure lists the current fragment and every text on screen, to show where the flow
        // stopped.
        throw AssertionError("timed out; screen: ${current()}, texts: ${texts()}")
    }

    /**
     * Matches a whole TextView text exactly, not a substring.
     */
    fun shows(text: String) = until { text.takeIf { texts().contains(it) } }

    /** Every text on screen, the snackbar's included. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        // Depth-first from the decor view, so texts come in view-tree order, hidden views
        // included.
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun string(id: Int): String = activity.getString(id)

    /** Class names of the activities started so far. */
    fun startedActivities(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes intents until the queue gives null or an intent without a component, then returns
        // all names so far.
        while (true) started.add(app.nextStartedActivity?.component?.className ?: return started)
    }

    /**
     * Only the recorded start request is checked; HomeActivity itself is not built here.
     */
    fun waitForHome() = until { "co.cyteto.home.HomeActivity".takeIf { startedActivities().contains(it) } }

    fun sendOtp(phone: String): VerifyOtpFragment {
        val login = waitFor<LoginFragment>()
        login.binding.mobileNumberEt.setText(phone)
        login.binding.nextBtn.performClick()
        return waitFor()
    }

    fun typeCode(verify: VerifyOtpFragment, code: String) {
        verify.binding.run {
            // One character per box, so code needs at least four characters: "1234" puts 1 to 4
            // into boxes 1 to 4, and a shorter code throws from substring.
            listOf(otpCode1, otpCode2, otpCode3, otpCode4).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
            verifyOtpBtn.performClick()
        }
    }

    override fun close() {
        // Idling after destroy lets posted lifecycle work finish before the next test.
        controller.pause().stop().destroy()
        idle()
    }
}
