package app.bidding

import android.app.TimePickerDialog
import app.ui.helpers.TimeSetAdapter
import java.util.Calendar

/**
 * Listens to the selected date.
 *
 * It shows a time picker starting at the current time.
 */
class ShowTimePickerAction(
    private val fragment: TripRequestFragment
) : (String) -> Unit {

    override fun invoke(date: String) {
        val activity = fragment.requireActivity()
        // The picked date is held in the callback so it can be joined with the time once that is
        // set.
        val callback = TimeSelectedAction(date, fragment)
        val calendar = Calendar.getInstance()
        // The last argument false makes the picker use 12-hour mode. It opens at the current hour
        // and minute.
        TimePickerDialog(
            activity,
            TimeSetAdapter(callback),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            false
        ).show()
    }
}
