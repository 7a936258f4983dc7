/*
 * Suspending action that deletes one stored notification, wrapping the captured id in the use
 * case's Params before running the view model's use case.
 */
package notification

import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase

class DeleteNotificationByIdAction(
    private val viewModel: NotificationViewModel,
    private val notificationId: Int
) {

    suspend operator fun invoke() {
        viewModel.apply {
            deleteNotificationByIdUseCase.execute(
                DeleteNotificationByIdUseCase.Params(
                    notificationId
                )
            )
        }
    }

}
