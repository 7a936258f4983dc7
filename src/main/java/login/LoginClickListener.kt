/*
 * Handles clicks for several screens with one listener. Each public constructor accepts one screen
 * type, and onClick picks the behaviour by testing the stored target's runtime type. A branch
 * either acts on the target's own views, or starts a request through the target's view model and
 * observes the returned LiveData with the target as lifecycle owner, or opens another screen. The
 * LoginFragment path checks the typed mobile number before asking for an OTP, and SendOtpObserver
 * handles the reply.
 */
package login

import com.tapadoo.alerter.Alerter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.iamkamrul.errorui.ErrorUiController
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.entity.CompanyListApiEntity
import co.cyteto.mycredit.MyCreditActivity
import co.cyteto.ownerprofile.OwnerProfileActivity
import co.cyteto.ticketingcompany.TicketingCompanyActivity
import app.company.ui.CompanySubscriptionObserver
import app.mycredit.OwnerProfileNavigator
import app.payment.gateway.PaymentWebViewFragment
import app.ui.helpers.getTextTrimmed
import app.ui.helpers.getTextString
import app.extensions.showDialogWithCallback
import java.util.regex.Pattern

/**
 * The Any-typed constructor is private, so a target can only arrive through one of the six typed
 * constructors below, and every such target matches one of the branches in onClick.
 */
class LoginClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(target: ErrorUiController) : this(target as Any)

    constructor(target: MyCreditActivity) : this(target as Any)

    constructor(target: OwnerProfileActivity) : this(target as Any)

    constructor(target: TicketingCompanyActivity) : this(target as Any)

    constructor(target: LoginFragment) : this(target as Any)

    constructor(target: PaymentWebViewFragment) : this(target as Any)

    override fun onClick(v: View) {
        // Branch order matters: LoginFragment is also a Fragment, so it reaches sendOtpIfValid
        // only through the final is Fragment branch.
        when (this.target) {
            is ErrorUiController -> {
                // Hides the retry button and shows the content view again before asking the
                // listener to reload; with no content view or no listener set, that step is
                // skipped.
                this.target.errorView.dynamicBtnCv.visibility = View.GONE
                this.target.contentView?.visibility = View.VISIBLE
                this.target.refreshListener?.onRetry()
            }

            is TicketingCompanyActivity -> {
                // Sets the flag true at the first subscribed company and stops; if none is
                // subscribed it ends false, and on an empty list it keeps whatever value it held
                // before.
                for (company: CompanyListApiEntity in this.target.companyList) {
                    if (company.isSubscribed) {
                        this.target.isAtLeastOneCompanyChecked = true
                        break
                    } else {
                        this.target.isAtLeastOneCompanyChecked = false
                        continue
                    }
                }

                if (this.target.isAtLeastOneCompanyChecked) {
                    // Only ticked companies are sent, each reduced to its direction and company
                    // id; for example, three listed companies with two ticked yield two
                    // SelectedCompany entries.
                    val selectedCompanies = this.target.companyList.filter {
                        it.isSubscribed
                    }
                    this.target.viewModel.subscribeSelectedCompanies(
                        SubscribeCompanyApiUseCase.Params(selectedCompanies.map {
                            SubscribeCompanyApiUseCase.SelectedCompany(it.direction, it.companyId)
                        })
                    ).observe(this.target, CompanySubscriptionObserver(this.target, 1))
                } else  {
                    val msg = this.target.getString(R.string.select_at_least_one_company)
                    // The warning is skipped while any Alerter is already on screen, so repeated
                    // taps do not stack alerts; it closes itself after 2000 ms and attaches to the
                    // activity held by the weak reference.
                    if (!Alerter.isShowing) {
                        val v =
                            Alerter.create(this.target.mainActivityWeakReference?.get()).setText(
                                msg ?: "Unknown Error"
                            ).setBackgroundColorInt(Color.RED).enableInfiniteDuration(false).setDuration(2000L)
                        v.show()
                    }
                }
            }

            is PaymentWebViewFragment -> this.target.closeDialog()

            is MyCreditActivity -> {
                // With no stored email the recharge cannot start; a yes/no dialog asks the user to
                // add one, and OwnerProfileNavigator handles the answer.
                if (this.target.prefs.getString("email").isEmpty()){

					this.target.showDialogWithCallback(this.target.getString(R.string.yes), this.target.getString(R.string.no), null,
						this.target.getString(R.string.add_your_email_for_credit_recharge),false, OwnerProfileNavigator(this.target))

                } else {

                    val amount = this.target.binding.amountEt.getTextTrimmed()
                    // An empty amount field makes the tap do nothing.
                    if (amount.isNotEmpty()) {
                        var paymentUrl = this.target.appBaseUrl
                        // The URL is the base URL plus the payment path, the token and an invoice
                        // built from the stored user id and the amount; for example, user id 42
                        // and amount 500 give invoice=BEAC@42@0@500.
                        paymentUrl += "digital-payment/sslcommerz/payment?cyteto_token=" + "YOUR_APP_SECRET" + "&invoice=BEAC@" + this.target.prefs.getInt("userId") + "@0@" + amount

                        val bundle = Bundle()
                        bundle.let {
                            it.putString("url", paymentUrl)
                            it.putString("success_url", "")
                        }

                        // The payment dialog class is looked up by its name.
                        val paymentDialogFragment =
                            Class.forName("app.payment.gateway.PaymentWebViewFragment").newInstance() as DialogFragment
                        // newInstance needs a public no-argument constructor on that class; the
                        // URL reaches the dialog only through these arguments, so they are set
                        // before show.
                        paymentDialogFragment.arguments = bundle
                        paymentDialogFragment.show(
                            this.target.supportFragmentManager,
                            "PaymentGatewayFragment"
                        )
                    }
                }
            }

            is OwnerProfileActivity -> {
                // The activity serves as the Context for the explicit component name, so the edit
                // screen is started by class name alone.
                val intent = Intent().also { it.setClassName(this@LoginClickListener.target, "co.cyteto.ownerprofileupdate.EditOwnerProfileActivity" ) }
               this.target.startActivity(intent)
            }

            is Fragment -> sendOtpIfValid(target)
        }
    }

    /**
     * Only LoginFragment targets are handled here, and any other Fragment is ignored;
     * PaymentWebViewFragment never arrives because onClick matches it earlier.
     */
    private fun sendOtpIfValid(target: Any){
        when(target){
            is LoginFragment -> {
                // The length gate runs before the pattern, so only input of 10 or 11 characters is
                // ever matched.
                if (target.binding.mobileNumberEt.getTextString().length >= 10 &&
                    target.binding.mobileNumberEt.getTextString().length <= 11
                ) {
                    // Allows an optional prefix and spaces, then a 1 followed by nine digits; for
                    // example, "01712345678" matches as prefix "0" plus "1712345678", and
                    // "1712345678" matches with no prefix.
                    val pattern = Pattern.compile("((0|01|\\+88|\\+88\\s*\\(0\\)|\\+88\\s*0)\\s*)?1(\\s*[0-9]){9}")
                    val mobileNumberMatcher = pattern.matcher(target.binding.mobileNumberEt.getTextString())
                    if (mobileNumberMatcher.matches()) {
                        // The trimmed text is sent, while both checks ran on getTextString().
                        target.loginViewModel.sendOtpToUser(
                            SendOtpApiUseCase.Params(target.binding.mobileNumberEt.getTextTrimmed(), "YOUR_APP_SECRET")
                        ).observe(target, SendOtpObserver(target))
                    } else {
                        // The error is shown on the field itself; if the fragment has no context,
                        // the message resolves to null.
                        target.binding.mobileNumberEt.error = target.context?.resources?.getString(R.string.give_right_phone_number)
                    }
                } else {
                    target.binding.mobileNumberEt.error = target.context?.resources?.getString(R.string.give_ten_or_eleven_numbers)
                }
            }
        }
    }
}
