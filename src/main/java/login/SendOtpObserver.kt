/*
 * Turns each ApiResponse from the OTP request into feedback on LoginFragment. Success shows the
 * server's message and sets the shared AuthViewModel status to true, which other screens of the
 * activity can observe. Failure maps the exception type to a message shown the same way, and
 * Progress toggles the fragment's progress bar with the loading flag. Null emissions are ignored.
 */
package login

import androidx.lifecycle.Observer
import co.cyteto.domain.entity.SendOtpApiEntity
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class SendOtpObserver(private val fragment: LoginFragment) : Observer<ApiResponse<SendOtpApiEntity>> {

    override fun onChanged(it: ApiResponse<SendOtpApiEntity>?) {
        it?.apply {
            when (this) {
                is ApiResponse.Success -> {
                    fragment.showMessage(
                        this.data.apiResponseMessage
                    )
                    // LiveData observers run on the main thread, so the value can be assigned
                    // directly here.
                    fragment.sharedViewModel.getStatus().value = true
                }
                is ApiResponse.Failure -> {
                    // SocketTimeoutException is a subclass of IOException, so it must be tested
                    // first to get its own message.
                    val errorMsg: String = when (val e = this.e) {
                        is SocketTimeoutException -> {
                            "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        }
                        is IOException -> {
                            "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        }
                        is HttpException -> {
                            try {
                                // Reads the error body as JSON and uses its message field. A
                                // missing body, non-JSON text or an absent field throws and falls
                                // to the generic message in the catch, while an empty message gets
                                // its own fallback.
                                val jsonObject =
                                    JsonParser.parseString(e.response()?.errorBody()?.string())
                                        .asJsonObject
                                val errorMessage = jsonObject["message"].asString
                                if (errorMessage.isEmpty()) {
                                    "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
                                } else {
                                    errorMessage
                                }
                            } catch (exception: Exception) {
                                "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                            }
                        }
                        else -> {
                            "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        }
                    }
                    // Every failure ends here, so exactly one message is shown per failed
                    // emission.
                    fragment.showMessage(
                        errorMsg
                    )
                }
                is ApiResponse.Progress -> fragment.showProgress(
                    loading,
                    fragment.binding.progressBar
                )
            }
        }
    }

}
