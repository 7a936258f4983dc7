// Stand-in for com.tapadoo:alerter's Alerter (not served here): a banner with a title and text shown
// across the top of the activity's window, hidden after a delay, on a tap or on request.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import co.cyteto.busexpress.countermaster.R
import java.lang.ref.WeakReference

class Alerter private constructor(private val activity: Activity) {
    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var backgroundColor = Color.DKGRAY
    private var infinite = false
    private var duration = 3000L

    fun setTitle(title: CharSequence): Alerter = apply { this.title = title }

    fun setText(text: CharSequence): Alerter = apply { this.text = text }

    fun setBackgroundColorInt(colorInt: Int): Alerter = apply { backgroundColor = colorInt }

    fun enableInfiniteDuration(infiniteDuration: Boolean): Alerter = apply { infinite = infiniteDuration }

    fun setDuration(milliseconds: Long): Alerter = apply { duration = milliseconds }

    /** Adds the banner to the top of the window; returns it. */
    fun show(): View {
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, activity.resources.displayMetrics).toInt()
        val banner = LinearLayout(activity).apply {
            id = R.id.llAlertBackground
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(backgroundColor)
            setPadding(pad, pad, pad, pad)
            title?.let { addView(TextView(activity).apply { text = it; setTextColor(Color.WHITE); setTypeface(typeface, android.graphics.Typeface.BOLD) }) }
            text?.let { addView(TextView(activity).apply { text = it; setTextColor(Color.WHITE) }) }
            setOnClickListener { removeBanner(this) }
        }
        (activity.window.decorView as ViewGroup).addView(
            banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        if (!infinite) Handler(Looper.getMainLooper()).postDelayed({ removeBanner(banner) }, duration)
        return banner
    }

    companion object {
        private var activityWeakReference: WeakReference<Activity>? = null

        /** Starts a new banner for activity, removing the one it shows now. */
        @JvmStatic
        fun create(activity: Activity?): Alerter {
            requireNotNull(activity) { "Activity must not be null" }
            clearCurrent(activity)
            activityWeakReference = WeakReference(activity)
            return Alerter(activity)
        }

        @JvmStatic
        fun clearCurrent(activity: Activity?) {
            activity?.findViewById<View>(R.id.llAlertBackground)?.let { removeBanner(it) }
        }

        /** Removes the banner of the activity that showed the last one. */
        @JvmStatic
        fun hide() {
            activityWeakReference?.get()?.let { clearCurrent(it) }
        }

        @JvmStatic
        val isShowing: Boolean
            get() = activityWeakReference?.get()?.findViewById<View>(R.id.llAlertBackground) != null

        private fun removeBanner(view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
