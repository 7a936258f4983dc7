/*
 * Binds payment_web_view: a close Button, the WebView digitalPaymentWebView and a ProgressBar.
 * need is declared ahead of bind and resolves each of the three ids. bind is therefore a single
 * constructor call whose lookups run in order: closeBtn, digitalPaymentWebView, progressBar.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/payment_web_view: the close button, the payment WebView and its spinner. */
class PaymentWebViewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val closeBtn: Button,
    @JvmField val digitalPaymentWebView: WebView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PaymentWebViewBinding {
            val root = inflater.inflate(R.layout.payment_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The explicit <T> passes the caller's expected type to findChildViewById. An absent id
         * throws NullPointerException naming the resource; a view of the wrong class throws
         * ClassCastException.
         */
        private fun <T : View> need(rootView: View, id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        @JvmStatic
        fun bind(rootView: View): PaymentWebViewBinding = PaymentWebViewBinding(
            rootView as LinearLayout,
            need(rootView, R.id.closeBtn),
            need(rootView, R.id.digitalPaymentWebView),
            need(rootView, R.id.progressBar)
        )
    }
}
