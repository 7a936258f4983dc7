/*
 * Handles the result of submitting an OTP code. A success starts a profile fetch, a failure leads
 * either to the new-user path or to a message, and progress toggles the fragment's progress bar.
 * The code passed in is used only by the 404 branch, which stores it.
 */
package app.otp

import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import app.errors.ErrorMessages

class OtpCodeResponseObserver<T>(
    private val fragment: VerifyOtpFragment,
    private val otpCode: String,
) :
    Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            if (t is ApiResponse.Success<*>) {
                // First Time User get its profile details
                val viewModel = fragment.viewModel
                // The profile request sends the fixed platform "android" with the device id and
                // Firebase token read from preferences. Its result is observed with the fragment
                // itself as lifecycle owner.
                viewModel.profileApiUseCase.execute(
                    UserProfileApiUseCase.Params(
                        "android",
                        viewModel.sharedPrefHelper.getString("deviceId"),
                        viewModel.sharedPrefHelper.getString("firebaseToken")
                    )
                ).observe(fragment, ApiResponseObserver<Any?>(fragment))
            } else if (t is ApiResponse.Failure<*>) {
                val failureException = t.e

                // A 404 means a new user: save the otp code and raise the new-user flag
                if (ErrorMessages.getStatusCode(failureException) == 404) {
                    fragment.sharedPrefHelper.putString("otpCode", otpCode)
                    fragment.authViewModel.newUserLiveData.setValue(true)
                } else if (ErrorMessages.getErrorMessage(failureException) == "Invalid OTP code") {
                    fragment.showMessage(fragment.getString(R.string.invalid_code))
                } else {
                    fragment.showMessage(ErrorMessages.getErrorMessage(failureException))
                }
            } else if (t is ApiResponse.Progress<*>) {
                // Unchecked cast that assumes every Progress carries a Boolean.
                val loading = (t as ApiResponse.Progress<Boolean>).loading
                fragment.showLoading(loading, VerifyOtpFragment.getBinding(fragment).progressBar)
            }
        }
    }
}
