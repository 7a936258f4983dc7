package app.ui.helpers

/**
 * The confirm button of a one-button dialog (see DialogClickListener).
 */
interface DialogConfirmCallback {

    fun onDialogConfirmed()
}
