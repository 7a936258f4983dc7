/*
 * Turns ApiResponse values into screen updates for three fragments: the pending-bid list, sign-up
 * and splash. The constructor overload that is used fixes observerType and the stored fragment
 * together. onChanged branches on that type and casts the fragment back. The pending-bid branch
 * fills the adapter or shows the empty, error or loading state. Sign-up hands success and failure
 * to its shared view model. Splash hands success to its view model and, on failure, either hands
 * it on too or shows a blocking retry dialog.
 */
package app.trip

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.databinding.FragmentSignupBinding
import app.component.SignUpFragment
import app.errors.ErrorMessages
import app.splash.RetryClickListener
import app.splash.SplashFragment
import app.ui.helpers.DialogClickListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import co.cyteto.busexpress.countermaster.databinding.CurrentTripBinding
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

// One observer class serves three screens; observerType selects which fragment it handles.
class TripResponseObserver : Observer<Any> {

    /**
     * Set only by the constructors, so it always matches the class of fragment; the casts in
     * onChanged depend on that.
     */
    val observerType: Int
    val fragment: Any

    constructor(fragment: SignUpFragment) {
        observerType = SIGN_UP_OBSERVER
        this.fragment = fragment
    }

    constructor(fragment: SplashFragment) {
        observerType = SPLASH_OBSERVER
        this.fragment = fragment
    }

    constructor(fragment: PendingBidFragment) {
        observerType = TRIP_OBSERVER
        this.fragment = fragment
    }

    /**
     * Each branch casts res to ApiResponse and throws on any other value.
     */
    override fun onChanged(res: Any) {
        when(observerType) {
            TRIP_OBSERVER -> {
                res as ApiResponse<*>
                val fragment = this.fragment as PendingBidFragment

                when (res) {
                    is ApiResponse.Success<*> -> {
                        // A payload that is not a List throws on this cast.
                        val data = res.data as List<*>
                        // The data is appended, not swapped in, so the list relies on onResume
                        // having cleared it. An empty result leaves the adapter untouched and
                        // shows the empty message instead.
                        if (data.isNotEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            (fragment.adapter.trips as MutableList<Any?>).addAll(data)
                            fragment.adapter.notifyDataSetChanged()
                        } else {
                            fragment.errorUi.showEmpty(fragment.getString(R.string.trip_pending_empty))
                        }
                    }
                    is ApiResponse.Failure<*> -> {
                        // Same mapping as the cancel observer: SocketTimeoutException must precede
                        // its superclass IOException. Any failure to read the message field of an
                        // HTTP error body falls back to the generic text.
                        val errorMsg = when(res.e) {
                            is SocketTimeoutException -> {
                                "Whoops! connection time out, try again!"
                            }
                            is IOException -> {
                                "No internet connection, try again!"
                            }
                            is HttpException -> {
                                try {
                                    val errorJsonString = res.e.response()?.errorBody()?.string()
                                    val errorObject = JsonParser.parseString(errorJsonString).asJsonObject
                                    val errorMsg =  errorObject.get("message").asString
                                    if(errorMsg.isEmpty()) {
                                        "Whoops! Something went wrong"
                                    } else {
                                        errorMsg
                                    }
                                } catch (e: Exception) {
                                    "Unknown error occur, please try again!"
                                }

                            }
                            else -> {
                                "Unknown error occur, please try again!"

                            }
                        }
                        // The error UI has the fragment as its refresh listener, so its retry path
                        // leads to onRetry and a new fetch.
                        fragment.errorUi.showError(errorMsg)
                    }
                    is ApiResponse.Progress<*> -> {
                        // res.loading toggles the progress bar inside the trip screen's binding.
                        fragment.showLoading(res.loading,
                                (fragment.binding!! as CurrentTripBinding).progressBarL.progressBarL)
                    }
                    else -> {}
                }
            }
            // Sign-up leaves success and failure to sharedViewModel; only progress is drawn here.
            SIGN_UP_OBSERVER -> {
                res as ApiResponse<*>
                val fragment = this.fragment as SignUpFragment
                when(res) {
                    is ApiResponse.Success<*> -> {
                        fragment.sharedViewModel.onSuccess()
                    }
                    is ApiResponse.Failure<*> -> {
                        fragment.sharedViewModel.onFailure()
                    }
                    is ApiResponse.Progress<*> -> {
                        fragment.showLoading(res.loading, (fragment.binding!! as FragmentSignupBinding).progressBar)
                    }
                    else -> {}
                }
            }
            else -> {
                // Every type other than the two above lands here, so SPLASH_OBSERVER needs no
                // branch of its own; Progress is ignored for splash.
                res as ApiResponse<*>
                val fragment = this.fragment as SplashFragment
                when(res) {
                    is ApiResponse.Success<*> -> {
                        fragment.authViewModel.onSuccess()
                    }
                    is ApiResponse.Failure<*> -> {
                        // Statuses other than 400-402 show a dialog with a retry button
                        if(ErrorMessages.getStatusCode(res.e) != 400 && ErrorMessages.getStatusCode(res.e) != 401 && ErrorMessages.getStatusCode(res.e) != 402) {
                            val errorMessage = ErrorMessages.getErrorMessage(res.e)
                            val activity = fragment.requireActivity()
                            val buttonText = fragment.getString(R.string.refresh)
                            val callBack = RetryClickListener(fragment)
                            // The dialog cannot be cancelled, so its refresh button, routed
                            // through RetryClickListener, is the only way to close it.
                            AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(buttonText, DialogClickListener(callBack))
                                    .show()
                        } else {
                            // A 400, 401 or 402 status goes to the view model instead of a dialog.
                            fragment.authViewModel.onFailure()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * onChanged compares observerType against these values to pick a branch.
     */
    companion object {
        const val TRIP_OBSERVER = 0
        const val SIGN_UP_OBSERVER = 2
        const val SPLASH_OBSERVER = 3
    }
}
