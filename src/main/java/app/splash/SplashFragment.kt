/*
 * Shows the splash screen with a version string taken from the fragment arguments, then routes by
 * the stored login flag. A logged-in user triggers a profile request whose LiveData result goes to
 * TripResponseObserver, and anyone else is sent to login through the activity-scoped
 * AuthViewModel. splashViewModel is created lazily on first use, so appViewModelFactory must
 * already be injected by then.
 */
package app.splash

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import javax.inject.Inject
import app.location.AuthViewModel
import co.cyteto.busexpress.countermaster.databinding.SplashBinding
import app.trip.TripResponseObserver
import utils.activityScope
import utils.scopeFor
import viewmodel.ViewModelFactory

class SplashFragment : BaseFragment<SplashBinding>() {

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Shared with the host activity, so the next screen is shown by the activity's instance.
     */
    val authViewModel by activityViewModels<AuthViewModel>()

    /**
     * Scoped to this fragment rather than the activity, so its use case is cleared when the
     * fragment's ViewModel store is cleared.
     */
    private val splashViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory).get(SplashViewModel::class.java)
    }

    private lateinit var appVersion : String


    companion object{
        var instance : SplashFragment? = null
    }


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves the version text empty instead of leaving
        // appVersion uninitialized for the later read.
        appVersion = arguments?.getString("app_version") ?: ""
    }


    override fun createBinding() = SplashBinding.inflate(layoutInflater)

    override fun injectDependencies(){
        scopeFor {
            SplashComponent(
                requireContext().activityScope(),
                null
            )
        }.bindTo(this)
    }


    override fun onViewCreatedUi(savedInstanceState: Bundle?) {

        binding.appVersionTv.text = appVersion

        // Logged-in users fetch their profile. Everyone else goes straight to the login screen.
        if(splashViewModel.prefs.getBoolean("loginStatus")) fetchUserProfile()

        else authViewModel.showLogin()

    }

    /**
     * Sends the device id and token read from preferences, and observes with viewLifecycleOwner so
     * the observer stops when the view is destroyed.
     */
    fun fetchUserProfile(){
        splashViewModel.profileUseCase.execute(UserProfileApiUseCase.Params(
            deviceType = "android",
            deviceId = splashViewModel.prefs.getString("deviceId"),
            deviceToken = splashViewModel.prefs.getString("firebaseToken")
        )).observe(viewLifecycleOwner, TripResponseObserver(this))
    }


    override fun onDestroyView() {
        // instance is cleared before super.onDestroyView() runs.
        instance = null
        super.onDestroyView()
    }


}
