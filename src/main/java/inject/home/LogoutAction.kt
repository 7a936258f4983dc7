/*
 * Runs logout when the user confirms and does nothing on cancel. It clears the stored preferences,
 * deletes the cached subscription data in a coroutine, and starts the entry screen in a fresh
 * task.
 */
package inject.home

import android.content.Intent

import androidx.lifecycle.viewModelScope

import co.cyteto.home.HomeActivity

import app.ui.helpers.ConfirmCallback

import kotlinx.coroutines.launch

class LogoutAction(val activity: HomeActivity) :
    ConfirmCallback {
    override fun onNegative() {
    }
    override fun onPositive() {
        val shared = activity.sharedPrefHelper.preferences
        // clear() removes every key in this preferences file, and apply() writes to disk
        // asynchronously.
        shared.edit().clear().apply()

        val vm = activity.subscriptionCleanupViewModel

        // Removes the cached boarding points first, then the subscribed companies
        vm.viewModelScope.launch {
            vm.deleteSubscribedCompanyBoardingPointApiUseCase.execute()
            vm.deleteSubscribedCompanyApiUseCase.execute()
        }
        // The entry screen starts without waiting for the coroutine, and CLEAR_TASK with NEW_TASK
        // removes this task so Back cannot return here.
        activity.startActivity(Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).setClassName(activity, "co.cyteto.agent.EntryActivity"))
    }
}
