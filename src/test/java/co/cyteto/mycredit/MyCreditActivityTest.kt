/*
 * Tests the credit screen against the test server. Before each test the agent logs in, the profile
 * call is awaited and the saved credit is reset to 0, so a later value of 500 can only come from
 * the screen loading the balance. launch() starts the activity and runs the main looper until the
 * balance shows 500 and the statement holds two rows. Statement rows are checked by creating and
 * binding view holders straight from the adapter. The last test follows a recharge into the
 * payment dialog fragment and back out again.
 */
package co.cyteto.mycredit

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.mycredit.TransactionHistoryAdapter
import app.otp.VerifyOtpViewModel
import app.payment.gateway.DialogKeyListener
import app.payment.gateway.PaymentWebViewFragment
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.waitFor
import testing.Backend
import testing.await
import testing.logIn
import testing.appComponent

/** My Credit: balance and statement from the backend stand-in, preset amounts, recharge and the payment page. */
@RunWith(RobolectricTestRunner::class)
class MyCreditActivityTest {

    private val server = Backend.restart()
    private val component = appComponent()
    private val prefs = component.preferenceManager

    /**
     * Ends an await once a call has either succeeded or failed; any other state keeps it waiting.
     */
    private fun done(response: Any?) = response is ApiResponse.Success<*> || response is ApiResponse.Failure<*>

    @Before
    fun logIn() {
        logIn(server, component)
        // Waits for the profile call to finish, whether it succeeds or fails, before any test
        // runs.
        component.userProfileApiUseCase.execute(UserProfileApiUseCase.Params("android", "device", "fcm")).await(::done)
        // Reset so that the 500 asserted later must have been written by the screen.
        prefs.putInt("credit", 0)
    }

    /** Runs the main looper until [ok] holds. */
    private fun until(ok: () -> Boolean) = waitFor("the screen", ok)

    private fun launch(): MyCreditActivity {
        val activity = Robolectric.buildActivity(MyCreditActivity::class.java).setup().get()
        // Waits for both the balance text and two statement rows, so that no test starts until
        // both are shown.
        until { activity.binding.creditTv.text.toString() == "500" && activity.transactionAdapter.itemCount == 2 }
        return activity
    }

    /**
     * Creates a holder under a throwaway FrameLayout parent and binds the given position. This
     * works whatever rows the RecyclerView has laid out.
     */
    private fun row(adapter: TransactionHistoryAdapter, position: Int): TransactionHistoryAdapter.TransactionViewHolder {
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun showsTheServersBalanceAndStatementAndSavesTheCredit() {
        val activity = launch()
        assertEquals(500, prefs.getInt("credit"))
        // Newest first: the bid fee (debit, red), then the recharge (credit, green).
        val debit = row(activity.transactionAdapter, 0).binding
        // A debit row starts with a minus sign and is drawn in red; a credit row starts with a
        // plus sign and is drawn in green.
        assertTrue(debit.amountTv.text.startsWith("-"))
        assertEquals(Color.parseColor("#FF0000"), debit.amountTv.currentTextColor)
        val credit = row(activity.transactionAdapter, 1).binding
        assertEquals("Credit recharge", credit.NameTv.text.toString())
        assertTrue(credit.amountTv.text.startsWith("+"))
        assertEquals(Color.parseColor("#008000"), credit.amountTv.currentTextColor)
    }

    @Test
    fun aPresetButtonFillsTheAmount() {
        val activity = launch()
        // A preset button copies its own label into the amount field.
        activity.binding.creditAdd2btn.performClick()
        assertEquals(activity.binding.creditAdd2btn.text.toString(), activity.binding.amountEt.text.toString())
    }

    @Test
    fun withoutAnEmailRechargeOffersTheProfileEditor() {
        // With an empty email, recharge asks for a profile edit before going further.
        prefs.putString("email", "")
        val activity = launch()
        activity.binding.nextBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog starts the profile editor.
        assertEquals("co.cyteto.ownerprofileupdate.EditOwnerProfileActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withAnEmailRechargeOpensThePaymentPageAndLeavingReloadsTheBalance() {
        prefs.putString("email", "demo.agent@example.com")
        val activity = launch()
        activity.binding.amountEt.setText("500")
        activity.binding.nextBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("PaymentGatewayFragment") as PaymentWebViewFragment
        // The expected URL is the base URL, the payment path, the token and an invoice built from
        // the userId in preferences and the amount 500 typed above. For example, userId 7 gives an
        // invoice ending in @7@0@500.
        val url = component.baseUrl + "digital-payment/sslcommerz/payment?cyteto_token=YOUR_APP_SECRET&invoice=BEAC@" +
            prefs.getInt("userId") + "@0@500"
        assertEquals(url, page.requireArguments().getString("url"))
        // The same URL must be passed as the fragment's url argument and also loaded into its
        // WebView.
        assertEquals(url, shadowOf(page.requireView().findViewById<android.webkit.WebView>(R.id.digitalPaymentWebView)).lastLoadedUrl)

        // Other keys reach the page; back asks before leaving.
        val listener = DialogKeyListener(page)
        // onKey returns false for Enter, so the key is left to the page and no confirmation dialog
        // appears. The latest dialog is still the payment page's own.
        assertFalse(listener.onKey(page.requireDialog(), KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertSame(page.requireDialog(), ShadowDialog.getLatestDialog())

        // The balance is blanked so that the wait below proves it was reloaded after leaving the
        // payment page.
        activity.binding.creditTv.text = ""
        // Close asks for confirmation. Confirming it removes the fragment, and the balance is
        // shown again.
        page.requireView().findViewById<View>(R.id.closeBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.binding.creditTv.text.toString() == "500" }
        // Once the page is left, the fragment is no longer in the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PaymentGatewayFragment"))
    }
}
