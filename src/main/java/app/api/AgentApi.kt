package app.api

import app.reactive.ApiCall
import co.cyteto.api.apiresponse.agent.company.CompanyListApiResponse
import co.cyteto.api.apiresponse.agent.company.SubscribedCompanyApiResponse
import co.cyteto.api.apiresponse.awaittrip.AwaitTripApiResponse
import co.cyteto.api.apiresponse.cancelbid.CancelBidApiResponse
import co.cyteto.api.apiresponse.confirmbid.ConfirmBidApiResponse
import co.cyteto.api.apiresponse.creditstatement.CreditStatementApiResponse
import co.cyteto.api.apiresponse.login.LoginApiResponse
import co.cyteto.api.apiresponse.mycredit.MyCreditApiResponse
import co.cyteto.api.apiresponse.profile.UserProfileApiResponse
import co.cyteto.api.apiresponse.sendotp.SendOtpApiResponse
import co.cyteto.api.apiresponse.signup.RegistrationApiResponse
import co.cyteto.api.apiresponse.triphistory.TripHistoryApiResponse
import co.cyteto.api.apiresponse.triprequest.AvailableTripRequestApiResponse
import co.cyteto.api.apiresponse.verifyotp.VerifyOtpApiResponse
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase
import co.cyteto.domain.entity.UpdateProfileApiEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Agent backend calls. Paths are relative to the base URL (which must end in '/'); every call
 * except sendOtp, login and registration needs the raw token in the Authorization header, which
 * HeaderInterceptor adds. Parameter order is positional and must match the repositories.
 */
interface AgentApi {

    /** Sends a one-time code to [phoneNumber] by SMS. */
    @FormUrlEncoded
    @POST("api/agent/send-otp")
    fun sendOtp(
        @Field("phone") phoneNumber: String,
        @Field("secret_code") secretCode: String
    ): ApiCall<SendOtpApiResponse>

    /** Logs in with the code from [sendOtp]; HTTP 404 means the phone has no agent yet (sign up). */
    @FormUrlEncoded
    @POST("api/agent/login")
    fun login(
        @Field("phone") phone: String,
        @Field("otp") otpCode: String,
        @Field("cyteto_token") cytetoToken: String,
        @Field("device_token") firebaseToken: String
    ): ApiCall<LoginApiResponse>

    /** Signs a new agent up; [avatar] is an optional "avatar" file part. */
    @Multipart
    @POST("api/agent/registration")
    fun registration(
        @Part avatar: MultipartBody.Part?,
        @Part("secret_code") secretCode: RequestBody,
        @Part("mobile") mobileNumber: RequestBody,
        @Part("name") name: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("nid") nid: RequestBody,
        @Part("device_token") deviceToken: RequestBody,
        @Part("otp") otpCode: RequestBody,
        @Part("email") email: RequestBody,
        @Part("division") division: RequestBody,
        @Part("referral_code") referralCode: RequestBody
    ): ApiCall<RegistrationApiResponse>

    /** Agent profile and subscriptions; the device fields are stored for push messages. */
    @GET("api/agent/profile")
    fun fetchUserProfile(
        @Query("device_type") deviceType: String,
        @Query("device_id") deviceId: String,
        @Query("device_token") deviceToken: String
    ): ApiCall<UserProfileApiResponse>

    /** Parsed straight into the domain entity, no mapper in between. */
    @Multipart
    @POST("api/agent/profile/update")
    fun updateUserProfile(
        @Part avatar: MultipartBody.Part?,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("device_token") deviceToken: RequestBody
    ): ApiCall<UpdateProfileApiEntity>

    @GET("api/agent/companies")
    fun fetchCompanyList(): ApiCall<CompanyListApiResponse>

    /** Replaces all subscriptions; the body is {"selected_companies":[{"direction","id"}]}. */
    @POST("api/agent/companies/subscribe")
    fun updateCompanySubscription(
        @Body params: SubscribeCompanyApiUseCase.Params
    ): ApiCall<SubscribedCompanyApiResponse>

    /** Open trip requests, 10 per page, [page] starting at 1; an empty list past the end. */
    @GET("api/agent/trip-requests")
    fun fetchAvailableTripRequest(@Query("page") page: Int): ApiCall<AvailableTripRequestApiResponse>

    /** Bids on trip request [bookingId] (its numeric id); the bid fee comes off the agent's credit. */
    @FormUrlEncoded
    @POST("api/agent/bids")
    fun confirmBid(
        @Field("booking_id") bookingId: Int,
        @Field("company_id") companyId: Int,
        @Field("company") company: String,
        @Field("trip_start_date_time") tripStartDateTime: String,
        @Field("bid_amount") bidAmount: Int,
        @Field("boarding_point_id") boardingPointId: Int,
        @Field("seat") seat: String
    ): ApiCall<ConfirmBidApiResponse>

    /** The agent's bids still waiting for the passenger. */
    @GET("api/agent/bids/pending")
    fun fetchAwaitTripRequest(): ApiCall<AwaitTripApiResponse>

    @FormUrlEncoded
    @POST("api/agent/bids/cancel")
    fun cancelBidRequest(
        @Field("bidding_id") biddingId: Int,
        @Field("cancellation_cause") cancellationCause: String
    ): ApiCall<CancelBidApiResponse>

    /** Bookings of one day, [date] as yyyy-MM-dd. */
    @GET("api/agent/trips/history")
    fun fetchTripHistory(@Query("date") date: String): ApiCall<TripHistoryApiResponse>

    /** Finds the agent's booking whose passenger code is [otp]; HTTP 404 when none matches. */
    @FormUrlEncoded
    @POST("api/agent/trips/verify-otp")
    fun verifyOtp(@Field("otp") otp: String): ApiCall<VerifyOtpApiResponse>

    @GET("api/agent/credit")
    fun fetchCredit(): ApiCall<MyCreditApiResponse>

    /** Credit and debit statements, newest first. */
    @GET("api/agent/credit/statements")
    fun fetchCreditStatement(): ApiCall<CreditStatementApiResponse>
}
