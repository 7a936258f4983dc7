/*
 * Turns the day, month and year chosen in the date picker into a "yyyy-MM-dd" string in the
 * fragment's date, shows that date as "dd MMM yyyy" in the fragment's date label, and then reloads
 * the trip history.
 */
package app.triphistory

import app.ui.helpers.OnDateSetCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateSelectionHandler(private val fragment: TripHistoryFragment) :
    OnDateSetCallback {
    override fun onDateSet(day: Int, month: Int, year: Int) {
        // The month comes in zero-based, as the picker reports it, so one is added. Day 5 of month
        // 0 gives "-1-5" after the year, and parsing then formatting pads it to "-01-05".
        val selectedDate = "$year-" + (month + 1) + "-" + day
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fragment.date = if (selectedDate != null) {
            try {
                val date = sdf.parse(selectedDate)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                dateFormat.format(date)
            } catch (e: ParseException) {
                // When parsing fails, the date becomes an empty string.
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        // An empty or unparsable date fails this second parse and leaves the label blank.
        fragment.binding.dateTv.text =
            fragment.date.let { dob ->
                var formateDate = ""
                val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                if (dob != null) {
                    try {
                        val date = sdf1.parse(dob)
                        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                        formateDate = dateFormat.format(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                formateDate
            }
        // This runs only after fragment.date is assigned, so the reload sees the new date.
        fragment.loadTripHistory()
    }
}
