/*
 * Observes a LiveData; on a non-null value it opens the home activity in a cleared new task and
 * finishes the entry activity.
 */
package ui.navigation

import android.content.Intent
import androidx.lifecycle.Observer
import co.cyteto.agent.EntryActivity

class HomeNavigator<T>(private val activity: EntryActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Null values are ignored, so no navigation happens until real data arrives.
        if (t != null) {
            activity.startActivity(Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).setClassName(activity, "co.cyteto.home.HomeActivity"))
            activity.finish()
        }
    }
}
