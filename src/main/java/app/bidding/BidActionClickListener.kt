/*
 * Acts on a click in the trip request screen according to a fixed action code. Action 0 observes
 * the company list with CompanyListObserver. Action 1 loads boarding points for the chosen company
 * and direction and passes them to TripRequestObserver with action 1. Any other code opens a date
 * picker, and the chosen date is passed through DateSetAdapter to ShowTimePickerAction. All of
 * this runs against the fragment's viewModel and fields, so action 1 does nothing useful until
 * selectedCompanyId has been set.
 */
package app.bidding

import android.app.DatePickerDialog
import android.view.View
import co.cyteto.busexpress.countermaster.R
import app.ui.helpers.DateSetAdapter
import java.util.Calendar

class BidActionClickListener(private val fragment: TripRequestFragment,private val action: Int) :View.OnClickListener{

    override fun onClick(v: View) {
        when(action){
            0->{
                fragment.run {
                    viewModel.companyList().observe(
                        fragment,
                        CompanyListObserver(fragment)
                    )
                }
            }
            1->{
                fragment.run {
                    // Boarding points are looked up only once a company is chosen.
                    if (selectedCompanyId != -1){
                        // A value of -1 is the unset marker for selectedCompanyId, and the chosen
                        // direction is sent with the company id.
                        viewModel.boardingPointList(selectedCompanyId,selectedDirection)
                            .observe(viewLifecycleOwner,TripRequestObserver(fragment,1))
                    }else{
                        showMessage(getString(R.string.select_company))
                    }
                }
            }
            else->{
                fragment.run {
                    // The current moment sets the picker's starting date and both of its limits.
                    val selectedCalendar = Calendar.getInstance()

                    val dialog = DatePickerDialog(
                        requireActivity(),
                        DateSetAdapter(callback = ShowTimePickerAction(fragment = this)),
                        selectedCalendar.get(Calendar.YEAR),
                        selectedCalendar.get(Calendar.MONTH),
                        selectedCalendar.get(Calendar.DAY_OF_MONTH)
                    )

                    // The lower limit is now, so earlier days are disabled and today can still be
                    // picked.
                    val minDate = selectedCalendar.timeInMillis

                    dialog.datePicker.minDate = minDate

                    // Calendar is lenient by default, so day-of-month plus 6 rolls over month
                    // ends. For example, the 28th of a 30-day month becomes the 4th of the next
                    // month. set(year, month, day) keeps the fresh instance's time of day, so the
                    // upper limit is about now plus six days.
                    val maxDate = Calendar.getInstance().let {
                        it.set(
                            selectedCalendar.get(Calendar.YEAR),
                            selectedCalendar.get(Calendar.MONTH),
                            selectedCalendar.get(Calendar.DAY_OF_MONTH) + 6//max 6 days forward.
                        )
                        it.timeInMillis
                    }
                    dialog.datePicker.maxDate = maxDate

                    dialog.show()
                }
            }
        }
    }
}
