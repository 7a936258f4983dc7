/*
 * Reacts to each state of the registration LiveData for the sign-up fragment. A success shows the
 * server's message and starts the profile request, a failure becomes a user-facing error text, and
 * progress toggles the form's progress bar. T is generic, so the concrete response type is checked
 * at runtime. Null values, and values that match none of the three ApiResponse cases, are ignored.
 */
package app.component

import androidx.lifecycle.Observer
import app.trip.TripResponseObserver
import co.cyteto.domain.entity.UserRegistrationApiEntity
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import co.cyteto.busexpress.countermaster.databinding.FragmentSignupBinding
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class RegistrationObserver<T>(private val fragment: SignUpFragment):Observer<T> {
    override fun onChanged(t: T?) {
        t?.let { response ->
            when(response){
                is ApiResponse.Success<*>->{
                    with(fragment){
                        // The success payload is cast to UserRegistrationApiEntity; a success
                        // carrying any other type would throw a ClassCastException here.
                        showMessage((response.data as UserRegistrationApiEntity).apiResponseMessage)
                        // The profile request only starts after registration succeeds, because the
                        // auth token is stored by SignUpResponseMapper first.
                        viewModel.getUserProfileData().observe(viewLifecycleOwner, TripResponseObserver(fragment))
                    }
                }
                is ApiResponse.Failure<*>->{
                    with(fragment) {
                        // The first text is the default for any failure not matched below,
                        // including exceptions of other types.
                        var errorMessage = "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        // SocketTimeoutException is checked before IOException because it is a
                        // subclass of IOException. In the reverse order, timeouts would get the
                        // connection message instead of their own.
                        if (response.e is SocketTimeoutException) errorMessage = "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        else if (response.e is IOException) errorMessage = "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        else if (response.e is HttpException) {
                            with(response.e) {
                                try {
                                    // For an HTTP error, the text comes from the "message" field
                                    // of the JSON error body. A missing body, non-JSON text or a
                                    // missing field throws inside the try and falls back to the
                                    // generic text. An empty field gets its own fallback.
                                    val jsonMessage = response()?.errorBody()?.string()
                                    errorMessage =
                                        JsonParser.parseString(jsonMessage).asJsonObject["message"].asString
                                    if (errorMessage.isEmpty())
                                        errorMessage = "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
                                } catch (e: Exception) {
                                    errorMessage =
                                        "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                }

                            }
                        }

                        showError(errorMessage)
                    }
                }
                is ApiResponse.Progress<*>->{
                    with(fragment){
                        showLoading(response.loading,(binding!! as FragmentSignupBinding).progressBar)
                    }

                }
            }
        }
    }
}
