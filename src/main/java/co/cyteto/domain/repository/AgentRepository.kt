/*
 * Declares the agent-side data operations: OTP verification, the company list and subscriptions,
 * awaiting and available trip requests, confirming and cancelling bids, credit and its statement,
 * and trip history. Every call except clear returns LiveData wrapping an ApiResponse, so a caller
 * observes one stream that can carry a loading state, a success payload or a failure.
 */
package co.cyteto.domain.repository

import androidx.lifecycle.LiveData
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
import co.cyteto.domain.usecase.ApiResponse

interface AgentRepository {
    /**
     * The only member that has no LiveData result; its effect is left to implementations.
     */
    fun clear()

    fun fetchVerifyOtpCode(params: VerifyOtpApiUseCase.Params): LiveData<ApiResponse<VerifyOtpApiEntity>>

    fun fetchCompanyList(): LiveData<ApiResponse<List<CompanyListApiEntity>>>

    /**
     * Although it updates a subscription, it yields a list of SubscribeCompanyApiEntity rather
     * than a single acknowledgement.
     */
    fun updateCompanySubscription(params: SubscribeCompanyApiUseCase.Params): LiveData<ApiResponse<List<SubscribeCompanyApiEntity>>>

    fun fetchAwaitTripRequest(): LiveData<ApiResponse<List<AwaitTripApiEntity>>>

    /**
     * Unlike fetchAwaitTripRequest, this call takes Params, so its request input travels through
     * AvailableTripRequestApiUseCase.Params.
     */
    fun fetchAvailableTripRequest(params: AvailableTripRequestApiUseCase.Params): LiveData<ApiResponse<List<AvailableTripRequestApiEntity>>>

    fun confirmBid(params: ConfirmBidApiUseCase.Params): LiveData<ApiResponse<ConfirmBidApiEntity>>

    fun cancelBidRequest(params: CancelBidApiUseCase.Params): LiveData<ApiResponse<CancelBidApiEntity>>

    fun fetchCredit(): LiveData<ApiResponse<MyCreditEntity>>

    fun fetchCreditStatement(): LiveData<ApiResponse<List<CreditStatementApiEntity>>>

    fun fetchTripHistory(params: TripHistoryApiUseCase.Params): LiveData<ApiResponse<List<TripHistoryApiEntity>>>
}
