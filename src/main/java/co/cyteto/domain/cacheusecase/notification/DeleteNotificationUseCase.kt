/*
 * Clears every stored push notification through the repository in one suspending call; the params
 * value, null included, is never read.
 */
package co.cyteto.domain.cacheusecase.notification

import co.cyteto.domain.repository.PushNotificationRepository
import co.cyteto.domain.usecase.CoroutineUseCase
import javax.inject.Inject

class DeleteNotificationUseCase @Inject constructor(private val pushNotificationRepository: PushNotificationRepository) :
    CoroutineUseCase<Unit, Unit> {

    override suspend fun execute(params: Unit?) {
        pushNotificationRepository.deleteAllNotification()
    }
}
