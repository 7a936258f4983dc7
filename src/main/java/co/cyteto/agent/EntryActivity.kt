package co.cyteto.agent

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.ActivityEntryBinding
import app.splash.SplashFragment
import ui.navigation.RegistrationObserver
import ui.navigation.HomeNavigator as SplashObserver
import ui.navigation.MultiCallback as TaskCallback
import ui.navigation.PairedCallback as UpdateInfoListener
import ui.navigation.VerifyOtpObserver
import ui.navigation.WelcomeScreenObserver
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.location.AuthViewModel

class EntryActivity : BaseActivity<ActivityEntryBinding>() {

    private val viewModel: AuthViewModel by viewModels()

    val UPDATE_REQUEST_CODE = 1000001
    private val appVersion = "1.0.1"

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateUi(savedInstanceState: Bundle?) {

        // Checking for Application Update
        checkForAppUpdate()

        // Subscribing for responses from Authentication ViewModel
        viewModel.splashState.observe(this, SplashObserver(this))
        viewModel.welcomeState.observe(this, WelcomeScreenObserver<Boolean>(this))
        viewModel.verifyOtpState.observe(this, VerifyOtpObserver<Boolean>(this))
        viewModel.registrationState.observe(this, RegistrationObserver<Boolean>(this))

    }

    override fun inflateBinding() = ActivityEntryBinding.inflate(layoutInflater)

    private fun checkForAppUpdate() {
        val context = appContext
        // The application context is preferred so the update manager does not hold this
        // activity after it is destroyed.
        val appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Listeners run on the main thread, so the update listener and failure callback can touch
        // this activity's UI.
        val executor = TaskExecutors.MAIN_THREAD

        // Checks the update state once the info is available
        appUpdateInfoTask.addOnSuccessListener(executor, UpdateInfoListener(appUpdateManager, this))

        // failure case
        appUpdateInfoTask.addOnFailureListener(executor, TaskCallback(this))
    }

    fun showSplashFragment() {

        val bundle = Bundle()
        bundle.putString("app_version" ,appVersion)

        // One SplashFragment instance is reused across calls and kept in a static field. Its
        // arguments are replaced each time; it is added only when not added already.
        if (SplashFragment.instance == null) {
            SplashFragment.instance = SplashFragment()
        }
        val splashFragment = SplashFragment.instance
        splashFragment?.arguments = bundle

        splashFragment?.takeUnless { it.isAdded }?.let { fragment->
            supportFragmentManager.commit {
                // This adds without a back-stack entry, so Back does not remove the splash screen
                // through the branch in onBackPressed.
                add(R.id.screenContainer, fragment)
            }
        }
    }

    override fun onBackPressed() {
        // Fragments on the back stack are popped one at a time. The activity finishes only when
        // the stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the update flow with this code checks for an update again, so the check
        // repeats until none is pending.
        if (requestCode == UPDATE_REQUEST_CODE) {
            checkForAppUpdate()
        }
    }

    override fun setupCallbacks() {}
}
