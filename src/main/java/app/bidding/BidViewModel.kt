package app.bidding

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.AvailableTripRequestApiUseCase
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import javax.inject.Inject

/**
 * The subscribed-company use case is public so BidRequestCoroutine can read it through this view
 * model.
 */
class BidViewModel @Inject constructor(
        private var application: Application,
        private var availableTripRequestApiUseCase: AvailableTripRequestApiUseCase,
        private var confirmBidApiUseCase: ConfirmBidApiUseCase,
        private val getCompanySubscribedBoardingPointLocalUseCase: GetSelectedSubscribedBoardingPointLocalUseCase,
        val getSubscribedCompanyLocalUseCase: GetSubscribedCompanyUseCase) : ViewModel() {

    val selectedCompanyLiveData = MutableLiveData<String>()

    // The next page of trip requests to load, and whether the last one came back empty.
    var page = 1
    var isLastPage = false

    private var initialized = false
    private var state = 1

    /**
     * Only the trip request use case is cleared when this view model is discarded.
     */
    override fun onCleared() {
        availableTripRequestApiUseCase.clear()
    }
}
