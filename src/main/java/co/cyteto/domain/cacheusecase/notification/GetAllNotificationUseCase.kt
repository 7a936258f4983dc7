/*
 * Returns all stored push notifications as the LiveData the repository supplies, unchanged; the
 * call does not suspend, so callers observe that LiveData instead of awaiting a result, and params
 * are ignored.
 */
package co.cyteto.domain.cacheusecase.notification

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.domain.repository.PushNotificationRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase
import javax.inject.Inject

class GetAllNotificationUseCase @Inject constructor(private val repository: PushNotificationRepository) :
    LocalLiveDataUseCase<Unit, LiveData<List<NotificationEntity>>> {

    override fun execute(params: Unit?): LiveData<List<NotificationEntity>> {
        return repository.getAllNotification()
    }
}
