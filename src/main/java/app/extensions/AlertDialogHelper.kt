package app.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.mapper.ResponseMapper
import app.ui.helpers.ConfirmCallback
import co.cyteto.domain.usecase.ApiResponse

/**
 * Shows a standard AlertDialog with the specified parameters and a callback for button actions.
 *
 * @param positiveBtn The text for the positive button.
 * @param negativeBtn The text for the negative button.
 * @param title Not shown; the dialog is built without a title.
 * @param message The message of the dialog.
 * @param isCancelable Whether the dialog is cancelable or not.
 * @param callBack The callback interface to handle positive and negative button actions.
 */
fun Activity.showDialogWithCallback(
    positiveBtn: String,
    negativeBtn: String,
    title: String?,
    message: String?,
    isCancelable: Boolean,
    callBack: ConfirmCallback
) {
    // Each call builds and shows a new dialog. The title argument is ignored because setTitle
    // always receives null.
    val builder = AlertDialog.Builder(this)
    builder.apply {
        // When false, back presses and outside touches cannot close the dialog, so only a button
        // ends it. When true, cancelling runs neither callback.
        setCancelable(isCancelable)
        setTitle(null)
        setMessage(message)
        // Clicking either button also dismisses the dialog, so the callbacks do not need to close
        // it.
        setPositiveButton(positiveBtn) { _, _ -> callBack.onPositive() }
        setNegativeButton(negativeBtn) { _, _ -> callBack.onNegative() }
    }
    builder.show()
}

/**
 * Shows a standard AlertDialog with the specified parameters and actions defined as lambda functions.
 *
 * @param positiveBtn The text for the positive button.
 * @param negativeBtn The text for the negative button.
 * @param title Not shown; the dialog is built without a title.
 * @param message The message of the dialog.
 * @param isCancelable Whether the dialog is cancelable or not.
 * @param positiveAction The action to perform when the positive button is clicked.
 * @param negativeAction The action to perform when the negative button is clicked.
 */
fun Activity.showDialogWithLambdas(
    positiveBtn: String,
    negativeBtn: String,
    title: String?,
    message: String?,
    isCancelable: Boolean,
    positiveAction: (() -> Unit)?,
    negativeAction: (() -> Unit)?
) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setCancelable(isCancelable)
        setTitle(null)
        setMessage(message)
        // A null action leaves that button only dismissing the dialog.
        setPositiveButton(positiveBtn) { _, _ -> positiveAction?.invoke() }
        setNegativeButton(negativeBtn) { _, _ -> negativeAction?.invoke() }
    }
    builder.show()
}

/**
 * Shows a customizable AlertDialog with a provided view.
 *
 * @param view The custom view to be displayed in the dialog.
 * @param title Not shown; the dialog is built without a title.
 * @param themeRes The theme resource for the dialog.
 * @param flagNotCancelabled Passed to setCancelable: whether the dialog is cancelable.
 * @return The created AlertDialog instance.
 */
fun Activity.showViewDialog(
    view: View,
    title: String?,
    @StyleRes themeRes: Int,
    flagNotCancelabled: Boolean
): AlertDialog {
    val builder = AlertDialog.Builder(this, themeRes)
    builder.setView(view)
    builder.setCancelable(flagNotCancelabled)
    builder.setTitle(null)
    // No buttons are set, so the returned dialog is the caller's handle for dismissing it.
    val dialog = builder.show()
    return dialog
}

fun checkNonNegative(value: Int): Int {
    if (value < 0) {
        // Zero passes. Only negative values are rejected, and the exception carries no message.
        throw IllegalArgumentException()
    }
    return value
}

fun <T> checkNotNullWithMessage(reference: T?, errorMessage: Any?): T {
    if (reference == null) {
        // A null errorMessage becomes the text "null", because Any?.toString() handles null.
        throw NullPointerException(errorMessage.toString())
    }
    return reference
}

/**
 * Converts a response of one data type into a response of another, mapping only the
 * data of a success and passing progress and failure states through.
 */
fun <R, E> mapApiResponse(apiResponse: ApiResponse<R>, mapper: ResponseMapper<R, E>): ApiResponse<E> {
    // Only Success calls the mapper. Progress keeps its loading value and Failure keeps the same
    // exception object.
    return when (apiResponse) {
        is ApiResponse.Success -> ApiResponse.success(mapper.map(apiResponse.data))
        is ApiResponse.Progress -> ApiResponse.loading(apiResponse.loading)
        is ApiResponse.Failure -> ApiResponse.failure(apiResponse.e)
    }
}
