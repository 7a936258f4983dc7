package app.bidding

import app.di.AppComponentImpl
import app.otp.VerifyOtpViewModel
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.EmptyLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Backend
import testing.await
import testing.logIn
import ui.navigation.NavigationModule

/** The paged request: one page at a time, page advanced on success, nothing asked after the last page. */
@RunWith(RobolectricTestRunner::class)
class BidViewModelTest {

    private val done = { r: Any? -> r is ApiResponse.Success<*> || r is ApiResponse.Failure<*> }

    @Test
    fun pagesUntilAnEmptyPageThenStops() {
        val server = Backend.restart()
        val app = RuntimeEnvironment.getApplication()
        val c = AppComponentImpl(NavigationModule(app), app)
        logIn(server, c)
        val vm = BidViewModel(c.getApplication(), c.getAvailableTripRequestApiUseCase(), c.getConfirmBidApiUseCase(),
            c.getSelectedSubscribedBoardingPointLocalUseCase(), c.getGetSubscribedCompanyUseCase())

        val sizes = mutableListOf<Int>()
        while (!vm.isLastPage) {
            val first = vm.walletUseCase()
            // A second call while the first is on its way asks for nothing.
            assertTrue(vm.walletUseCase() is EmptyLiveData<*>)
            val page = first.await(done) as ApiResponse.Success<*>
            sizes += (page.data as List<AvailableTripRequestApiEntity>).size
            assertFalse(vm.isLoaded)
        }
        // 25 seeded requests, one already bid on by the demo agent.
        assertEquals(listOf(10, 10, 4, 0), sizes)
        assertEquals(5, vm.page)
        assertTrue(vm.walletUseCase() is EmptyLiveData<*>)
        assertTrue(vm.isLastPage)
    }
}
