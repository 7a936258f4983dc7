/*
 * Hilt module, installed in the app-wide singleton component, that builds the four notification
 * use cases. All four wrap the one PushNotificationRepository binding, so listing, inserting and
 * deleting stored notifications go through the same repository that Hilt supplies.
 */
package co.cyteto.domain.module

import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase
import co.cyteto.domain.repository.PushNotificationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PushNotificationUseCase {

    @Provides
    @Singleton
    fun provideGetAllNotificationUseCase(
        repository: PushNotificationRepository
    ) = GetAllNotificationUseCase(repository)

    @Provides
    @Singleton
    fun provideInsertNotificationUseCase(
        repository: PushNotificationRepository
    ) = InsertNotificationUseCase(repository)


    @Provides
    @Singleton
    fun provideDeleteNotificationUseCase(
        repository: PushNotificationRepository
    ) = DeleteNotificationUseCase(repository)

    @Provides
    @Singleton
    fun provideDeleteNotificationByIdUseCase(
        repository: PushNotificationRepository
    ) = DeleteNotificationByIdUseCase(repository)


}
