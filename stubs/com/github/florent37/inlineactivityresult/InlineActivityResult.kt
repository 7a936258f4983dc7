// Stand-in for com.github.florent37:inline-activity-result's InlineActivityResult (not served here):
// starts an activity for a result from a headless fragment and hands the result to the callbacks,
// success for RESULT_OK and fail for anything else.
package com.github.florent37.inlineactivityresult

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.github.florent37.inlineactivityresult.callbacks.FailCallback
import com.github.florent37.inlineactivityresult.callbacks.SuccessCallback

class InlineActivityResult(private val activity: AppCompatActivity) {
    val successCallbacks: MutableList<SuccessCallback> = ArrayList()
    val failCallbacks: MutableList<FailCallback> = ArrayList()

    fun startForResult(intent: Intent): InlineActivityResult {
        val fragment = ResultFragment()
        fragment.onResult = { resultCode, data ->
            val result = Result(resultCode, data)
            if (resultCode == Activity.RESULT_OK) successCallbacks.toList().forEach { it.onSuccess(result) }
            else failCallbacks.toList().forEach { it.onFailed(result) }
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE)
        return this
    }

    class ResultFragment : Fragment() {
        var onResult: ((Int, Intent?) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(resultCode, data)
        }
    }

    private companion object {
        const val TAG = "InlineActivityResult"
        const val REQUEST_CODE = 24
    }
}
