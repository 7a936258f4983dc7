/*
 * Routes clicks on the OTP screen either to navigation or to view-model calls. The phone number,
 * app secret and Firebase token come from the fragment's sharedPrefHelper. Both network actions
 * observe the returned LiveData with the fragment as lifecycle owner, so results reach
 * SendOtpResponseObserver or OtpCodeResponseObserver only while the fragment is active.
 */
package app.otp

import android.view.View
import app.ui.helpers.getTextTrimmed
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase

/**
 * type selects the action: 0 pops the back stack (back to login), 1 resends the OTP, and any other value submits
 * the entered code.
 */
class OtpClickListener(val fragment: VerifyOtpFragment, val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0 -> fragment.requireActivity().supportFragmentManager.popBackStack()
            1 -> {
                fragment.viewBinding.run {
                    // The resend button is hidden before the request is sent, so it can't be
                    // tapped again while this request is pending; this listener never shows it
                    // again.
                    resendOtpBtn.visibility = View.GONE
                    // Each resend click calls sendOtp again and attaches a new
                    // SendOtpResponseObserver to the LiveData it returns.
                    fragment.run { viewModel.sendOtp(
                        SendOtpApiUseCase.Params(
                            sharedPrefHelper.get("user_phone"),
                            sharedPrefHelper.get("appSecret")
                        )
                    ).observe(fragment, SendOtpResponseObserver(fragment)) }
                }
                Unit
            }
            else -> {
                fragment.viewBinding.run {
                    // The four boxes are joined in order. With box 1 "1", box 2 "2", box 3 empty
                    // and box 4 "4", otpCode is "124", and that code is still submitted because
                    // only a fully empty result is rejected.
                    val otpCode = otpCode1.getTextTrimmed() + otpCode2.getTextTrimmed() +
                            otpCode3.getTextTrimmed() + otpCode4.getTextTrimmed()
                    if (otpCode.isEmpty()) {
                        fragment.run { showMessage(getString(R.string.verify_your_code)) }
                    } else {
                        fragment.run {
                            viewModel.otpCodeLogin(
                                LoginApiUseCase.Params(
                                    sharedPrefHelper.get("user_phone"),
                                    otpCode,
                                    "YOUR_APP_KEY",
                                    sharedPrefHelper.get("firebaseToken")
                                )
                            ).observe(
                                fragment,
                                OtpCodeResponseObserver<Any?>(
                                    fragment,
                                    otpCode
                                )
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}
