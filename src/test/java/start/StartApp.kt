package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Starts the program (README): the backend stand-in on the app's base-URL port, then the launcher
 * activity of the manifest under Robolectric, and prints the texts of each screen it shows.
 * Run it with `mvn -B -ntp -q test -Dtest=StartApp`; `mvn test` leaves it out.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {

    @Test
    fun start() {
        val server = BackendServer.start(8085)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<AppCompatActivity>
            val controller = Robolectric.buildActivity(launcher, Intent(launch))
            // Each screen is printed as it comes up (the entry screens are fragments).
            controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    println("== ${f.javaClass.simpleName} shows:\n  " + texts(f.requireView()).joinToString("\n  "))
                }
            }, true)
            controller.setup()
            val deadline = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.let { "[$it]" } ?: "" }).filter { it.isNotEmpty() }
        else -> emptyList()
    }
}
