/*
 * Shows the user's pending bids and lets them cancel one through a dialog. injectDependencies
 * fills the adapter and view model factory, and onViewCreatedUi wires the error UI and the list.
 * Every onResume clears the list and fetches it again. TripResponseObserver then fills the adapter
 * or shows the empty, error or loading state, and onRetry from the error UI repeats the fetch.
 * Tapping a row calls onItemClick, which opens the cancel dialog; its listeners receive this
 * fragment, the bid id and the row position.
 */
package app.trip

import android.os.Bundle
import com.iamkamrul.errorui.ErrorUiController
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.CancelBidDialogBinding
import co.cyteto.busexpress.countermaster.databinding.CurrentTripBinding
import app.extensions.showViewDialog
import viewmodel.ViewModelFactory
import androidx.viewbinding.ViewBinding
import app.ui.refresh.RefreshListener
import utils.ViewBindingUtils
import javax.inject.Inject

class PendingBidFragment : BaseFragment<CurrentTripBinding>(), RefreshListener, AwaitTripAdapter.OnItemClickListener {

    @Inject
    lateinit var adapter: AwaitTripAdapter
    @Inject
    lateinit var appViewModelFactory: ViewModelFactory
    /**
     * Lazy, so the provider is built only on first use; reading it before injection throws,
     * because appViewModelFactory is lateinit.
     */
    val viewModel: PendingBidViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory).get(PendingBidViewModel::class.java)
    }
    lateinit var errorUi: ErrorUiController


    override fun createBinding(): CurrentTripBinding =
        CurrentTripBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        // Sets both @Inject fields above; adapter and viewModel must not be used before this has
        // run.
        ViewBindingUtils.fragmentComponent(this, PendingBidViewModelInitializer(this)).inject(this)
    }

    override fun onViewCreatedUi(savedInstanceState: Bundle?) {

        val binding = binding!! as CurrentTripBinding
        // errorUi is created here, so the observers and onResume rely on onViewCreatedUi having run
        // first.
        errorUi = ErrorUiController(binding.errorUiLL, binding.currentTripRv)
        errorUi.setRefreshListener(this@PendingBidFragment)
        ViewBindingUtils.setupRecyclerView(requireActivity(), binding.currentTripRv, adapter)
        // Row taps come back to onItemClick with the bid id and the row position.
        adapter.listener = this@PendingBidFragment

    }

    fun fetchAwaitTrips() {

        // Each call registers a new TripResponseObserver tied to this fragment's lifecycle; it
        // appends results to the adapter rather than replacing them.
        viewModel.awaitTripApiUseCase
            .execute().observe(this, TripResponseObserver(this))
    }


    override fun onResume() {
        super.onResume()
        // The list is cleared before each refetch because the trip observer appends instead of
        // replacing; the list is told at once, so it binds no cleared row.
        if(adapter.trips.size > 0 ) {
            adapter.trips.clear()
            adapter.notifyDataSetChanged()
        }
        errorUi.reset()
        fetchAwaitTrips()
    }
    override fun onRetry() {
        fetchAwaitTrips()
    }
    /**
     * Holds the text of the chosen cancel cause; each dialog resets it to the first option.
     */
    var selectedCause = ""

    private fun showAwaitTripDialog(bidId: Int, position: Int) {
        val binding = CancelBidDialogBinding.inflate(layoutInflater)
        val dialog = requireActivity().showViewDialog(binding.root, null,
            R.style.AlertDialogTransparentBg, true)
        // Preselects the first cause, so a value is already set if the user confirms without
        // changing the selection.
        selectedCause = binding.causeRB1.text.toString()
        binding.causeRB1.isChecked = true
        binding.causeRG.setOnCheckedChangeListener( CancelCauseRadioListener(binding, this))
        binding.okayBtn.setOnClickListener(
            CancelBidClickListener(binding, this, bidId, position, dialog))
        binding.cancelBtn.setOnClickListener(
            DismissDialogClickListener(dialog, 0)
        )

    }

    override fun onItemClick(bidId: Int, position: Int) {
        showAwaitTripDialog(bidId, position)
    }



    companion object {
        const val DEFAULT_POSITION = 0
    }

}
