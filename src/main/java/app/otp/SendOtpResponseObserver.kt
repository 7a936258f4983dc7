/*
 * Handles a send-OTP request. A success shows the server's message, disables the resend button and
 * restarts the two-minute countdown. A failure is mapped from its exception type to a user
 * message, and progress toggles the progress bar. The resend button stays disabled until the view
 * model's timer reports that it has finished.
 */
package app.otp

import androidx.lifecycle.Observer
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class SendOtpResponseObserver(private val fragment: VerifyOtpFragment) :
    Observer<ApiResponse<*>?> {
    override fun onChanged(apiResponse: ApiResponse<*>?) {
        if (apiResponse != null) {
            if (apiResponse is ApiResponse.Success<*>) {
                // Unchecked cast that assumes a successful send always carries a SendOtpApiEntity.
                val sendOtpApiEntity = (apiResponse as ApiResponse.Success<SendOtpApiEntity>).data
                fragment.showMessage(sendOtpApiEntity.apiResponseMessage)
                VerifyOtpFragment.getBinding(fragment).resendOtpBtn.setEnabled(false)
                fragment.viewModel.startResendOtpTimer()
            } else if (apiResponse is ApiResponse.Failure<*>) {
                val exception = apiResponse.e
                var message: String
                // Timeout is tested before IOException because SocketTimeoutException is a
                // subclass of it; in the reverse order, timeouts would get the connectivity
                // message instead.
                if (exception is SocketTimeoutException) {
                    message = "উফ! সংযোগের সময় শেষ, আবার চেষ্টা করুন!"
                } else if (exception is IOException) {
                    message = "আপনার ইন্টারনেট সংযোগ চেক করে, আবার চেষ্টা করুন!"
                } else if (exception is HttpException) {
                    message = try {
                        // The error body can be read only once. A missing body, JSON that is not
                        // an object, or a missing "message" field all throw and end in the fixed
                        // text in the catch.
                        val errorJsonString = exception.response()?.errorBody()?.string()
                        val errorJson = JsonParser.parseString(errorJsonString)
                            .asJsonObject
                        val errorMessage = errorJson["message"].asString
                        // An empty server message is replaced by a fixed text instead of being
                        // shown blank.
                        if (errorMessage.length == 0) "উফ! কিছু ভুল হয়েছে" else errorMessage
                    } catch (e: Exception) {
                        "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                    }
                } else {
                    message = "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                }
                fragment.showMessage(message)
            } else if (apiResponse is ApiResponse.Progress<*>) {
                val loading = (apiResponse as ApiResponse.Progress<Boolean>).loading
                fragment.showLoading(loading, VerifyOtpFragment.getBinding(fragment).progressBar)
            }
        }
    }
}
