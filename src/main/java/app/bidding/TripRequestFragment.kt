/*
 * Lists paged trip requests and lets an approved user bid on one through a confirm dialog. Paging
 * state lives in the view model: reloadTripRequests clears the adapter and resets it, and
 * scrolling to the bottom asks for more. Selecting a trip inflates a fresh dialog binding whose
 * fields open company, boarding point, seat and date pickers. The selected company id, direction
 * and boarding point id are kept on the fragment between these pickers.
 */
package app.bidding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.iamkamrul.errorui.ErrorUiController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import co.cyteto.busexpress.countermaster.databinding.DialogConfirmBidBinding
import app.prefs.OwnerRentalPreferences
import viewmodel.ViewModelFactory
import co.cyteto.busexpress.countermaster.databinding.FragmentTripRequestBinding
import app.extensions.showViewDialog
import app.ui.extensions.fragmentComponent
import app.ui.extensions.initLinear
import app.ui.helpers.DebouncedClickListener
import app.ui.helpers.DialogClickListener
import app.ui.refresh.RefreshListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import javax.inject.Inject
import kotlinx.coroutines.launch

class TripRequestFragment : BaseFragment<FragmentTripRequestBinding>(), RefreshListener,
    TripRequestAdapter.OnTripSelectedListener {

    /**
     * Needs appViewModelFactory injected before first access, so nothing may read viewModel before
     * injectDependencies has run.
     */
    val viewModel: BidViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory)[BidViewModel::class.java]
    }

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {
        viewModel.messageLiveData.observe(viewLifecycleOwner, { message -> message?.let { showMessage(it) } })
        errorUi = ErrorUiController(
            binding!!.errorUiL,
            binding!!.tripRequestRv
        )
        // Retries from the error view come back through onRetry, which restarts paging from the
        // first page.
        errorUi.setRefreshListener(this)

        requireActivity().initLinear(binding!!.tripRequestRv, adapter)
        adapter.listener = this

        binding!!.tripRequestRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Loads more trip requests once the list can't scroll further down
                if (!binding!!.tripRequestRv.canScrollVertically(View.FOCUS_DOWN) && adapter.itemCount > 9) {
                    loadTripRequests()
                }
            }
        })
        reloadTripRequests()
        // A refresh tap takes the same full reset path as onRetry.
        binding!!.refreshIv.setOnClickListener(DebouncedClickListener(1200L) {
            reloadTripRequests()
        })
    }

    override fun createBinding() = FragmentTripRequestBinding.inflate(layoutInflater)

    override fun onRetry() = reloadTripRequests()

    /**
     * Registers a TripRequestObserver in mode 0 on the LiveData returned by walletUseCase; which
     * page is fetched depends on the paging fields in the view model.
     */
    fun loadTripRequests() =
        viewModel.run {
            walletUseCase()
                .observe(viewLifecycleOwner, TripRequestObserver(this@TripRequestFragment, 0))
        }

    fun reloadTripRequests() {
        // Clearing the adapter before resetting the page stops the next first-page result from
        // being appended after stale rows; the list is told at once, so it binds no cleared row.
        adapter.trips.clear()
        adapter.notifyDataSetChanged()
        errorUi.reset()
        viewModel.run {
            // Paging restarts at 1 and isLoaded and isLastPage are cleared so the shared load call
            // fetches from the beginning again.
            page = 1
            isLoaded = false
            isLastPage = false
            loadTripRequests()
        }
    }

    override fun onTripSelected(booking: AvailableTripRequestApiEntity) {
        var seat: Int
        // Only a stored userProfileStatus of exactly "APPROVED" opens the bid dialog; any other
        // value, including a missing one, shows the not-approved alert.
        if (sharedPrefHelper.getString("userProfileStatus") == "APPROVED") {
            val tripRequestId = booking.id
            seat = booking.seat_quantity
            // Reset to -1 so a boarding point chosen in an earlier dialog does not carry into this trip
            // request.
            selectedBoardingPointId = -1

            // A new binding replaces the previous one on each selection; TimeSelectedAction and
            // popUpDateSelectionView write through this lateinit field, so they must not run
            // before a trip has been selected.
            dialogConfirmBid = DialogConfirmBidBinding.inflate(layoutInflater)
            val dialog = requireActivity().showViewDialog(
                dialogConfirmBid.root,
                null,
                R.style.AlertDialogTransparentBg,
                true
            )

            dialogConfirmBid.chooseBusCompanyEt.setOnClickListener { v: View? ->
                processCompanyList()
            }

            dialogConfirmBid.chooseBoardingPointEt.setOnClickListener { v: View? ->
                processBoardingPointList()
            }

            // seat carries this request's seat_quantity into the seat listener.
            dialogConfirmBid.chooseSeatEt.setOnClickListener(SeatDialogClickListener(this, seat))

            dialogConfirmBid.chooseDepertureDateAndTimeEt.setOnClickListener { v: View? ->
                popUpDateSelectionView()
            }

            dialogConfirmBid.confirmBidBtn.setOnClickListener(
                SeatBidClickListener(
                    this,
                    tripRequestId,
                    dialog
                )
            )
        } else {
            AlertDialog.Builder(requireActivity())
                .apply {
                    setCancelable(true)
                    setMessage(getString(R.string.profile_not_approve_message))
                    setPositiveButton("যোগাযোগ করুন", DialogClickListener(this@TripRequestFragment))
                }
                .show()
        }
    }

    override fun injectDependencies() {
        // The lazy viewModel and the lateinit adapter, factory and preferences depend on these
        // injected fields, so injection must happen before onViewCreatedUi touches them.
        fragmentComponent(TripRequestViewModelInitializer(this)).inject(this)
    }

    private fun processBoardingPointList() {
        viewModel.apply {
            // A new LiveData for each tap, so one tap opens one dialog.
            boardingPointList = MutableLiveData()
            // The result arrives through postValue, and the observer below is added before it is
            // delivered; even if it were added later, LiveData hands the latest value to a new
            // active observer.
            viewModelScope.launch {
                BoardingPointLoader(
                    this@apply,
                    selectedCompanyId,
                    selectedDirection,
                    boardingPointList as MutableLiveData<List<SubscribedBoardingPointLocalEntity>>
                ).load()
            }

            // Observed with the fragment itself as owner, not viewLifecycleOwner, and in mode 1 of
            // TripRequestObserver.
            boardingPointList.observe(
                this@TripRequestFragment,
                TripRequestObserver(this@TripRequestFragment, 1)
            )
        }
    }

    private fun processCompanyList() {
        viewModel.apply {
            // Like the boarding point list, a new LiveData for each tap.
            subscribedCompanyList = MutableLiveData()
            viewModelScope.launch {
                SubscribedCompanyLoader(
                    this@apply,
                    subscribedCompanyList as MutableLiveData<List<SubscribedCompanyLocalEntity>>
                ).invoke(this)
            }

            subscribedCompanyList.observe(
                this@TripRequestFragment,
                CompanyListObserver(this@TripRequestFragment)
            )
        }
    }

    private fun popUpDateSelectionView() {
        // Mode 2 of BidActionClickListener is used to open date selection for the departure field.
        BidActionClickListener(this@TripRequestFragment, 2).onClick(
            dialogConfirmBid.chooseDepertureDateAndTimeEt
        )
    }

    lateinit var dialogConfirmBid: DialogConfirmBidBinding

    /**
     * -1 and an empty direction mean nothing has been chosen yet; processBoardingPointList passes
     * whatever these hold to the loader.
     */
    var selectedCompanyId: Int = -1
    var selectedDirection: String = ""
    var selectedBoardingPointId: Int = -1

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    @Inject
    lateinit var adapter: TripRequestAdapter

    @Inject
    lateinit var expressSeatAdapter: SeatAdapter

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    /**
     * Assigned in onViewCreatedUi; reloadTripRequests calls reset on it, so no reload may run
     * before the view is created.
     */
    lateinit var errorUi: ErrorUiController
}
