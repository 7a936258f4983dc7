/*
 * Observer for two feeds on the trip request fragment, chosen by action. Action 0 receives
 * ApiResponse states for the trip request list, and any other action receives a list of boarding
 * points. For action 0, Success appends trips to the adapter or shows the empty state, Failure
 * turns the exception into a message for errorUi, and Progress drives the spinner. The boarding
 * point branch checks the company field and then opens a list dialog whose taps go to
 * BoardingPointClickListener. value is typed Any?, so each branch casts it to the type its feed
 * emits.
 */
package app.bidding

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class TripRequestObserver(
    private val fragment: TripRequestFragment,
    private val action: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(fragment) {
            when (action) {
                0 -> {
                    when (value) {
                        is ApiResponse.Success<*> -> {
                            // The empty state appears only when the response is empty and the
                            // adapter holds nothing. An empty response after earlier results
                            // leaves the rows in place.
                            if ((value as ApiResponse.Success<List<AvailableTripRequestApiEntity>>).data.isEmpty() && adapter.itemCount <= 0) {
                                errorUi.showEmpty(getString(R.string.no_trip_request_found))
                            } else {
                                // Rows are appended and never replaced, so repeated Success
                                // emissions add to the list.
                                adapter.trips.addAll(value.data)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        is ApiResponse.Failure<*> -> {
                            // Order matters here: SocketTimeoutException is a subclass of
                            // IOException, so it is checked first to get its own message. An
                            // HttpException falls through to the later branch.
                            errorUi.showError(
                                when (value.e) {
                                    is SocketTimeoutException -> "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                    is IOException -> "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                    is HttpException -> {
                                        try {
                                            // A missing response or error body yields null, which
                                            // leads to the fixed fallback message.
                                            val responseBody =
                                                value.e.response()?.errorBody()
                                                    ?.string()

                                            if (responseBody != null) {
                                                // The body must be a JSON object with a string
                                                // message field. An empty message is replaced by a
                                                // fixed text. A missing field, a non-object body or
                                                // malformed JSON throws, and the catch below turns
                                                // that into the generic message.
                                                JsonParser.parseString(responseBody).asJsonObject.run {
                                                    (get("message").asString).ifEmpty { "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" }
                                                }
                                            } else {
                                                "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                            }
                                        } catch (e: Exception) {
                                            "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                        }

                                    }
                                    else -> "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                }
                            )
                        }
                        is ApiResponse.Progress<*> -> {
                            // The spinner is driven only while the list is empty, so later loads
                            // do not cover rows already shown.
                            if (adapter.itemCount == 0) showProgress(
                                value.loading,
                                binding.progressBarL.progressBarL
                            )
                        }
                    }
                }
                else -> {
                    // This is an unchecked cast: the boarding point feed observed by
                    // BidActionClickListener's action 1 emits this list type.
                    value as List<SubscribedBoardingPointLocalEntity>

                    if (value.isNotEmpty()) {
                        // The company is checked through the dialog field's text rather than
                        // selectedCompanyId.
                        if (dialogConfirmBid.chooseBusCompanyEt.text.isEmpty()) {
                            showMessage(getString(R.string.select_a_company))
                        } else {
                            AlertDialog.Builder(fragment.requireActivity()).also { dialog ->
                                val adapter = ArrayAdapter(
                                    fragment.requireActivity(),
                                    R.layout.item_dialog,
                                    value.map { it.boardingName }
                                )

                                // The adapter lists names in the same order as value, so the
                                // tapped index maps back to the matching entity.
                                dialog.setAdapter(
                                    adapter,
                                    BoardingPointClickListener(fragment, value)
                                )


                                // Builder.show() both creates and displays the dialog.
                                dialog.show()
                            }
                        }
                    } else {
                        showMessage("Boarding Point not found")
                    }
                }
            }
        }
    }
}
