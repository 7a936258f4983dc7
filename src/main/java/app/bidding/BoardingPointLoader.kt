/*
 * Reads the subscribed boarding points for one company id and direction through the view model's
 * use case, and hands the first list it yields to a LiveData that the caller observes.
 */
package app.bidding

import androidx.lifecycle.MutableLiveData
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

class BoardingPointLoader(private val viewModel: BidViewModel, private val companyId: Int, private val direction: String, private val mutableLiveData: MutableLiveData<List<SubscribedBoardingPointLocalEntity>>) {
    suspend fun load() {
        // take(1) ends collection after the first emission, so load returns instead of following
        // later changes to the stored points.
        viewModel.boardingPointUseCase.execute(GetSelectedSubscribedBoardingPointLocalUseCase.Params(companyId, direction)).take(1).collect(BoardingPointCollector(mutableLiveData))
    }

    private class BoardingPointCollector internal constructor(private val mutableLiveData: MutableLiveData<List<SubscribedBoardingPointLocalEntity>>) : FlowCollector<List<SubscribedBoardingPointLocalEntity>> {
        override suspend fun emit(data: List<SubscribedBoardingPointLocalEntity>) {
            mutableLiveData.postValue(data)
        }

    }
}
