/*
 * Passes push-notification storage calls straight through to the injected NotificationDao, with no
 * mapping or extra logic between the repository interface and the DAO.
 */
package app.subscription

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.domain.repository.PushNotificationRepository
import javax.inject.Inject
import dao.NotificationDao

class NotificationRepositoryImpl @Inject constructor(
    private val notificationDao: NotificationDao
) : PushNotificationRepository {

    override suspend fun deleteAllNotification() {
        notificationDao.deleteAllNotification()
    }

    override suspend fun deleteNotificationById(uid: Int) {
        notificationDao.deleteNotificationById(uid)
    }

    /**
     * Not a suspend function: it hands back the DAO's LiveData, which callers observe for the
     * stored notification list instead of awaiting a single result.
     */
    override fun getAllNotification(): LiveData<List<NotificationEntity>> {
        return notificationDao.getAllNotification()
    }

    override suspend fun insertNotification(notification: NotificationEntity) {
        notificationDao.insertNotification(notification)

    }

}
