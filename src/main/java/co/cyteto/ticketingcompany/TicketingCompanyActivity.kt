/*
 * Shows the ticketing companies in a RecyclerView, loading them through the view model's
 * company-list use case and handing results to CompanySubscriptionObserver. Adapter callbacks
 * write subscription and direction changes straight into the companies list by position, and the
 * public getters share that list with other classes. An ErrorUiController reports to this activity
 * as RefreshListener, and onRetry repeats the same request.
 */
package co.cyteto.ticketingcompany

import android.os.Bundle
import com.iamkamrul.errorui.ErrorUiController
import app.base.BaseActivity
import co.cyteto.domain.entity.CompanyListApiEntity
import app.company.ui.TicketingCompanyViewModelInitializer
import app.company.ui.CompanyListAdapter
import app.company.ui.CompanySubscriptionObserver
import app.company.ui.TicketingCompanyViewModel
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.TicketingCompanyBinding
import app.extensions.getActivityViewModel
import app.extensions.setupToolbar
import javax.inject.Inject
import login.LoginClickListener
import app.ui.refresh.RefreshListener
import utils.scopeFor
import utils.setupRecyclerView
import viewmodel.ViewModelFactory

class TicketingCompanyActivity : BaseActivity<TicketingCompanyBinding>(), RefreshListener {

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit getViewModel
     * function.
     */
    @get:JvmName("viewModel")
    val viewModel by lazy {
        getActivityViewModel(appViewModelFactory, TicketingCompanyViewModel::class.java)
    }

    /**
     * Adapter positions are used as indexes into this list, so it must hold the same items in the
     * same order as the adapter.
     */
    val companies = ArrayList<CompanyListApiEntity>()
    val companyList get() = companies
    var isAtLeastOneCompanyChecked = false
    lateinit var adapter: CompanyListAdapter

    private var isLoading = false
    private lateinit var errorUiHelper: ErrorUiController
    val errorUi get() = errorUiHelper
    val mainActivityWeakReference get() = activityRef
    fun getViewModel() = viewModel

    override fun inflateBinding() =
        TicketingCompanyBinding.inflate(layoutInflater)

    override fun setupCallbacks(){
        scopeFor(TicketingCompanyViewModelInitializer(this)).bindTo(this)
    }


    override fun onCreateUi(savedInstanceState: Bundle?) {


        setupToolbar(binding.screenToolbar.topAppBar, getString(R.string.ticketing_company))

        // Built before loadCompanies, so the lateinit-backed errorUi getter is ready when results
        // arrive.
        errorUiHelper = ErrorUiController(
            binding.errorUiLL,
            binding.clRoot
            )

        errorUiHelper.setRefreshListener(this)

        adapter = CompanyListAdapter(
            subscribeCallback = { position, subscribed ->
                companies[position].isSubscribed = subscribed
            },
            directionCallback = { position, direction ->
                companies[position].direction = direction
            }
        )

        setupRecyclerView(binding.busCompanyRv, adapter)
        binding.updateBtn.setOnClickListener(LoginClickListener(this))


        loadCompanies()
    }
    private fun loadCompanies() {
        // Each call, including each retry, calls execute again and registers another observer tied
        // to the activity lifecycle.
        viewModel.companyListApiUseCase.execute().observe(this, CompanySubscriptionObserver(this, 0))
    }


    override fun onRetry() {
        loadCompanies()
    }


    companion object{
        const val initialIndex = 0
    }

}
