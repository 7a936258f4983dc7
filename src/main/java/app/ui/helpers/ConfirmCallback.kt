package app.ui.helpers

/**
 * The two buttons of a confirm dialog.
 */
interface ConfirmCallback {

    fun onPositive()

    fun onNegative()
}
