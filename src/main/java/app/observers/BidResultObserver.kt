/*
 * Turns LiveData emissions into UI effects, with the branch fixed by which public constructor
 * created the observer. Each public constructor pins owner and target to concrete types, and
 * onChanged casts them back according to mode, so keeping the primary constructor private keeps
 * mode and object types consistent. For the two API modes only ApiResponse.Success and
 * ApiResponse.Failure are acted on; any other emission is ignored.
 */
package app.observers

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import app.bidding.MyCreditCallback
import app.bidding.TripRequestFragment
import app.errors.ErrorMessages
import app.extensions.showDialogWithCallback
import app.triphistory.TripDetailsFragment
import app.triphistory.TripHistoryFragment
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.TripHistoryApiEntity
import co.cyteto.domain.entity.VerifyOtpApiEntity
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Shared observer: mode 0 posts the notification once its image is loaded,
 * mode 1 handles the OTP verification result of the trip history screen,
 * mode 2 handles the bid result of the trip request screen.
 */
class BidResultObserver private constructor(
    private val mode: Int,
    private val owner: Any,
    private val target: Any
) : Observer<Any?> {

    constructor(fragment: TripHistoryFragment, dialog: AlertDialog) : this(
        mode = 1,
        owner = fragment,
        target = dialog
    )

    constructor(fragment: TripRequestFragment, dialog: AlertDialog) : this(
        mode = 2,
        owner = fragment,
        target = dialog
    )


    constructor(builder: NotificationBuilder, notificationManager: NotificationManagerCompat)
            : this(mode = 0, owner = builder, target = notificationManager)

    /**
     * Every mode value other than 0 and 1 falls into the trip request branch.
     */
    override fun onChanged(result: Any?) {
        when (mode) {
            0 -> {
                val builder = owner as NotificationBuilder
                val notificationManager = target as NotificationManagerCompat
                // A null emission posts nothing, so the notification is shown only once a picture
                // is attached.
                val bitmap = result as Bitmap?
                if (bitmap != null) {
                    val bigTextStyle = BigPictureStyle()
                    bigTextStyle.bigPicture(bitmap)
                    builder.setStyle(bigTextStyle)
                    // Posting with a fixed id replaces an earlier notification that has the same
                    // id instead of adding another.
                    notificationManager.notify(104, builder.build())
                }
            }
            1 -> {
                val fragment = owner as TripHistoryFragment
                val dialog = target as AlertDialog
                if (result is ApiResponse.Success<*>) {
                    fragment.onOtpVerified()
                    dialog.dismiss()
                    val data = result.data as VerifyOtpApiEntity
                    // Copies each field of the verify response into a TripHistoryApiEntity so the
                    // details sheet can receive it as a Serializable under the "history_details"
                    // key.
                    val historyDetails = TripHistoryApiEntity(
                        data.id,
                        data.biddingAmount,
                        data.userCommissionAmount,
                        data.subTotalAmount,
                        data.bookingId,
                        data.company,
                        data.condition,
                        data.boardingPointName,
                        data.from,
                        data.to,
                        data.otp,
                        data.seat,
                        data.status,
                        data.tripStartDateTime,
                        data.userName,
                        data.mobileNumber,
                        data.userImage
                    )
                    val bundle = Bundle()
                    bundle.putSerializable("history_details", historyDetails)
                    val detailsFragment = TripDetailsFragment()
                    detailsFragment.arguments = bundle
                    detailsFragment.show(fragment.parentFragmentManager, "history_details")
                } else if (result is ApiResponse.Failure<*>) {
                    val throwable = result.e
                    // SocketTimeoutException is checked before IOException because it is a
                    // subclass of IOException and would otherwise get the no-internet text.
                    val message = if (throwable is SocketTimeoutException) {
                        "Whoops! connection time out, try again!"
                    } else if (throwable is IOException) {
                        "No internet connection, try again!"
                    } else if (throwable is HttpException) {
                        // The HTTP error body is parsed as JSON and its "message" field is shown,
                        // so a body of {"message":"Bid closed"} displays "Bid closed". A missing
                        // body, non-object JSON or absent field throws and yields the generic
                        // text, and an empty message becomes "Whoops! Something went wrong".
                        try {
                            val body = throwable.response()?.errorBody()?.string()
                            val errorMessage: String =
                                JsonParser.parseString(body).asJsonObject.get("message").asString
                            if (errorMessage.isEmpty()) "Whoops! Something went wrong" else errorMessage
                        } catch (e: Exception) {
                            "Unknown error occur, please try again!"
                        }
                    } else {
                        "Unknown error occur, please try again!"
                    }
                    fragment.showError(message)
                }
            }
            else -> {
                val fragment = owner as TripRequestFragment
                val dialog = target as AlertDialog
                if (result is ApiResponse.Success<*>) {
                    fragment.showMessage(fragment.getString(R.string.biding_success))
                    dialog.dismiss()
                    // The count is checked before removal, so a list holding one item, the one
                    // about to be removed, switches to the empty state.
                    if (fragment.adapter.itemCount <= 1) {
                        fragment.errorUi.showEmpty(fragment.getString(R.string.no_trip_request_found))
                    }
                    val adapter = fragment.adapter
                    if (adapter.trips.size >= 0) {
                        // Removes the entry at selectedPosition from the adapter's backing list,
                        // then notifies the removal and a full data change so the list redraws.
                        adapter.trips.removeAt(adapter.selectedPosition)
                    }
                    adapter.notifyItemRemoved(adapter.selectedPosition)
                    adapter.notifyDataSetChanged()
                } else if (result is ApiResponse.Failure<*>) {
                    // A 404 status gets a yes/no dialog with the error text and MyCreditCallback
                    // for this fragment; every other failure only shows the error message.
                    if (ErrorMessages.getStatusCode(result.e) == 404) {
                        fragment.requireActivity().showDialogWithCallback(
                            fragment.getString(R.string.yes),
                            fragment.getString(R.string.no),
                            null,
                            ErrorMessages.getErrorMessage(result.e),
                            true,
                            MyCreditCallback(fragment)
                        )
                    } else {
                        fragment.showMessage(ErrorMessages.getErrorMessage(result.e))
                    }
                }
            }
        }
    }
}
