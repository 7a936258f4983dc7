/*
 * Builds the real dependency graph against a freshly restarted test backend. It checks that a call
 * made with an expired token still succeeds, and that the refresh replaces the saved token.
 */
package app.di

import org.robolectric.RuntimeEnvironment
import co.cyteto.domain.usecase.ApiResponse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.await
import testing.logIn
import ui.navigation.NavigationModule

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    private lateinit var component: AppComponentImpl
    /**
     * The backend is restarted when the test class is instantiated, which happens before setUp
     * builds the component.
     */
    private val server = Backend.restart()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        component = AppComponentImpl(NavigationModule(app), app)
    }

    /**
     * The await stops only on a final Success or Failure. Any other response keeps it waiting.
     */
    private fun <T> done(response: ApiResponse<T>) = response is ApiResponse.Success || response is ApiResponse.Failure

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        logIn(server, component)
        val oldToken = component.preferenceManager.getString("userAuthKey")
        // Expiring the tokens on the server makes the next call go through the refresh path.
        server.expireTokens()
        val credit = component.myCreditApiUseCase.execute().await(::done)
        assertTrue(credit is ApiResponse.Success)
        // The token must have changed. This shows a refresh happened, and that the old token was
        // not simply accepted again.
        assertNotEquals(oldToken, component.preferenceManager.getString("userAuthKey"))
    }
}
