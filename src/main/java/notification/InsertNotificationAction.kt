/*
 * Suspending action that stores the captured notification entity by running the view model's
 * insert use case.
 */
package notification

import co.cyteto.domain.entity.local.NotificationEntity

class InsertNotificationAction(
    private val viewModel: NotificationViewModel,
    private val notification: NotificationEntity
) {

    suspend operator fun invoke() {
        viewModel.apply {
            insertNotificationUseCase.execute(notification)
        }
    }

}
