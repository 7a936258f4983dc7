/*
 * Deletes a single stored push notification, chosen by its id, through the notification repository
 * from a suspending call.
 */
package co.cyteto.domain.cacheusecase.notification

import co.cyteto.domain.repository.PushNotificationRepository
import co.cyteto.domain.usecase.CoroutineUseCase
import javax.inject.Inject

class DeleteNotificationByIdUseCase @Inject constructor(private val pushNotificationRepository: PushNotificationRepository) :
    CoroutineUseCase<DeleteNotificationByIdUseCase.Params, Unit> {
    data class Params(val notificationId: Int)

    override suspend fun execute(params: Params?) {
        /**
         * A null params skips the delete silently instead of failing, so callers get Unit either
         * way.
         */
        params?.let {
            pushNotificationRepository.deleteNotificationById(it.notificationId)
        }
    }

}
