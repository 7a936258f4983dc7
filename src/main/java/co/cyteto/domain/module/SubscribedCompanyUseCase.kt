/*
 * Hilt module that builds seven singleton use cases over the one SubscribedCompanyLocalRepository
 * binding: three for subscribed companies and four for subscribed boarding points. Because they
 * all take the same repository type, company and boarding-point reads and writes reach whatever
 * implementation Hilt binds for it. Each provider runs once per application component, and its
 * result is reused everywhere it is injected.
 */
package co.cyteto.domain.module

import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.InsertSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.InsertSubscribedCompanyUseCase
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SubscribedCompanyUseCase {

    /**
     * Hilt binds by the inferred return type, not the method name, so the word Api in these method
     * names has no effect on what is injected.
     */
    @Provides
    @Singleton
    fun provideInsertSubscribedCompanyApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = InsertSubscribedCompanyUseCase(localRepository)

    @Provides
    @Singleton
    fun provideGetSubscribedCompanyApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = GetSubscribedCompanyUseCase(localRepository)

    @Provides
    @Singleton
    fun provideDeleteSubscribedCompanyApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = DeleteSubscribedCompanyUseCase(localRepository)


    /**
     * From here on the providers build boarding-point use cases, which take the same repository as
     * the company use cases above.
     */
    @Provides
    @Singleton
    fun provideGetSubscribedCompanyBoardingPointApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = GetSubscribedCompanyBoardingPointUseCase(localRepository)

    @Provides
    @Singleton
    fun provideInsertSubscribedCompanyBoardingPointApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = InsertSubscribedCompanyBoardingPointUseCase(localRepository)

    @Provides
    @Singleton
    fun provideDeleteSubscribedCompanyBoardingPointApiUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = DeleteSubscribedCompanyBoardingPointUseCase(localRepository)

    /**
     * Returns the use case for the selected boarding point; like the rest, it is created once and
     * shared by every injection site.
     */
    @Provides
    @Singleton
    fun provideGetSelectedSubscribedBoardingPointLocalUseCase(
        localRepository: SubscribedCompanyLocalRepository
    ) = GetSelectedSubscribedBoardingPointLocalUseCase(localRepository)
}
