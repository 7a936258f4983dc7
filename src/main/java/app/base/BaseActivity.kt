/*
 * Gives screens a base that builds a ViewBinding, sets it as content and offers shared feedback
 * helpers. onCreate keeps a fixed order: subclass setupCallbacks, the platform's onCreate,
 * inflateBinding, setContentView, storing the Application and a weak self reference, then
 * onCreateUi. Any Alerter banner still showing is hidden on pause and on destroy.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import com.tapadoo.alerter.Alerter
import android.graphics.Color

abstract class BaseActivity<D : ViewBinding> : AppCompatActivity() {

    abstract fun setupCallbacks()
    abstract fun onCreateUi(savedInstanceState: Bundle?)
    lateinit var appContext: Application
    lateinit var binding: D
    val activityBinding: D get() = binding
    var activityRef: WeakReference<Activity>? = null
    abstract fun inflateBinding(): D
    override fun onCreate(savedInstanceState: Bundle?) {
         // This runs before super.onCreate and before binding and appContext are set, so reading
         // either lateinit field here throws UninitializedPropertyAccessException.
         setupCallbacks()
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        appContext = application
        activityRef = WeakReference<Activity>(this)
        // This is called last, once binding, the content view, appContext and activityRef are all
        // in place.
        onCreateUi(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes the activity, and the result still comes from super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showMessage(value: String?) {
        // The string concatenation turns a null value into the text "null".
        Snackbar.make(findViewById<View>(android.R.id.content)!!, "" + value, Snackbar.LENGTH_LONG).show()
    }

    fun showError(msg: CharSequence?) {
        // A red banner at the top for 2000 ms; a null msg shows "Unknown Error".
        Alerter.create(this).setText(msg ?: "Unknown Error").setBackgroundColorInt(Color.RED)
            .enableInfiniteDuration(false).setDuration(2000L).show()
    }

    fun showProgress(isLoading: Boolean, view: View) {
        if (isLoading) {
            view.visibility = View.VISIBLE
            // While FLAG_NOT_TOUCHABLE is set, the whole window ignores touches, so each true call
            // needs a later false call.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            view.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
    override fun onPause() {
        if(Alerter.isShowing)
            Alerter.hide()
        super.onPause()
    }
    override fun onDestroy() {
        if(Alerter.isShowing)
            Alerter.hide()
        activityRef = null
        super.onDestroy()
    }

}
