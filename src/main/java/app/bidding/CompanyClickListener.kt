package app.bidding

import android.content.DialogInterface
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity

/**
 * A tap on a row of the company dialog: keeps the company's id and direction, shows its name
 * and clears the boarding point chosen before.
 */
class CompanyClickListener<T : SubscribedCompanyLocalEntity>(
    private val fragment: TripRequestFragment,
    private val companies: List<T>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.run {
            val company = companies[which]
            selectedCompanyId = company.companyId
            selectedDirection = company.direction
            dialogConfirmBid.chooseBusCompanyEt.text = company.companyName
            selectedBoardingPointId = -1
            dialogConfirmBid.chooseBoardingPointEt.text = ""
        }
        dialog.dismiss()
    }
}
