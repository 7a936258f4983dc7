package co.cyteto.mycredit

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import com.iamkamrul.errorui.ErrorUiController
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.R
import app.mycredit.MyCreditViewModelInitializer
import app.mycredit.MyCreditObserver
import app.mycredit.MyCreditViewModel
import app.mycredit.TransactionHistoryAdapter
import co.cyteto.busexpress.countermaster.databinding.ActivityMyCreditBinding
import app.location.PaymentViewModel
import javax.inject.Inject
import login.LoginClickListener
import app.prefs.OwnerRentalPreferences
import app.ui.refresh.RefreshListener
import app.trip.MultiClickListener
import app.extensions.setupToolbar
import utils.createViewModel
import utils.setupRecyclerView
import viewmodel.ViewModelFactory

class MyCreditActivity : BaseActivity<ActivityMyCreditBinding>(), RefreshListener {

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    @Inject
    lateinit var title: String

    @Inject
    lateinit var adapter: TransactionHistoryAdapter

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateUi, so it must not be read before the view is built.
     */
    lateinit var errorHandler: ErrorUiController

    lateinit var appBaseUrl: String

    // The names the observer and the recharge listener read.
    val prefManager get() = sharedPrefHelper
    val prefs get() = sharedPrefHelper
    val errorUi get() = errorHandler
    val transactionAdapter get() = adapter

    /**
     * Lazy so the factory is read on first use, after setupCallbacks has injected it; reading a lateinit
     * before injection throws.
     */
    private val creditViewModel by lazy {
        ViewModelProvider(viewModelStore, appViewModelFactory)[MyCreditViewModel::class.java]
    }
    private val paymentViewModel by viewModels<PaymentViewModel> {
        defaultViewModelProviderFactory
    }

    companion object {
        const val DEFAULT_MODE = 0
    }


    override fun inflateBinding() = ActivityMyCreditBinding.inflate(layoutInflater)

    override fun onCreateUi(savedInstanceState: Bundle?) {

        errorHandler = ErrorUiController(binding.errorUiL, binding.parentCL)
        errorHandler.setRefreshListener(this)

        setupToolbar(
            toolbar = binding.screenToolbar.topAppBar,
            title = getString(R.string.my_credit)
        )

        with(binding) {
            setupRecyclerView(
                transHistoryRv,
                adapter
            )
            // The stored "credit" is shown until the fetched balance replaces it.
            creditTv.text = sharedPrefHelper.getInt("credit").toString()
        }
        setupRecyclerView(
            recyclerView = binding.transHistoryRv,
            adapters = adapter
        )
        // Leaving the payment page (mode 0) reloads the balance and statement.
        paymentViewModel.paymentClosed.observe(this, MyCreditObserver(this, 0))

        // The four add buttons share one listener type, each bound to its own button and this
        // activity.
        setClickListener(binding.creditAdd1btn)
        setClickListener(binding.creditAdd2btn)
        setClickListener(binding.creditAdd3btn)
        setClickListener(binding.creditAdd4btn)

        binding.nextBtn.setOnClickListener( LoginClickListener(this))
        observeData()

    }

    private fun observeData() {

        // Each use case gets its own observer with a distinct mode value, so results are told
        // apart by that value.
        creditViewModel.creditStatementApiUseCase.execute().observe(this, MyCreditObserver(this, 2))
        creditViewModel.myCreditApiUseCase.execute().observe(this, MyCreditObserver(this, 1))
    }

    // Builds the screen's component and injects this activity's dependencies.
    override fun setupCallbacks() {
        createViewModel(MyCreditViewModelInitializer(this)).inject(this)
    }

    private fun setClickListener(button: Button) {
        button.setOnClickListener(MultiClickListener(button, this))
    }

    /**
     * Retry re-runs both use cases through observeData, the same path used when the screen first
     * loads.
     */
    override fun onRetry() {
        observeData()
    }

    fun onTrueEvent() = observeData()

}
