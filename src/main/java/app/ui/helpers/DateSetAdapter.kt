/*
 * Adapts a DatePickerDialog date-set event to one of two callback styles, picked by the
 * constructor used and recorded in mode.
 */
package app.ui.helpers

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DateSetAdapter private constructor(
    private val mode: Int,
    private val callback: Any
) : DatePickerDialog.OnDateSetListener {

    /**
     * Mode 0 passes day, zero-based month and year in that order, as the picker reports them.
     */
    constructor(callback: OnDateSetCallback) : this(0, callback)

    // Delivers the date as "year-month-day" with a 1-based month
    constructor(callback: (String) -> Unit) : this(1, callback)

    @Suppress("UNCHECKED_CAST")
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        when (mode) {
            // No zero padding is added, so month 0 and day 7 end the string with "-1-7".
            0 -> (callback as OnDateSetCallback).onDateSet(dayOfMonth,month,year)
            else -> (callback as (String) -> Unit)("$year-${month + 1}-$dayOfMonth")
        }
    }
}
