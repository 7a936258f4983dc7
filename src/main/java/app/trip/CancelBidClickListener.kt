/*
 * Handles the confirm button of the cancel-bid dialog: it settles the cause, then either starts
 * the cancel request for the given bid or asks the user to pick a cause. The cause itself lives on
 * the fragment, where the radio listener writes predefined choices and this class writes the
 * free-text one.
 */
package app.trip

import android.view.View
import androidx.appcompat.app.AlertDialog
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import app.ui.helpers.getTextTrimmed
import co.cyteto.busexpress.countermaster.databinding.CancelBidDialogBinding
import java.util.Objects

class CancelBidClickListener(
    private val binding: CancelBidDialogBinding,
    private val fragment: PendingBidFragment,
    private val bidId: Int,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding.otherCauseRb.isChecked &&
            binding.cancelCauseEt.getTextTrimmed().isNotEmpty()
        ) {
            // This must run before the request below, since Params reads selectedCause. Picking
            // 'other' leaves the previous value in place until this line overwrites it.
            fragment.selectedCause = binding.cancelCauseEt.getTextTrimmed()
        }

        if (binding.otherCauseRb.isChecked &&
            binding.cancelCauseEt.getTextTrimmed().isNotEmpty() ||
            binding.cause1Rb.isChecked ||
            binding.cause2Rb.isChecked ||
            binding.cause3Rb.isChecked ||
            binding.cause4Rb.isChecked ||
            binding.cause5Rb.isChecked
        ) {
            Objects.requireNonNull(fragment.viewModel)
                .cancelBidApiUseCase
                .execute(CancelBidApiUseCase.Params(bidId, fragment.selectedCause))
                .observe(
                    fragment.viewLifecycleOwner,
                    CancelBidResponseObserver(
                        fragment,
                        position,
                        dialog
                    )
                )
        } else {
            // Reached when nothing is checked, or when 'other' is checked with blank text.
            fragment.showMessage(fragment.getString(R.string.cancelling_cause_message))
        }
    }
}
