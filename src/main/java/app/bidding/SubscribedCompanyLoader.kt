/*
 * Runs as a suspend function value that BidViewModel launches in its scope, reading the company
 * use case through the view model and filling the LiveData it was handed.
 */
package app.bidding

import androidx.lifecycle.MutableLiveData
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take

// Posts the first list of subscribed companies read from local storage.
class SubscribedCompanyLoader(
        private val bidViewModel: BidViewModel,
        private val subscribedCompanyLiveData: MutableLiveData<List<SubscribedCompanyLocalEntity>>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // take(1) ends the collection after one emission, so later changes in the cache are never
        // posted.
        bidViewModel.getSubscribedCompanyLocalUseCase.execute().take(1).collect {
            subscribedCompanyLiveData.postValue(it)
        }
    }
}
