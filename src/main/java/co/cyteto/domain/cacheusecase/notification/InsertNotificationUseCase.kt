/*
 * Stores one push notification through the repository from a suspending call.
 */
package co.cyteto.domain.cacheusecase.notification

import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.domain.repository.PushNotificationRepository
import co.cyteto.domain.usecase.CoroutineUseCase
import javax.inject.Inject

class InsertNotificationUseCase
@Inject constructor(private val repository: PushNotificationRepository) :
    CoroutineUseCase<NotificationEntity, Unit> {
    // Params is not the input type here: execute takes the NotificationEntity itself, as the
    // generic type argument declares.
    data class Params(val notificationEntity: NotificationEntity)

    override suspend fun execute(params: NotificationEntity?) {
        /**
         * A null entity is skipped without error.
         */
        params?.let {
            repository.insertNotification(it)
        }
    }

}
