/*
 * Implements AgentRepository by wrapping each AgentApi call in an anonymous NetworkBoundResource.
 * Each resource's createCall builds the request from the caller's params, and its disposables
 * returns the repository's one shared DisposableBag. The resource's result LiveData of ApiResponse
 * is then mapped with the matching injected mapper, so callers get domain entities instead of API
 * response types. The repository keeps no per-request state: every method call builds a new
 * resource and a new LiveData. clear() empties the shared bag, which every request of this
 * instance uses, so it belongs at the end of the owner's lifetime.
 */
package app.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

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

import app.resource.NetworkBoundResource

import app.contract.DisposableBag

import app.api.AgentApi

import app.reactive.ApiCall

import co.cyteto.api.apiresponse.agent.company.CompanyListApiResponse
import co.cyteto.api.apiresponse.agent.company.SubscribedCompanyApiResponse
import co.cyteto.api.apiresponse.awaittrip.AwaitTripApiResponse
import co.cyteto.api.apiresponse.cancelbid.CancelBidApiResponse
import co.cyteto.api.apiresponse.confirmbid.ConfirmBidApiResponse
import co.cyteto.api.apiresponse.creditstatement.CreditStatementApiResponse
import co.cyteto.api.apiresponse.mycredit.MyCreditApiResponse
import co.cyteto.api.apiresponse.triphistory.TripHistoryApiResponse
import co.cyteto.api.apiresponse.triprequest.AvailableTripRequestApiResponse
import co.cyteto.api.apiresponse.verifyotp.VerifyOtpApiResponse
import co.cyteto.domain.apiusecase.AvailableTripRequestApiUseCase
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import co.cyteto.domain.entity.AwaitTripApiEntity
import co.cyteto.domain.entity.CancelBidApiEntity
import co.cyteto.domain.entity.CompanyListApiEntity
import co.cyteto.domain.entity.ConfirmBidApiEntity
import co.cyteto.domain.entity.CreditStatementApiEntity
import co.cyteto.domain.entity.MyCreditEntity
import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.entity.TripHistoryApiEntity
import co.cyteto.domain.entity.VerifyOtpApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse

import javax.inject.Inject

class AgentRepositoryImpl
    @Inject constructor(
        private val agentApi: AgentApi, private val availableTripRequestApiMapper: AvailableTripRequestMapper,
        private val companyListApiMapper: CompanyListMapper,
        private val awaitTripApiMapper: AwaitTripMapper,
        private val cancelBidRequestApiMapper: CancelBidMapper,
        private val tripHistoryApiMapper: TripHistoryMapper,
        private val verifyOtpApiMapper: VerifyOtpMapper,
        private val subscriptionApiMapper: SubscribedCompanyMapper,
        private val confirmBidApiMapper: ConfirmBidMapper,
        private val myCreditApiMapper: MyCreditMapper,
        private val creditStatementApiMapper: CreditStatementMapper
) : AgentRepository {

    // This is the only bag here, and every disposables() override returns this same instance. One
    // clear() therefore covers requests started from any method, and later requests still get this
    // same instance after clear().
    private val disposables = DisposableBag()

    // The mapper yields the booking list itself; loading and error states pass through unchanged.
    override fun fetchAvailableTripRequest(params: AvailableTripRequestApiUseCase.Params):
            LiveData<ApiResponse<List<AvailableTripRequestApiEntity>>> {
        // The mapper is applied through androidx map. It runs on the main thread for each value
        // that result emits, and only while the returned LiveData has an active observer.
        return object : NetworkBoundResource<AvailableTripRequestApiResponse>() {
            override fun createCall(): ApiCall<AvailableTripRequestApiResponse> {
                // Only params.page reaches the API, passed as given with no bounds check here.
                return agentApi.fetchAvailableTripRequest(params.page)
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(availableTripRequestApiMapper)
    }

    // Only params.date is sent, passed through in whatever form the Params holds it.
    override fun fetchTripHistory(params: TripHistoryApiUseCase.Params): LiveData<ApiResponse<List<TripHistoryApiEntity>>> {
        return object : NetworkBoundResource<TripHistoryApiResponse>() {
            override fun createCall(): ApiCall<TripHistoryApiResponse> {
                return agentApi.fetchTripHistory(params.date)
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(tripHistoryApiMapper)
    }

    // Takes no parameters, so every call issues the same request.
    override fun fetchAwaitTripRequest(): LiveData<ApiResponse<List<AwaitTripApiEntity>>> {
        return object : NetworkBoundResource<AwaitTripApiResponse>() {
            override fun createCall(): ApiCall<AwaitTripApiResponse> {
                return agentApi.fetchAwaitTripRequest()
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(awaitTripApiMapper)

    }

    // Like fetchAwaitTripRequest this takes no parameters, yet each call starts a fresh resource
    // and a new LiveData. Two calls therefore give two independent loads.
    override fun fetchCompanyList(): LiveData<ApiResponse<List<CompanyListApiEntity>>> {
        return object : NetworkBoundResource<CompanyListApiResponse>() {
            override fun createCall(): ApiCall<CompanyListApiResponse> {
                return agentApi.fetchCompanyList()
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(companyListApiMapper)
    }

    // Seven fields go to AgentApi.confirmBid positionally: bookingId, companyId, company,
    // tripStartDateTime, bidAmount, boardingPointId, seat. If two neighbouring fields share a
    // type, reordering them on either side compiles and swaps their values.
    override fun confirmBid(params: ConfirmBidApiUseCase.Params): LiveData<ApiResponse<ConfirmBidApiEntity>> {
        return object : NetworkBoundResource<ConfirmBidApiResponse>() {
            override fun createCall(): ApiCall<ConfirmBidApiResponse> {
                return agentApi.confirmBid(
                        params.bookingId,
                        params.companyId,
                        params.company,
                        params.tripStartDateTime,
                        params.bidAmount,
                        params.boardingPointId,
                        params.seat)
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(confirmBidApiMapper).map { apiResponse -> apiResponse }
    }

    override fun cancelBidRequest(params: CancelBidApiUseCase.Params): LiveData<ApiResponse<CancelBidApiEntity>> {
        return object : NetworkBoundResource<CancelBidApiResponse>() {
            override fun createCall(): ApiCall<CancelBidApiResponse> {
                // Passes biddingId and cancellationCause positionally. Keep the order aligned with
                // AgentApi.cancelBidRequest.
                return agentApi.cancelBidRequest(params.biddingId,params.cancellationCause)
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(cancelBidRequestApiMapper).map { apiResponse -> apiResponse }
    }

    // Only params.otp is sent. The mapper turns the single response into one VerifyOtpApiEntity,
    // not a list.
    override fun fetchVerifyOtpCode(params: VerifyOtpApiUseCase.Params): LiveData<ApiResponse<VerifyOtpApiEntity>> {
        return object : NetworkBoundResource<VerifyOtpApiResponse>() {
            override fun createCall(): ApiCall<VerifyOtpApiResponse> {
                return agentApi.verifyOtp(params.otp)
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(verifyOtpApiMapper).map { apiResponse -> apiResponse }
    }

    // Passes the whole Params object to the API rather than separate fields. The mapper yields
    // the subscriptions after the change.
    override fun updateCompanySubscription(params: SubscribeCompanyApiUseCase.Params):
            LiveData<ApiResponse<List<co.cyteto.domain.entity.SubscribeCompanyApiEntity>>> {
        return object : NetworkBoundResource<SubscribedCompanyApiResponse>() {
            override fun createCall(): ApiCall<SubscribedCompanyApiResponse> {
                return agentApi.updateCompanySubscription(params)
            }

            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }

        }.result.map(subscriptionApiMapper)
    }

    // The result is a single MyCreditEntity, built by the mapper from the one response.
    override fun fetchCredit(): LiveData<ApiResponse<MyCreditEntity>> {
        return object : NetworkBoundResource<MyCreditApiResponse>() {
            override fun createCall(): ApiCall<MyCreditApiResponse> {
                return agentApi.fetchCredit()
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(myCreditApiMapper)
    }

    // Takes no parameters, like fetchCredit. The statement list comes entirely from the mapper
    // applied to the one response.
    override fun fetchCreditStatement(): LiveData<ApiResponse<List<co.cyteto.domain.entity.CreditStatementApiEntity>>> {
        return object : NetworkBoundResource<CreditStatementApiResponse>() {
            override fun createCall(): ApiCall<CreditStatementApiResponse> {
                return agentApi.fetchCreditStatement()
            }
            override fun disposables(): app.contract.DisposableBag {
                return disposables
            }
        }.result.map(creditStatementApiMapper)
    }

    // Empties the bag that every resource built here returned from disposables(). It acts on
    // requests started from all methods at once, so call it only when the owner is finished with
    // this repository.
    override fun clear() {
        disposables.clear()
    }
}
