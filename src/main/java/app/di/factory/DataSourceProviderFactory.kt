/*
 * One Provider class serves two unrelated object graphs, chosen by the kind number fixed at
 * construction. All eight dependency slots are typed Provider<*>, so the same positions feed
 * either AuthRepositoryImpl or TicketingCompanyViewModel. Each value is cast to the type its
 * branch expects only when get() runs. The slot names fit the kind 0 wiring; for other kinds, the
 * same slots carry use cases in the order the else branch lists them, so agentApi supplies a
 * CompanyListApiUseCase there.
 */
package app.di.factory

import app.api.AgentApi
import app.company.ui.TicketingCompanyViewModel
import dao.LocalSubscribedCompanyBoardingPointDao
import dao.SubscribedCompanyDao
import app.mapper.LoginMapper
import app.mapper.RegistrationMapper
import app.mapper.SendOtpMapper
import app.mapper.SharedPrefHolder
import app.mapper.UserProfileMapper
import app.subscription.AuthRepositoryImpl
import co.cyteto.domain.apiusecase.CompanyListApiUseCase
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.InsertSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.InsertSubscribedCompanyUseCase
import javax.inject.Provider

// kind 0 builds the auth repository, any other kind the company view model.
class DataSourceProviderFactory(
    @JvmField val agentApi: Provider<*>,
    @JvmField val userprofileApiMapper: Provider<*>,
    @JvmField val sendOtpApiMapper: Provider<*>,
    @JvmField val loginApiMapper: Provider<*>,
    @JvmField val cacheProfile: Provider<*>,
    @JvmField val userRegistrationApiMapper: Provider<*>,
    @JvmField val localSubscribedCompanyDao: Provider<*>,
    @JvmField val localSubscribedCompanyBoardingPointDao: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any> {
    /**
     * No result is cached, so every call resolves all eight providers again and builds a new
     * object.
     */
    override fun get(): Any {
        // kind is compared only against 0, so any other value, including a negative one such as
        // -1, takes the view-model branch.
        when (kind) {
            // The casts are checked only here, not when the factory is created. If a slot's
            // provider yields null or a value of the wrong type, get() throws at that cast
            // instead.
            0 -> return AuthRepositoryImpl(
                agentApi.get() as AgentApi,
                userprofileApiMapper.get() as UserProfileMapper,
                sendOtpApiMapper.get() as SendOtpMapper,
                loginApiMapper.get() as LoginMapper,
                cacheProfile.get() as SharedPrefHolder,
                userRegistrationApiMapper.get() as RegistrationMapper,
                localSubscribedCompanyDao.get() as SubscribedCompanyDao,
                localSubscribedCompanyBoardingPointDao.get() as LocalSubscribedCompanyBoardingPointDao,
            )

            else -> return TicketingCompanyViewModel(
                agentApi.get() as CompanyListApiUseCase,
                userprofileApiMapper.get() as SubscribeCompanyApiUseCase,
                sendOtpApiMapper.get() as GetSubscribedCompanyUseCase,
                loginApiMapper.get() as GetSubscribedCompanyBoardingPointUseCase,
                cacheProfile.get() as InsertSubscribedCompanyUseCase,
                userRegistrationApiMapper.get() as DeleteSubscribedCompanyUseCase,
                localSubscribedCompanyDao.get() as InsertSubscribedCompanyBoardingPointUseCase,
                localSubscribedCompanyBoardingPointDao.get() as DeleteSubscribedCompanyBoardingPointUseCase,
            )
        }
    }
}
