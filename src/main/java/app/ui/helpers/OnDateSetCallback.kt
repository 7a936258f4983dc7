package app.ui.helpers

/**
 * A date picked in a date dialog (see DateSetAdapter): day of month, 0-based month, year.
 */
interface OnDateSetCallback {

    fun onDateSet(dayOfMonth: Int, month: Int, year: Int)
}
