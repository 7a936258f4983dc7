/*
 * Shows a payment page in a full-screen dialog WebView and reports to the activity-wide
 * PaymentViewModel when the user chooses to leave. onCreate reads the page address from the
 * fragment arguments before initView runs, and initView loads it or falls back to a bundled error
 * page. A WebViewClient shows the progress bar while each page loads and swaps in the error page
 * when a load fails. The back key goes through DialogKeyListener to showExitConfirmation, and only
 * a positive answer there sets paymentClosed and dismisses the dialog.
 */
package app.payment.gateway

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.extensions.showDialogWithCallback
import app.location.PaymentViewModel
import app.ui.helpers.ConfirmCallback
import co.cyteto.busexpress.countermaster.R
import login.LoginClickListener
import utils.ViewBindingUtils
import ui.fragment.BaseBindingFragment
import co.cyteto.busexpress.countermaster.databinding.PaymentWebViewBinding

class PaymentWebViewFragment : BaseBindingFragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance and can
     * observe paymentClosed.
     */
    private val viewModel by activityViewModels<PaymentViewModel>()
    /**
     * Filled in onCreate from the "url" argument; it stays null when there are no arguments.
     */
    private var url: String? = null

    // The base class keeps the binding untyped
    private val binding: PaymentWebViewBinding
        get() = _binding!! as PaymentWebViewBinding

    /**
     * Builds the screen's component from the activity's app component and injects this fragment
     * into it.
     */
    override fun prepareFragment() {
        ViewBindingUtils.createComponent(this) {
            PaymentWebViewComponent(ViewBindingUtils.getAppComponent(requireActivity()))
        }.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        binding.closeBtn.setOnClickListener(LoginClickListener(this))
        binding.digitalPaymentWebView.settings.javaScriptEnabled = true
        binding.digitalPaymentWebView.settings.databaseEnabled = true
        binding.digitalPaymentWebView.settings.domStorageEnabled = true
        binding.digitalPaymentWebView.settings.setSupportMultipleWindows(true)
        binding.digitalPaymentWebView.settings.javaScriptCanOpenWindowsAutomatically = true

        // isNullOrEmpty covers both a missing argument and an empty one, and either case shows the
        // error page.
        if (!url.isNullOrEmpty()) {
            binding.digitalPaymentWebView.loadUrl(url!!)
        } else {
            loadErrorPage(binding.digitalPaymentWebView)
        }

        // The error page is loaded through this same client, so it toggles the progress bar like
        // any other page.
        binding.digitalPaymentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // On API 23 and later WebView reports errors for subresources too, not just the
                // main page, so those also replace the page with the error page.
                loadErrorPage(view)
            }
        }

        // The back key goes through DialogKeyListener, so leaving asks for
        // confirmation. Nothing is set when the fragment is not shown as a dialog.
        dialog?.setOnKeyListener(DialogKeyListener(this))
    }


    override fun createBinding(): ViewBinding {
        return PaymentWebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is created, which is why the call is
        // made in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
        url = arguments?.getString("url")
        arguments?.getString("success_url")
    }

    override fun onDestroyView() {
        // Stops and frees the WebView while the view still exists, before the base class handles
        // view destruction.
        binding.digitalPaymentWebView.stopLoading()
        binding.digitalPaymentWebView.destroy()
        super.onDestroyView()
    }

    fun loadErrorPage(view: WebView?) {
        // Blanking the page first clears the failed content before the bundled error page loads.
        view?.loadUrl("about:blank")
        view?.loadUrl("file:///android_asset/network_error.html")
        view?.invalidate()
    }

    // The close button asks before leaving, as the back key does.
    fun closeDialog() = showExitConfirmation()

    fun showExitConfirmation() {
        requireActivity().showDialogWithCallback(
            getString(R.string.yes),
            getString(R.string.no),
            null,
            "আপনি এই স্ক্রিন থেকে প্রস্থান করতে চান ?",
            true,
            object : ConfirmCallback {
                override fun onPositive() {
                    viewModel.paymentClosed.value = true
                    dismiss()
                }

                override fun onNegative() {}
            }
        )
    }
}
