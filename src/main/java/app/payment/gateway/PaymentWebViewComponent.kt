package app.payment.gateway

import di.ActivityLifecycleScope

/** The payment page's component: the page needs nothing injected, so inject sets nothing. */
class PaymentWebViewComponent(val component: ActivityLifecycleScope) {
    fun inject(target: PaymentWebViewFragment) {}
}
