package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao

import co.cyteto.domain.entity.local.NotificationEntity

/**
 * Room DAO of the notifications table; NotificationDaoImpl is its (hand-kept generated) implementation.
 */
@Dao
interface NotificationDao {
    fun getAllNotification(): LiveData<List<NotificationEntity>>

    suspend fun deleteAllNotification()

    suspend fun deleteNotificationById(id: Int)

    suspend fun insertNotification(notificationEntity: NotificationEntity)
}
