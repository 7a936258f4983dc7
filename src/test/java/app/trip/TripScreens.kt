package app.trip

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.otp.VerifyOtpViewModel
import backend.BackendServer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await
import utils.ViewBindingUtils

/** What the home pages' tests share: the demo agent's login, a host activity, waiting, list rows. */
object TripScreens {
    const val PHONE = "01711000000"

    private fun done(response: Any?) = response is ApiResponse.Success<*> || response is ApiResponse.Failure<*>

    /** Logs the demo agent in through the app's own component, as the OTP screen does. */
    fun logIn(server: BackendServer) = testing.logIn(server)

    /** Shows fragment in an activity of the app's theme, the way the home pager shows its pages. */
    fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Runs the main looper until condition holds (network answers arrive on it). */
    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, condition)

    /** The row view at position, laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun snackbarText(activity: AppCompatActivity): String? =
        activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
