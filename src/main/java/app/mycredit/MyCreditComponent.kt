package app.mycredit

import androidx.lifecycle.ViewModel
import co.cyteto.busexpress.countermaster.R
import co.cyteto.mycredit.MyCreditActivity
import di.ActivityLifecycleScope
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The credit screen's component, built from the app component (the second argument is unused):
 * inject gives MyCreditActivity its preferences, title, base URL, adapter and a factory for
 * MyCreditViewModel.
 */
class MyCreditComponent(private val component: ActivityLifecycleScope, injector: Any?) {

    private val myCreditViewModelProvider = Provider<ViewModel> {
        MyCreditViewModel(component.myCreditApiUseCase, component.creditStatementApiUseCase)
    }

    fun inject(target: MyCreditActivity) {
        target.sharedPrefHelper = component.preferenceManager
        target.title = target.getString(R.string.my_credit)
        target.appBaseUrl = component.baseUrl
        target.adapter = TransactionHistoryAdapter()
        target.appViewModelFactory = ViewModelFactory(mapOf(MyCreditViewModel::class.java to myCreditViewModelProvider))
    }
}
