/*
 * Turns a radio selection in a company row into the direction string BOTH, UP or DOWN, and passes
 * it with the row index to the adapter's directionCallback.
 */
package app.company.ui

import android.widget.RadioGroup
import co.cyteto.busexpress.countermaster.databinding.ItemTicketingCompanyBinding

class DirectionRadioListener(
    val binding: ItemTicketingCompanyBinding,
    val instance: CompanyListAdapter,
    val index: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id, such as the -1 sent when the group is cleared, matches no branch
        // and fires no callback.
        when(checkedId) {
            binding.bothRb.id -> instance.directionCallback(index, "BOTH")
            binding.upRb.id -> instance.directionCallback(index, "UP")
            binding.downRb.id -> instance.directionCallback(index, "DOWN")
        }
    }
}
