package app.di

import android.app.Application
import org.robolectric.RuntimeEnvironment
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testing.Backend
import testing.await
import testing.logIn
import ui.navigation.NavigationModule
import app.otp.VerifyOtpViewModel

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    private val phone = "01711000000"
    private lateinit var component: AppComponentImpl
    private val server = Backend.restart()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        component = AppComponentImpl(NavigationModule(app), app)
    }

    private fun <T> done(response: ApiResponse<T>) = response is ApiResponse.Success || response is ApiResponse.Failure

    private fun logIn() = logIn(server, component)

    @Test
    fun otpLoginThenProfileFillsPreferencesAndCachesSubscriptions() {
        logIn()
        val prefs = component.preferenceManager
        assertTrue(prefs.getString("userAuthKey").isNotEmpty())
        assertTrue(prefs.getBoolean("loginStatus"))

        val profile = component.userProfileApiUseCase.execute(UserProfileApiUseCase.Params("android", "device", "fcm")).await(::done)
        assertTrue(profile is ApiResponse.Success)
        assertEquals(phone, prefs.getString("user_phone"))
        assertEquals("Demo Agent", prefs.getString("name"))
        assertEquals("APPROVED", prefs.getString("userProfileStatus"))
        assertEquals(1, prefs.getInt("userId"))
        val companies = runBlocking {
            var cached = component.getSubscribedCompanyUseCase.execute(Unit).first()
            val deadline = System.currentTimeMillis() + 5000
            while (cached.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20); cached = component.getSubscribedCompanyUseCase.execute(Unit).first()
            }
            cached
        }
        assertEquals(1, companies.single().companyId)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        logIn()
        val oldToken = component.preferenceManager.getString("userAuthKey")
        server.expireTokens()
        val credit = component.myCreditApiUseCase.execute().await(::done)
        assertTrue(credit is ApiResponse.Success)
        assertNotEquals(oldToken, component.preferenceManager.getString("userAuthKey"))
    }

    @Test
    fun aBidCostingMoreThanTheCreditFailsWith404() {
        logIn()
        val bid = component.confirmBidApiUseCase.execute(
            ConfirmBidApiUseCase.Params(2, 1, "Green Line Paribahan", "2026-12-20 10:00:00", 100_000, 1, "A1")
        ).await(::done)
        assertEquals(404, ((bid as ApiResponse.Failure).e as HttpException).code())
    }

    @Test
    fun useCasesAreSharedSingleInstances() {
        assertSame(component.userProfileApiUseCase, component.userProfileApiUseCase)
        assertSame(component.getSubscribedCompanyUseCase, component.getSubscribedCompanyUseCase)
        assertSame(component.preferenceManager, component.preferenceManager)
    }
}
