package app.ui.refresh

/**
 * A screen that can load its data again, asked by the retry button of an error view.
 */
interface RefreshListener {

    fun onRetry()
}
