/*
 * Holds the notification use cases and offers fire-and-forget delete and insert calls. Each call
 * launches a coroutine in viewModelScope that builds a one-shot action, which reads the matching
 * public use-case field back from this view model and runs it. The jobs are cancelled when the
 * view model is cleared, and no call waits for an earlier one to finish.
 */
package notification

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase
import androidx.lifecycle.viewModelScope
import co.cyteto.domain.entity.local.NotificationEntity
import kotlinx.coroutines.launch
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    val getAllNotificationUseCase: GetAllNotificationUseCase,
    val deleteNotificationUseCase: DeleteNotificationUseCase,
    val deleteNotificationByIdUseCase: DeleteNotificationByIdUseCase,
    val insertNotificationUseCase: InsertNotificationUseCase
) : ViewModel() {

    val bitmapLiveData = MutableLiveData<Bitmap>()

    fun deleteNotificationById(id: Int) {
        viewModelScope.launch { DeleteNotificationByIdAction(this@NotificationViewModel, id)() }
    }

    fun deleteAllNotifications() {
        viewModelScope.launch { DeleteAllNotificationsAction(this@NotificationViewModel)() }
    }

    fun insertNotification(notification: NotificationEntity) {
        viewModelScope.launch { InsertNotificationAction(this@NotificationViewModel, notification)() }
    }

}
