/*
 * Hosts the sign-up form. After injection supplies the view model factory and preferences, it
 * wires the back, profile image and register controls to ClickHandler with actions 0, 1 and 2, and
 * shows view-model messages as they arrive. The fragment holds the state that the handlers and
 * observers share: the picked profile image file, the lazily created SignUpViewModel, and an
 * activity-scoped AuthViewModel.
 */
package app.component

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.location.AuthViewModel
import app.prefs.OwnerRentalPreferences
import app.base.BaseFragment
import co.cyteto.busexpress.countermaster.databinding.FragmentSignupBinding
import utils.ViewBindingUtils.getAppComponent
import utils.ViewBindingUtils.createComponent
import java.io.File
import javax.inject.Inject
import app.extensions.getFragmentViewModel
import viewmodel.ViewModelFactory

class SignUpFragment : BaseFragment<FragmentSignupBinding>() {

    companion object {
        /**
         * A shared static reference to the fragment; onDestroyView() clears it so a finished fragment is not
         * kept alive through the companion.
         */
        @JvmField var instance : SignUpFragment? = null
    }

    var profileImageFile: File? = null

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Created on first access because appViewModelFactory is set only once injectDependencies has
     * run. Reading the factory earlier would throw for an uninitialized lateinit.
     */
    val viewModel by lazy {
        getFragmentViewModel(appViewModelFactory, SignUpViewModel::class.java)
    }

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it gets the
     * same instance.
     */
    val sharedViewModel: AuthViewModel by activityViewModels()

    override fun createBinding(): FragmentSignupBinding = FragmentSignupBinding.inflate(layoutInflater)

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {
        (binding!! as FragmentSignupBinding).signUpSv.isVerticalScrollBarEnabled = false
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and a recreated view registers a fresh one.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { showMessage(it) }
        })
        //navigate back
        (binding!! as FragmentSignupBinding).backBtn.setOnClickListener(ClickHandler(this,0))

        //pick profile image
        (binding!! as FragmentSignupBinding).profileIv.setOnClickListener(ClickHandler(this,1))

        (binding!! as FragmentSignupBinding).registrationBtn.setOnClickListener(ClickHandler(this,2))
    }

    private fun injectDependencies(component: SignUpComponent) {
        component.inject(this)
    }

    override fun injectDependencies() {
        // The component is built on the app-wide core component obtained from the context, and
        // inject then fills the two @Inject fields.
        injectDependencies(createComponent(this) {
            DaggerSignUpComponent.builder().coreComponent(getAppComponent(requireContext())).build()
        })
    }

    override fun onDestroyView() {
        instance = null
        super.onDestroyView()
    }
}
