/*
 * Handles the OK button of the verification-code dialog. It toggles the soft keyboard, reads the
 * trimmed code and rejects codes that are too short with a toast. Otherwise it starts the
 * verification request and observes the result with the fragment as lifecycle owner and the dialog
 * passed on to BidResultObserver.
 */
package app.triphistory

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.ui.helpers.getTextTrimmed
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import co.cyteto.busexpress.countermaster.databinding.DialogVerifyOtpCodeBinding
import app.observers.BidResultObserver

class VerifyOtpClickListener(
    private val fragment: TripHistoryFragment,
    private val dialogBinding: DialogVerifyOtpCodeBinding,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        val code = dialogBinding.enterCodeEt.getTextTrimmed()
        // A code needs at least five characters: "1234" is rejected and "12345" is accepted.
        if (code.isEmpty() || code.length <= 4) {
            fragment.showToast(fragment.getString(R.string.valid_optcode))
            return
        }
        // Each accepted click starts a new request and adds a new observer.
        fragment.historyViewModel.verifyOtpApiUseCase.execute(
            VerifyOtpApiUseCase.Params(code)
        ).observe(fragment, BidResultObserver(fragment, dialog))
    }
}
