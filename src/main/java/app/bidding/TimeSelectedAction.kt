/*
 * Joins the picked date and time, reformats them for display and writes the result into the bid
 * dialog's departure field.
 */
package app.bidding

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Receives the time picked in [ShowTimePickerAction].
 *
 * It updates the selected date and time in UI.
 */
class TimeSelectedAction constructor(
    private val date: String,
    private val fragment: TripRequestFragment
) : (String) -> Unit {

    override fun invoke(time: String) {
        var returnValue = ""
        val timeValue = "$date $time"

        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {
            val parseDate = parser.parse(timeValue)
            // The output uses a 12-hour clock with a marker, so an input time of 14:30:00 prints
            // as 02:30 PM after the day, short month name and year.
            returnValue = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US).format(parseDate!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // On a ParseException returnValue stays empty, so the field is cleared rather than left
        // with an earlier value.
        fragment.dialogConfirmBid.chooseDepertureDateAndTimeEt.text = returnValue
    }
}
