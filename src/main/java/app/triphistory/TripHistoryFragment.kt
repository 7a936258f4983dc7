/*
 * Shows one day's trip history in a list, with an error view that can retry the request. Injection
 * fills the adapter and factory, and the view setup then wires the list, date label, click
 * listeners and location observer. The trip request reads the mutable date field each time it
 * runs, on start, on retry and after passenger-code verification. An item click copies its booking
 * into a bundle for a details dialog. The injected fields are lateinit and the ViewModel is lazy,
 * so injection must happen before any of them is read.
 */
package app.triphistory

import android.os.Bundle
import com.iamkamrul.errorui.ErrorUiController
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.entity.TripHistoryApiEntity
import app.location.LocationViewModel
import androidx.viewbinding.ViewBinding
import viewmodel.ViewModelFactory
import co.cyteto.busexpress.countermaster.databinding.FragmentTripHistoryBinding
import app.ui.refresh.RefreshListener
import utils.ViewBindingUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * TripHistoryFragment is responsible for the User Interface side
 * of displaying trip history of a particular user.
 * It implements the following interfaces:
 * 1. RefreshListener -> refresh server data when user is stuck on a failure screen
 * 2. OnItemClickListener -> click events on list item in RecyclerView
 */
class TripHistoryFragment : BaseFragment<FragmentTripHistoryBinding>(), RefreshListener,
    TripHistoryAdapter.OnItemClickListener {

    @Inject
    lateinit var adapter: TripHistoryAdapter
    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    lateinit var listController: ErrorUiController
    /**
     * The first access builds the ViewModel through the injected factory, so reading it before
     * appViewModelFactory is injected throws.
     */
    val historyViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory).get(TripHistoryViewModel::class.java)
    }
    /**
     * Scoped to the host activity, so other fragments of the same activity share this location
     * state.
     */
    private val sharedViewModel by activityViewModels<LocationViewModel>()

    // Date sent to the trip history request
    var date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)

    override fun createBinding(): FragmentTripHistoryBinding {
        return FragmentTripHistoryBinding.inflate(layoutInflater)
    }

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {
        val viewBinding = binding as FragmentTripHistoryBinding
        // This fragment registers as the refresh listener, so a retry from the error view calls
        // onRetry.
        listController = ErrorUiController(viewBinding.errorUiLL, viewBinding.tripHistoryRv).apply {
            setRefreshListener(this@TripHistoryFragment)
        }

        ViewBindingUtils.setupRecyclerView(requireActivity(), viewBinding.tripHistoryRv, adapter)
        adapter.itemClickListener = this

        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.US)
        // The label uses a display format, while the request date field uses yyyy-MM-dd; both
        // start from the current time.
        viewBinding.dateTv.text = sdf.format(Calendar.getInstance().time)

        // The date row opens the date picker; the floating button opens the OTP dialog.
        viewBinding.sortLl.setOnClickListener(SwitchClickListener(this, 0))
        viewBinding.verifyOptCodeFb.setOnClickListener(SwitchClickListener(this, 1))

        // The same observer type serves the trip results in loadTripHistory, where it gets 1
        // instead of 0.
        sharedViewModel.locationLiveData.observe(viewLifecycleOwner, TripsObserver(this, 0))
    }

    fun loadTripHistory() {
        // Each call starts a new request and adds another observer tied to the view lifecycle,
        // using whatever date holds at that moment.
        historyViewModel.tripHistoryApiUseCase.execute(TripHistoryApiUseCase.Params(date)).observe(viewLifecycleOwner, TripsObserver(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the list reloads on every return
        // to it.
        loadTripHistory()
    }

    override fun onItemClick(tripHistoryBooking: TripHistoryApiEntity) {
        val bundle = Bundle()
        // A new entity is built field by field, so the dialog gets its own object rather than the
        // adapter's item.
        val history_details = TripHistoryApiEntity(
            id = tripHistoryBooking.id,
            biddingAmount = tripHistoryBooking.biddingAmount,
            user_commission = tripHistoryBooking.user_commission,
            sub_total = tripHistoryBooking.sub_total,

            company = tripHistoryBooking.company,
            bookingId = tripHistoryBooking.bookingId,
            condition = tripHistoryBooking.condition,

            boardingPointName = tripHistoryBooking.boardingPointName,
            from = tripHistoryBooking.from,
            to = tripHistoryBooking.to,

            otp = tripHistoryBooking.otp,
            seat = tripHistoryBooking.seat,
            status = tripHistoryBooking.status,

            tripStartDateTime = tripHistoryBooking.tripStartDateTime,
            userName = tripHistoryBooking.userName,
            mobileNumber = tripHistoryBooking.mobileNumber,
            userImage = tripHistoryBooking.userImage
        )
        bundle.putSerializable("history_details", history_details)
        val fragment = TripDetailsFragment().apply {
            arguments = bundle
        }
        // Shown on the parent's manager under the same tag as the bundle key.
        fragment.show(parentFragmentManager, "history_details")
    }

    /** A verified passenger code may change a booking's status: reload the day. */
    fun onOtpVerified() = loadTripHistory()

    override fun injectDependencies() {
        // This fills the lateinit adapter and appViewModelFactory, so it must run before either is
        // read.
        ViewBindingUtils.createComponent(this, TripHistoryFragmentViewModelInitializer(this)).inject(this)
    }

    override fun onRetry() {
        loadTripHistory()
    }
}
