package app.splash

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import javax.inject.Inject
import app.location.AuthViewModel
import splashbinding.SplashBinding
import app.trip.TripResponseObserver
import utils.activityScope
import utils.scopeFor
import viewmodel.ViewModelFactory

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Shared with the host activity, so the location request reaches the activity's instance.
     */
    private val authViewModel by activityViewModels<AuthViewModel>()

    private val splashViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory).get(SplashViewModel::class.java)
    }

    private lateinit var appVersion : String


    companion object{
        var instance : SplashFragment? = null
    }


    override fun U(savedInstanceState: Bundle?){
        super.U(savedInstanceState)
        // A missing argument shows an empty version label instead of failing.
        appVersion = arguments?.getString("app_version") ?: ""
    }


    override fun createBinding(): androidx.viewbinding.ViewBinding = SplashBinding.inflate(layoutInflater)

    override fun setupCallbacks(){
        scopeFor {
            SplashScopeHolder(
                requireContext().activityScope(),
                null
            )
        }.bindTo(this)
    }


    override fun onViewCreatedUi(savedInstanceState: Bundle?) {

        (binding as SplashBinding).appVersionTv.text = appVersion

        // Logged-in users fetch their profile. Everyone else goes straight to the location
        // request.
        if(splashViewModel.prefs.getBoolean("loginStatus")) fetchUserProfile()

        else authViewModel.requestLocation()

    }

    private fun fetchUserProfile(){
        // Observed with viewLifecycleOwner, so results stop once the view is destroyed even if the
        // fragment remains.
        splashViewModel.profileUseCase.execute(UserProfileApiUseCase.Params(
            platform = "android",
            deviceId = splashViewModel.prefs.getString("deviceId"),
            firebaseToken = splashViewModel.prefs.getString("firebaseToken")
        )).observe(viewLifecycleOwner, TripResponseObserver(this))
    }


    override fun X() {
        // instance is cleared before super.X() runs.
        instance = null
        super.X()
    }


}
