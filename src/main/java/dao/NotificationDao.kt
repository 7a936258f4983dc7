package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import co.cyteto.domain.entity.local.NotificationEntity

/**
 * Room DAO of the notifications table; NotificationDaoImpl is its (hand-kept generated) implementation.
 */
@Dao
interface NotificationDao {
    @Query("SELECT * FROM notifications ORDER by id DESC")
    fun getAllNotification(): LiveData<List<NotificationEntity>>

    @Query("DELETE FROM notifications")
    suspend fun deleteAllNotification()

    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteNotificationById(id: Int)

    @Insert
    suspend fun insertNotification(notificationEntity: NotificationEntity)
}
