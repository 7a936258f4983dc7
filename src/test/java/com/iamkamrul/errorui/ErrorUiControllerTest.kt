package com.iamkamrul.errorui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ui.refresh.RefreshListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.RetryLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The error view replaces the content; its retry button brings the content back and asks for a reload. */
@RunWith(RobolectricTestRunner::class)
class ErrorUiControllerTest {

    @Test
    fun errorThenRetryShowsContentAndReloads() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val errorView = RetryLayoutBinding.inflate(LayoutInflater.from(context))
        val content = View(context)
        var retries = 0
        val controller = ErrorUiController(errorView, content)
        controller.setRefreshListener(object : RefreshListener {
            override fun onRetry() { retries++ }
        })

        controller.showEmpty("Nothing yet")
        assertEquals(View.GONE, errorView.dynamicBtnCv.visibility)

        controller.showError("Network failed")
        assertEquals(View.VISIBLE, errorView.root.visibility)
        assertEquals(View.GONE, content.visibility)
        assertEquals("Network failed", errorView.messageTv.text.toString())

        errorView.dynamicBtnCv.performClick()
        assertEquals(View.GONE, errorView.root.visibility)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(1, retries)
    }
}
