package app.bidding

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponentImpl
import app.otp.VerifyOtpViewModel
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.usecase.ApiResponse
import di.ActivityLifecycleScope
import injection.ComponentProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import testing.Backend
import testing.appComponent
import testing.logIn
import ui.navigation.NavigationModule

/** A plain host for the trip request page. */
class TripsHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

object TripsFixture {
    const val PHONE = "01711000000"

    /** Fresh backend, the demo agent logged in with [status], and Green Line (both ways) cached. */
    fun start(status: String = "APPROVED") {
        val c = appComponent()
        logIn(Backend.restart(), c)
        c.getPreferenceManager().putString("userProfileStatus", status)
        runBlocking {
            c.getInsertSubscribedCompanyUseCase().execute(listOf(SubscribedCompanyLocalEntity(companyId = 1, companyName = "Green Line Paribahan", direction = "BOTH")))
            c.getInsertSubscribedCompanyBoardingPointUseCase().execute(listOf(
                SubscribedBoardingPointLocalEntity(companyId = 1, boardingPointId = 1, boardingName = "Kalabagan", direction = "UP"),
                SubscribedBoardingPointLocalEntity(companyId = 1, boardingPointId = 3, boardingName = "GEC Circle", direction = "DOWN")))
        }
    }

    /** The trip request page in a host activity. */
    fun launch(): Pair<TripsHostActivity, TripRequestFragment> {
        val activity = Robolectric.buildActivity(TripsHostActivity::class.java).setup().get()
        val fragment = TripRequestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Runs the main looper until [done] holds (the backend and Room answer on other threads). */
    fun waitUntil(done: () -> Boolean) = waitFor("the condition", done)
}
