/*
 * Observes LiveData for the trip history screen, and its behavior depends on the type given at
 * construction. Type 0 treats any change as a signal to reload the history. Other types read the
 * value as an ApiResponse. A failure becomes a readable message and hides the list. Progress shows
 * the spinner only while the list is empty. Success either shows an empty-state message or loads
 * the trips into the adapter and refreshes it.
 */
package app.triphistory

import android.view.View
import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import co.cyteto.domain.entity.TripHistoryApiEntity
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class TripsObserver(private val fragment: TripHistoryFragment, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.loadTripHistory()
            else -> {
                // A null value matches no branch and falls through to the empty else branch.
                val state = value as ApiResponse<*>?
                when (state) {
                    is ApiResponse.Failure -> {
                        val tripHistoryAPIException: Throwable = state.e
                        var exferror = ""
                        // SocketTimeoutException is itself an IOException, so it must be checked
                        // first, or timeouts would be reported as having no connection.
                        exferror = when (tripHistoryAPIException) {
                            is SocketTimeoutException -> "Whoops! connection time out, try again!"
                            is IOException -> "No internet connection, try again!"
                            is HttpException -> {
                                // A missing body, a body that is not a JSON object, or an absent
                                // message field makes this throw. All of these fall back to the
                                // generic message.
                                try {
                                    // The server reports its error text in the error body's "message" field
                                    val jsonObject = JsonParser.parseString(
                                        tripHistoryAPIException.response()?.errorBody()?.string()
                                    ).asJsonObject
                                    val message = jsonObject["message"].asString
                                    if (message.isEmpty()) "Whoops! Something went wrong" else message
                                } catch (e: Exception) {
                                    "Unknown error occur, please try again!"
                                }
                            }
                            else -> "Unknown error occur, please try again!"
                        }
                        // The error is handed to the list controller, and the list itself is
                        // hidden.
                        fragment.listController.showError(exferror)
                        fragment.binding.tripHistoryRv.visibility = View.GONE
                    }
                    is ApiResponse.Progress -> {
                        // Checking for an empty list keeps the spinner from covering rows that are
                        // already shown while a reload runs.
                        if(fragment.adapter.itemCount == 0) {
                            fragment.showProgress(
                                state.loading,
                                fragment.binding.progressBarL.progressBarL
                            )
                        }
                    }
                    is ApiResponse.Success -> if ((state.data as List<*>).isEmpty()) {
                        // On an empty result the adapter's old trips are left as they are and only
                        // the empty state is shown.
                        fragment.listController.showEmpty(fragment.getString(R.string.no_trip_for_today_try_with_another_date)
                        )
                    } else {
                        // Resetting the controller clears any earlier error or empty state before
                        // the new rows appear.
                        fragment.listController.reset()
                        fragment.adapter.trips = state.data as List<TripHistoryApiEntity>
                        // The whole list is redrawn, because the trips were replaced all at once.
                        fragment.adapter.notifyDataSetChanged()
                    }
                    else -> {}
                }
            }
        }
    }
}
