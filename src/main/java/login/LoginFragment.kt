/*
 * Hosts the login screen. It builds its Dagger component to receive the view model factory, then
 * hands the next button to LoginClickListener, which reads this fragment's binding and view
 * models. Error messages from LoginViewModel are shown as they arrive, and the activity-scoped
 * AuthViewModel lets SendOtpObserver report success to the rest of the same activity.
 */
package login

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.location.AuthViewModel
import app.base.BaseFragment
import co.cyteto.busexpress.countermaster.databinding.FragmentLoginBinding
import viewmodel.ViewModelFactory
import app.extensions.getFragmentViewModel
import utils.ViewBindingUtils.getAppComponent
import utils.ViewBindingUtils.createComponent
import javax.inject.Inject

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    companion object {
        @JvmField
        var instance: LoginFragment? = null
    }

    override fun injectDependencies() {
        createComponent(this) {
            DaggerLoginComponent.builder()
                .coreComponent(getAppComponent(requireContext()))
                .build()
        }.inject(this)
    }

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Built on first access, so injectDependencies must have run by then, or reading the lateinit
     * factory throws.
     */
    val loginViewModel: LoginViewModel by lazy {
        getFragmentViewModel(appViewModelFactory, LoginViewModel::class.java)
    }

    val sharedViewModel: AuthViewModel by activityViewModels()

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops delivery once the view is gone; null messages
        // are skipped.
        loginViewModel.errorMessage.observe(viewLifecycleOwner) { msg -> msg?.let { showError(msg) } }
        binding.nextBtn.setOnClickListener(LoginClickListener(this))
    }

    override fun createBinding() = FragmentLoginBinding.inflate(layoutInflater)


    // Drops the static reference to this fragment when it is torn down.
    override fun onDestroyView() {
        instance = null
        super.onDestroyView()
    }

}
