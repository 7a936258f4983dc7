package app.bidding

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.runtime.ResponseHandler
import co.cyteto.domain.apiusecase.AvailableTripRequestApiUseCase
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.EmptyLiveData
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The subscribed-company use case is public so SubscribedCompanyLoader can read it through this view
 * model.
 */
class BidViewModel @Inject constructor(
        var application: Application,
        private var availableTripRequestApiUseCase: AvailableTripRequestApiUseCase,
        var confirmBidApiUseCase: ConfirmBidApiUseCase,
        val boardingPointUseCase: GetSelectedSubscribedBoardingPointLocalUseCase,
        val getSubscribedCompanyLocalUseCase: GetSubscribedCompanyUseCase) : ViewModel() {

    val selectedCompanyLiveData = MutableLiveData<String>()

    // The next page of trip requests to load, and whether the last one came back empty.
    var page = 1
    var isLastPage = false
    // True while a page request is on its way.
    var isLoaded = false

    // Messages for the screen: written as message, read as messageLiveData.
    val message = MutableLiveData<String>()
    val messageLiveData: LiveData<String> get() = message

    // The latest company and boarding point lists read from the cache, one LiveData per request.
    var subscribedCompanyList: LiveData<List<SubscribedCompanyLocalEntity>> = MutableLiveData()
    var boardingPointList: LiveData<List<SubscribedBoardingPointLocalEntity>> = MutableLiveData()

    private var initialized = false
    private var state = 1

    /**
     * Requests the next page of trip requests (ResponseHandler advances page and marks the last
     * page). While a request is on its way, or after the last page, nothing is requested.
     */
    fun walletUseCase(): LiveData<Any?> {
        if (isLoaded || isLastPage) return EmptyLiveData.create()
        isLoaded = true
        return availableTripRequestApiUseCase.execute(AvailableTripRequestApiUseCase.Params(page)).map {
            ResponseHandler(this).map(it).also { result -> if (result !is ApiResponse.Progress<*>) isLoaded = false }
        }
    }

    /** The subscribed companies, read once from the cache into a new LiveData. */
    fun companyList(): LiveData<List<SubscribedCompanyLocalEntity>> =
        MutableLiveData<List<SubscribedCompanyLocalEntity>>().also {
            subscribedCompanyList = it
            viewModelScope.launch { SubscribedCompanyLoader(this@BidViewModel, it).invoke(this) }
        }

    /** The cached boarding points of a company in a direction, read once into a new LiveData. */
    fun boardingPointList(companyId: Int, direction: String): LiveData<List<SubscribedBoardingPointLocalEntity>> =
        MutableLiveData<List<SubscribedBoardingPointLocalEntity>>().also {
            boardingPointList = it
            viewModelScope.launch { BoardingPointLoader(this@BidViewModel, companyId, direction, it).load() }
        }

    /**
     * Only the trip request use case is cleared when this view model is discarded.
     */
    override fun onCleared() {
        availableTripRequestApiUseCase.clear()
    }
}
