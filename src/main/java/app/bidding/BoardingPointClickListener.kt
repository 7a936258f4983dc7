package app.bidding

import android.content.DialogInterface
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import app.log.Timber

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

            Timber.d("Boarding Point ID is: %d", selectedBidId)

            dialogConfirmBidBinding.boardingPointEt.setText(boardingPointList[hell].boardingName)
            softInput.dismiss()
        }
    }
}
