/*
 * Declares local storage for notifications. Inserting and deleting are suspend functions that must
 * run in a coroutine, while reading returns LiveData for observers.
 */
package co.cyteto.domain.repository

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.local.NotificationEntity

interface PushNotificationRepository {

    suspend fun insertNotification(notificationEntity: NotificationEntity)

    fun getAllNotification(): LiveData<List<NotificationEntity>>

    suspend fun deleteNotificationById(notificationId: Int)

    suspend fun deleteAllNotification()
}
