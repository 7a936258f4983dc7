/*
 * Handles clicks on one of two trip-history controls, picked by the type given at construction.
 * Type 0 opens a date picker whose result goes through DateSetAdapter into DateSelectionHandler.
 * Any other type opens a verification-code dialog: its OK button passes the code to
 * VerifyOtpClickListener and its cancel button dismisses the dialog.
 */
package app.triphistory

import android.app.DatePickerDialog
import android.view.View
import app.trip.DismissDialogClickListener
import app.ui.helpers.DateSetAdapter
import app.extensions.showViewDialog
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.DialogVerifyOtpCodeBinding
import java.util.Calendar

class SwitchClickListener(private val fragment: TripHistoryFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Opens the picker on today's date
                val calendar = Calendar.getInstance()
                // The chosen date goes to DateSelectionHandler, which updates the fragment and
                // reloads its list.
                DatePickerDialog(
                    fragment.requireActivity(),
                    DateSetAdapter(DateSelectionHandler(fragment)),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            else -> {
                // A new dialog view is inflated on each click, so no entered code carries over
                // from an earlier dialog.
                val dialogBinding =
                    DialogVerifyOtpCodeBinding.inflate(fragment.layoutInflater, null, false)
                val dialog = fragment.requireActivity().showViewDialog(
                    dialogBinding.root,
                    null,
                    R.style.AlertDialogTransparentBg,
                    true
                )
                // The dialog is passed in so the verification result observer can act on this same
                // dialog.
                dialogBinding.okayBtn.setOnClickListener(
                    VerifyOtpClickListener(
                        fragment, dialogBinding, dialog))
                dialogBinding.cancelBtn.setOnClickListener(
                    DismissDialogClickListener(
                        dialog,
                        1
                    )
                )
            }
        }
    }
}
