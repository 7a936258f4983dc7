package app.company.ui

import android.widget.RadioGroup
import app.company.databinding.CompanyItemBinding

class DirectionRadioListener(
    val binding: CompanyItemBinding,
    val instance: CompanyListAdapter,
    val index: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Ids that match none of the three buttons, such as -1 when the group is cleared, trigger
        // no callback.
        when(checkedId) {
            binding.radioBoth.id -> instance.directionCallback(index, "BOTH")
            binding.radioUp.id -> instance.directionCallback(index, "UP")
            binding.radioDown.id -> instance.directionCallback(index, "DOWN")
        }
    }
}
