/*
 * Handles the result of a bid cancellation for one row of the pending-bid list. On success it
 * confirms, removes that row from the fragment's adapter and closes the dialog. On failure it
 * turns the exception into a message for the fragment. The fragment, row position and dialog are
 * fixed at construction, so each instance serves one cancellation.
 */
package app.trip

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class CancelBidResponseObserver(
    val fragment: PendingBidFragment,
    val position: Int,
    val dialog: AlertDialog) : Observer<Any> {
    override fun onChanged(response: Any) {
        // The cast throws if anything but an ApiResponse arrives; Progress responses match no
        // branch below and are ignored.
        response as ApiResponse<*>
        when {
            response is ApiResponse.Success<*> -> {
                fragment.showMessage(fragment.getString(R.string.bid_cancel_success))
                // Checked before the removal, so a count of 1 means the row being cancelled is the
                // last one: the empty view is shown, then that row is removed.
                if(fragment.adapter.itemCount <= 1) {
                    fragment.errorUi.showEmpty(fragment.getString(R.string.trip_pending_empty))
                }
                if(fragment.adapter.trips.size > 0) {
                    fragment.adapter.trips.removeAt(position)
                }
                fragment.adapter.notifyItemRemoved(position)
                dialog.dismiss()
            }
            response is ApiResponse.Failure<*> -> {
                // SocketTimeoutException is tested before IOException because it is a subclass of
                // it and would otherwise get the no-internet text.
                val errorMsg = when(response.e) {
                    is SocketTimeoutException -> {
                        "Whoops! connection time out, try again!"
                    }
                    is IOException -> {
                        "No internet connection, try again!"
                    }
                    is HttpException -> {
                        try {
                            val errorJsonString = response.e.response()?.errorBody()?.string()
                            // A null body, non-object JSON or a missing message key throws here
                            // and falls through to the generic text in the catch.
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
                // The dialog is not dismissed on failure, so it stays open.
                fragment.showError(errorMsg)
            }
        }
    }
}
