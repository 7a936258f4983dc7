/*
 * Handles a tap in the boarding point dialog. The tapped index picks an entry whose id is stored
 * on the fragment and whose name fills the confirm-bid field, and then the dialog closes.
 */
package app.bidding

import android.content.DialogInterface
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity

class BoardingPointClickListener(private val fragment: TripRequestFragment,private val boardingPointList: List<SubscribedBoardingPointLocalEntity>)
    : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.run {
            // which indexes the same list that built the dialog's adapter, so positions line up.
            selectedBoardingPointId = boardingPointList[which].boardingPointId

            aa.a_2.a.a("Boarding Point ID is: %d", selectedBoardingPointId)

            dialogConfirmBid.chooseBoardingPointEt.setText(boardingPointList[which].boardingName)
            dialog.dismiss()
        }
    }
}
