// Stand-in for com.iamkamrul:errorui's ErrorUiController (the library is not served here): shows an
// empty or error message with a retry button in place of the content, and reports retries.
package com.iamkamrul.errorui

import android.view.View
import app.ui.refresh.RefreshListener
import login.LoginClickListener
import co.cyteto.busexpress.countermaster.databinding.RetryLayoutBinding

class ErrorUiController(val errorView: RetryLayoutBinding, val contentView: View?) {

    var refreshListener: RefreshListener? = null
        private set

    init {
        errorView.root.visibility = View.GONE
        // The retry button hides itself, shows the content again and asks for a reload.
        errorView.dynamicBtnCv.setOnClickListener(LoginClickListener(this))
    }

    fun setRefreshListener(listener: RefreshListener?) {
        refreshListener = listener
    }

    /** Shows msg without a retry button, in place of the content. */
    fun showEmpty(msg: String?) = show(msg, false)

    /** Shows msg with a retry button, in place of the content. */
    fun showError(msg: String?) = show(msg, true)

    /** Hides the message and shows the content. */
    fun reset() {
        errorView.root.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
    }

    private fun show(msg: String?, retry: Boolean) {
        errorView.messageTv.text = msg ?: ""
        errorView.dynamicBtnCv.visibility = if (retry) View.VISIBLE else View.GONE
        errorView.root.visibility = View.VISIBLE
        contentView?.visibility = View.GONE
    }
}
