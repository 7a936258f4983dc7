/*
 * Tracks the cause chosen in the cancel-bid dialog's radio group, copying a predefined option's
 * label into the fragment's selectedCause.
 */
package app.trip

import android.view.View
import android.widget.RadioGroup
import co.cyteto.busexpress.countermaster.databinding.CancelBidDialogBinding

class CancelCauseRadioListener(
    private val binding: CancelBidDialogBinding,
    private val fragment: PendingBidFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Every change hides and empties the free-text field first, so leaving the 'other' option
        // discards what was typed, and only that option shows the field again.
        binding.cancelCauseEt.visibility = View.GONE
        binding.cancelCauseEt.setText("")
        when (checkedId) {
            binding.cause1Rb.id -> fragment.selectedCause = binding.cause1Rb.text.toString()
            binding.cause2Rb.id -> fragment.selectedCause = binding.cause2Rb.text.toString()
            binding.cause3Rb.id -> fragment.selectedCause = binding.cause3Rb.text.toString()
            binding.cause4Rb.id -> fragment.selectedCause = binding.cause4Rb.text.toString()
            binding.cause5Rb.id -> fragment.selectedCause = binding.cause5Rb.text.toString()
            // the free-text option only reveals the input; its text is taken on submit
            binding.otherCauseRb.id -> binding.cancelCauseEt.visibility = View.VISIBLE
        }
    }
}
