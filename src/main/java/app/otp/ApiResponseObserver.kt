/*
 * Turns each ApiResponse emitted to this observer into effects on VerifyOtpFragment. Success calls
 * the auth view model's onAuthSuccess, failure shows a message chosen by exception type, and
 * progress toggles the fragment's progress bar.
 */
package app.otp

import androidx.lifecycle.Observer
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class ApiResponseObserver<T>(val fragment: VerifyOtpFragment): Observer<Any?> {

    override fun onChanged(t: Any?) {
        t?.let {
            when (val response = it as ApiResponse<*>) {
                is ApiResponse.Success<*> -> fragment.run { authViewModel.onAuthSuccess() }
                is ApiResponse.Failure -> fragment.run {
                    // SocketTimeoutException must be matched before IOException because it is a
                    // subclass of it; in the reverse order a timeout would get the general
                    // connection message.
                    showMessage(when (val throwable = response.e) {
                        is SocketTimeoutException -> "উফ! সংযোগের সময় শেষ, আবার চেষ্টা করুন!"
                        is IOException -> "আপনার ইন্টারনেট সংযোগ চেক করে, আবার চেষ্টা করুন!"
                        is HttpException -> try {
                            // For HTTP errors, the "message" field of the JSON error body is
                            // shown. An empty message falls back to a generic text, and a missing
                            // field or an unparsable body ends in the catch.
                            JsonParser.parseString(throwable.response()?.errorBody()?.string()).asJsonObject.get("message").asString.ifEmpty {
                                "উফ! কিছু ভুল হয়েছে"
                            }
                        } catch (e: Exception) {
                            "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                        }
                        else -> "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                    })
                }
                is ApiResponse.Progress -> fragment.run { showProgress(response.loading, binding.progressBar) }
            }
        }
    }
}
