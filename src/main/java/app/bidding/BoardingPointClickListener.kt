package app.bidding

import android.content.DialogInterface
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity

class BoardingPointClickListener(private val fragment: TripRequestFragment,private val boardingPointList: List<SubscribedBoardingPointLocalEntity>)
    : DialogInterface.OnClickListener{
    /**
     * The second argument is the index of the tapped row, which matches boardingPointList because
     * the dialog adapter is built from that same list.
     */
    override fun onClick(softInput: DialogInterface, hell: Int) {
        fragment.run {
            // The boarding point id is stored in selectedBidId, the field that is read later.
            selectedBidId = boardingPointList[hell].boardingPointId

            aa.a_2.a.a("Boarding Point ID is: %d", selectedBidId)

            dialogConfirmBid.chooseBoardingPointEt.setText(boardingPointList[hell].boardingName)
            softInput.dismiss()
        }
    }
}
