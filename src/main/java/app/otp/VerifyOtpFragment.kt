/*
 * Runs the OTP entry screen: four code fields, a verify button, a resend button gated by a
 * countdown, and a back control. The view model comes from the fragment's own store through the
 * injected factory. AuthViewModel comes from the host activity's store, so it is shared with
 * anything else scoped to that activity. Clicks are passed to OtpClickListener with a numeric code
 * for each action. The response observers reach back into this fragment for its view models,
 * preferences and binding. injectDependencies must run before viewModel is first read, because the
 * lazy needs the injected factory.
 */
package app.otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.location.AuthViewModel
import app.base.BaseFragment
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.VerifyOtpBinding
import app.prefs.OwnerRentalPreferences
import utils.ViewBindingUtils
import javax.inject.Inject

class VerifyOtpFragment : BaseFragment<VerifyOtpBinding>() {
    @Inject lateinit var sharedPrefHelper: OwnerRentalPreferences

    @Inject lateinit var factory: VerifyOtpViewModelFactory
    val viewModel: VerifyOtpViewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(
            VerifyOtpViewModel::class.java
        )
    }
    /**
     * Scoped to the host activity's store, so the same instance, including the newUserLiveData
     * flag set by OtpCodeResponseObserver, is returned to any caller using that activity.
     */
    val authViewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        { requireActivity().getViewModelStore() },
        { requireActivity().defaultViewModelProviderFactory })

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {
        // Trimming drops every character up to and including a space from both ends, so a
        // whitespace-only field counts as empty; for example, " 7 " becomes "7".
        binding.verifyOtpBtn.setOnClickListener { view: View? ->
            val otpCode1 =
                binding.otpCode1.text
                    .toString().trim { it <= ' ' }
            val otpCode2 =
                binding.otpCode2.text
                    .toString().trim { it <= ' ' }
            val otpCode3 =
                binding.otpCode3.text
                    .toString().trim { it <= ' ' }
            val otpCode4 =
                binding.otpCode4.text
                    .toString().trim { it <= ' ' }
            // Each of the four fields must hold at least one character. Otherwise the click stops
            // here, and nothing is stored or passed on.
            if (otpCode1.length < 1 || otpCode2.length < 1 || otpCode3.length < 1 || otpCode4.length < 1) {
                showMessage(getString(R.string.invaid_otp))
                return@setOnClickListener
            }
            // Concatenated in field order, so 1, 2, 3, 4 gives "1234". It is stored before
            // OtpClickListener runs.
            sharedPrefHelper.putString("otpCode", "$otpCode1$otpCode2$otpCode3$otpCode4")
            OtpClickListener(this, 2).onClick(view)
        }
        // Bound to the view lifecycle, so a rebuilt view replaces these observers instead of
        // adding to them.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer { message: String? ->
            if (message != null) showMessage(message)
        })
        // Shows the phone number saved earlier under "user_phone".
        binding.mobileNumberTv.setText(sharedPrefHelper.getString("user_phone"))
        viewModel.timerLiveData.observe(viewLifecycleOwner, Observer { s: String? ->
            if (s != null) {
                binding.timerTv.setText(s)
            }
        })
        // On the final tick this shows "00:00" and also re-enables and reveals the resend button.
        // It is the only place in this file that turns the button back on.
        viewModel.timerFinishedLiveData
            .observe(viewLifecycleOwner, Observer { s: String? ->
                if (s != null) {
                    binding.timerTv.setText(s)
                    binding.resendOtpBtn.setEnabled(true)
                    binding.resendOtpBtn.setVisibility(View.VISIBLE)
                }
            })
        // Each filled field moves focus forward: 1 to 2, 2 to 3, 3 to 4. The fourth field has no
        // watcher, so focus stays there.
        binding.otpCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?, i: Int,
                i1: Int, i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > 0) {
                    binding.otpCode2.requestFocus()
                }
            }
        })
        binding.otpCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?, i: Int,
                i1: Int, i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > 0) {
                    binding.otpCode3.requestFocus()
                }
            }
        })
        binding.otpCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?, i: Int,
                i1: Int, i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > 0) {
                    binding.otpCode4.requestFocus()
                }
            }
        })
        // Only fields 2 to 4 get key listeners, and each is given its own position minus one.
        binding.otpCode2.setOnKeyListener(OtpKeyListener(this, 0))
        binding.otpCode3.setOnKeyListener(OtpKeyListener(this, 1))
        binding.otpCode4.setOnKeyListener(OtpKeyListener(this, 2))
        binding.resendOtpBtn.setOnClickListener { view: View? ->
            OtpClickListener(this, 1).onClick(view)
        }
        binding.backFl.setOnClickListener { view: View ->
            OtpClickListener(this, 0).onClick(view)
        }
        // Each new view starts with resend disabled and the countdown running.
        // SendOtpResponseObserver repeats this after each successful resend.
        binding.resendOtpBtn.setEnabled(false)
        viewModel.startResendOtpTimer()
    }

    override fun createBinding(): VerifyOtpBinding {
        return VerifyOtpBinding.inflate(layoutInflater)
    }

    override fun injectDependencies() {
        ViewBindingUtils.buildComponent(this, VerifyOtpViewModelInitializer(this)).inject(this)
    }

    /**
     * Clears the static reference before the view is torn down.
     */
    override fun onDestroyView() {
        instance = null
        super.onDestroyView()
    }

    companion object {
        @JvmField var instance : VerifyOtpFragment? = null

        // Gives the response observers access to the fragment's binding
        @JvmStatic
        fun getBinding(fragment: VerifyOtpFragment): VerifyOtpBinding = fragment.binding
    }
}
