/*
 * Turns a TimePickerDialog selection into an "hour:minute:00" string without zero padding, so 9
 * and 5 give "9:5:00".
 */
package app.ui.helpers

import android.app.TimePickerDialog
import android.widget.TimePicker

internal class TimeSetAdapter(private val callback: (String) -> Unit) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        callback("$hourOfDay:$minute:00")
    }
}
