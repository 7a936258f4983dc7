/*
 * Suspending action that runs the view model's parameterless delete-notification use case.
 */
package notification

class DeleteAllNotificationsAction(private val viewModel: NotificationViewModel) {

    suspend operator fun invoke() {
        viewModel.apply {
            deleteNotificationUseCase.execute()
        }
    }

}
