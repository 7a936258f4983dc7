/*
 * Builds an AgentRepositoryImpl on demand from eleven injected providers: one for the agent API
 * and ten for mappers. The constructor only stores the providers and resolves nothing. When get()
 * runs, it asks each provider once, in declaration order, and passes the results by position to
 * the repository constructor. Because get() is typed to return Any, callers must cast the result
 * themselves.
 */
package app.di.factory

import app.api.AgentApi
import app.mapper.AvailableTripRequestMapper
import app.mapper.AwaitTripMapper
import app.mapper.CancelBidMapper
import app.mapper.CompanyListMapper
import app.mapper.ConfirmBidMapper
import app.mapper.CreditStatementMapper
import app.mapper.MyCreditMapper
import app.mapper.SubscribedCompanyMapper
import app.mapper.TripHistoryMapper
import app.mapper.VerifyOtpMapper
import app.subscription.AgentRepositoryImpl
import javax.inject.Provider

class ApiServiceFactory(
    @JvmField val agentApi: Provider<AgentApi>,
    @JvmField val availableTripRequestApiMapper: Provider<AvailableTripRequestMapper>,
    @JvmField val companyListApiMapper: Provider<CompanyListMapper>,
    @JvmField val awaitTripApiMapper: Provider<AwaitTripMapper>,
    @JvmField val cancelBidRequestApiMapper: Provider<CancelBidMapper>,
    @JvmField val tripHistoryApiMapper: Provider<TripHistoryMapper>,
    @JvmField val verifyOtpApiMapper: Provider<VerifyOtpMapper>,
    @JvmField val subscriptionApiMapper: Provider<SubscribedCompanyMapper>,
    @JvmField val confirmBidApiMapper: Provider<ConfirmBidMapper>,
    @JvmField val myCreditApiMapper: Provider<MyCreditMapper>,
    @JvmField val creditStatementApiMapper: Provider<CreditStatementMapper>,
) : Provider<Any> {
    /**
     * Each call constructs a new repository. Whether the dependencies inside it are shared depends
     * only on what each provider returns, and an exception from any provider's get() propagates
     * before any repository is built.
     */
    override fun get(): Any =
        AgentRepositoryImpl(
            agentApi.get(),
            availableTripRequestApiMapper.get(),
            companyListApiMapper.get(),
            awaitTripApiMapper.get(),
            cancelBidRequestApiMapper.get(),
            tripHistoryApiMapper.get(),
            verifyOtpApiMapper.get(),
            subscriptionApiMapper.get(),
            confirmBidApiMapper.get(),
            myCreditApiMapper.get(),
            creditStatementApiMapper.get(),
        )
}
