/*
 * Builds the app-wide object graph behind AppComponent by hand and hands out its objects through
 * getters. The constructor stores the Application and runs initialize once, which assigns every
 * provider field in dependency order. Preferences and the auth holder feed a TokenAuthenticator
 * and an OkHttpClient. Those, with the base URL and a Gson converter, feed Retrofit and then the
 * AgentApi service. That service and a set of mapper singletons back an AuthRepository and an
 * AgentRepository, while the AgentDatabase backs the DAOs, the local subscribed-company repository
 * and the notification repository. Use-case providers sit on top of those repositories, and every
 * getter except getApplication just calls get on one stored provider.
 */
package app.di;

import android.app.Application;

import co.cyteto.cache.AgentDatabase;
import co.cyteto.domain.apiusecase.AvailableTripRequestApiUseCase;
import co.cyteto.domain.apiusecase.AwaitTripApiUseCase;
import co.cyteto.domain.apiusecase.CancelBidApiUseCase;
import co.cyteto.domain.apiusecase.CompanyListApiUseCase;
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase;
import co.cyteto.domain.apiusecase.CreditStatementApiUseCase;
import co.cyteto.domain.apiusecase.LoginApiUseCase;
import co.cyteto.domain.apiusecase.MyCreditApiUseCase;
import co.cyteto.domain.apiusecase.SendOtpApiUseCase;
import co.cyteto.domain.apiusecase.SubscribeCompanyApiUseCase;
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase;
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase;
import co.cyteto.domain.apiusecase.UserProfileApiUseCase;
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase;
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase;
import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase;
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase;
import co.cyteto.domain.cacheusecase.boardingpoint.GetSubscribedCompanyBoardingPointUseCase;
import co.cyteto.domain.cacheusecase.boardingpoint.InsertSubscribedCompanyBoardingPointUseCase;
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase;
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase;
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase;
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase;
import co.cyteto.domain.cacheusecase.subscribedcompany.InsertSubscribedCompanyUseCase;
import co.cyteto.domain.module.PushNotificationUseCase_ProvideDeleteNotificationByIdUseCaseFactory;
import co.cyteto.domain.module.PushNotificationUseCase_ProvideDeleteNotificationUseCaseFactory;
import co.cyteto.domain.module.PushNotificationUseCase_ProvideGetAllNotificationUseCaseFactory;
import co.cyteto.domain.module.PushNotificationUseCase_ProvideInsertNotificationUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyApiUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyBoardingPointApiUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideGetSelectedSubscribedBoardingPointLocalUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideGetSubscribedCompanyApiUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideGetSubscribedCompanyBoardingPointApiUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyApiUseCaseFactory;
import co.cyteto.domain.module.SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyBoardingPointApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideAvailableTripRequestApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideAwaitTripRequestApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideCancelBidApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideCompanyListApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideConfirmBidApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideCreditStatementApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideLoginApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideMyCreditApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideSendOtpApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideSubscribeCompanyApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideTripHistoryApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideUserProfileUpdateApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideUserProfileApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideUserRegistrationApiUseCaseFactory;
import co.cyteto.domain.module.UseCaseModule_ProvideVerifyOtpApiUseCaseFactory;
import co.cyteto.domain.repository.AgentRepository;
import co.cyteto.domain.repository.AuthRepository;
import co.cyteto.domain.repository.PushNotificationRepository;
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.mapper.AvailableTripRequestApiMapper;
import app.mapper.AwaitTripApiMapper;
import app.mapper.CancelBidRequestApiMapper;
import app.mapper.CompanyListApiMapper;
import app.mapper.ConfirmBidApiMapper;
import app.mapper.CreditStatementApiMapper;
import app.mapper.LoginApiMapper;
import app.mapper.MyCreditApiMapper;
import app.mapper.SendOtpApiMapper;
import app.mapper.SharedPrefHolder;
import app.mapper.SubscriptionApiMapper;
import app.mapper.TripHistoryApiMapper;
import app.mapper.UserProfileApiMapper;
import app.mapper.UserRegistrationApiMapper;
import app.mapper.VerifyOtpApiMapper;

import app.prefs.OwnerRentalPreferences;
import app.di.factory.ApiServiceFactory;
import app.di.factory.DataSourceProviderFactory;
import auth.AuthRefreshServiceHolder;
import auth.MultiProviderFactory;
import auth.TokenAuthenticator;
import app.api.AgentApi;
import app.network.GsonFactory;
import app.network.LoggingInterceptorFactory;
import app.network.NetworkFactory;
import app.provider.InstanceProvider;
import app.provider.ScopedProvider;
import ui.navigation.NavigationModule;
import dao.LocalSubscribedCompanyBoardingPointDao;
import dao.NotificationDao;
import dao.SubscribedCompanyDao;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl implements AppComponent {

    /**
     * Wraps the Application passed to the constructor; it is assigned first in initialize because
     * the preferences and database providers are built from it.
     */
    public Provider<Application> applicationProvider;

    /**
     * Despite its name this holds the SharedPrefHolder provider, built from the preferences
     * provider and passed into the AuthRepository factory.
     */
    public Provider<SharedPrefHolder> networkProvider;

    /**
     * AgentApi provider built from Retrofit and the auth holder; both the AuthRepository and the
     * AgentRepository factories take it as their network source.
     */
    public Provider<AgentApi> apiServiceProvider;

    /**
     * AgentDatabase provider built from the Application; the subscribed-company DAO, the
     * boarding-point DAO and the notification DAO providers are all built from it.
     */
    public Provider<AgentDatabase> databaseProvider;

    /**
     * Backs the ten agent use cases assigned at the end of initialize, verify-OTP included.
     */
    public Provider<AgentRepository> agentRepositoryProvider;

    /**
     * SubscribedCompanyDao provider; both the AuthRepository factory and the local
     * subscribed-company repository receive it.
     */
    public Provider<SubscribedCompanyDao> cacheDaoProvider;

    /**
     * Despite the repository in its name this holds the boarding-point DAO provider; it goes to
     * the same two consumers as cacheDaoProvider.
     */
    public Provider<LocalSubscribedCompanyBoardingPointDao> cacheRepositoryProvider;

    /**
     * Local repository over both DAO providers; all seven subscribed-company and boarding-point
     * use cases are built on it.
     */
    public Provider<SubscribedCompanyLocalRepository> subscribedCompanyLocalRepositoryProvider;

    /**
     * Backs the registration, profile, profile-update, send-OTP and login use cases; verify-OTP is
     * built on agentRepositoryProvider instead.
     */
    public Provider<AuthRepository> authRepositoryProvider;

    public Provider<DeleteSubscribedCompanyUseCase> deleteSubscribedCompanyUseCaseProvider;

    public Provider<GetSubscribedCompanyUseCase> getSubscribedCompanyUseCaseProvider;

    public Provider<InsertSubscribedCompanyUseCase> insertSubscribedCompanyUseCaseProvider;

    public Provider<AwaitTripApiUseCase> awaitTripApiUseCaseProvider;

    /**
     * Notification DAO provider from the database; pushNotificationRepositoryProvider is its only
     * reader.
     */
    public Provider<NotificationDao> notificationDaoProvider;

    /**
     * Backs the four notification use cases: delete by id, delete, get all and insert.
     */
    public Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    public Provider<DeleteNotificationByIdUseCase> deleteNotificationByIdUseCaseProvider;

    public Provider<DeleteNotificationUseCase> deleteNotificationUseCaseProvider;

    public Provider<GetAllNotificationUseCase> getAllNotificationUseCaseProvider;

    public Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider;

    public Provider<AvailableTripRequestApiUseCase> availableTripRequestApiUseCaseProvider;

    public Provider<DeleteSubscribedCompanyBoardingPointUseCase> deleteSubscribedCompanyBoardingPointUseCaseProvider;

    public Provider<GetSubscribedCompanyBoardingPointUseCase> getSubscribedCompanyBoardingPointUseCaseProvider;

    public Provider<InsertSubscribedCompanyBoardingPointUseCase> insertSubscribedCompanyBoardingPointUseCaseProvider;

    public Provider<GetSelectedSubscribedBoardingPointLocalUseCase> getSelectedSubscribedBoardingPointLocalUseCaseProvider;

    /**
     * Kept as a plain field so getApplication can return it directly instead of going through
     * applicationProvider.
     */
    public final Application application;

    /**
     * Built from the NavigationModule given to the constructor, the only place that module is
     * used; Retrofit is built from this provider.
     */
    public Provider<String> baseUrlProvider;

    public Provider<UserRegistrationApiUseCase> userRegistrationApiUseCaseProvider;

    public Provider<UpdateUserProfileApiUseCase> updateUserProfileApiUseCaseProvider;

    public Provider<UserProfileApiUseCase> userProfileApiUseCaseProvider;

    public Provider<SendOtpApiUseCase> sendOtpApiUseCaseProvider;

    public Provider<LoginApiUseCase> loginApiUseCaseProvider;

    public Provider<VerifyOtpApiUseCase> verifyOtpApiUseCaseProvider;

    /**
     * Preferences provider built from the Application; the TokenAuthenticator, OkHttpClient and
     * SharedPrefHolder providers all receive it.
     */
    public Provider<OwnerRentalPreferences> preferenceManagerProvider;

    /**
     * Despite its name this holds the AuthRefreshServiceHolder provider; the TokenAuthenticator
     * and AgentApi providers both receive it.
     */
    public Provider<AuthRefreshServiceHolder> interceptorProvider;

    /**
     * Holds the TokenAuthenticator provider; the OkHttpClient provider is its only consumer.
     */
    public Provider<TokenAuthenticator> clientProvider;

    /**
     * Logging interceptor that goes into the OkHttpClient provider together with the preferences
     * and the authenticator.
     */
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * OkHttpClient built from the logging interceptor, preferences and authenticator providers;
     * Retrofit is built on it.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Gson provider taken from the shared GsonFactory instance; sessionProvider is its only
     * reader.
     */
    public Provider<Gson> gsonProvider;

    /**
     * Despite its name this holds the GsonConverterFactory provider, passed to Retrofit as its
     * third input.
     */
    public Provider<GsonConverterFactory> sessionProvider;

    /**
     * Retrofit built from the base URL, OkHttpClient and converter providers; the AgentApi
     * provider is its only reader.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<CompanyListApiUseCase> companyListApiUseCaseProvider;

    public Provider<CancelBidApiUseCase> cancelBidApiUseCaseProvider;

    public Provider<TripHistoryApiUseCase> tripHistoryApiUseCaseProvider;

    public Provider<SubscribeCompanyApiUseCase> subscribeCompanyApiUseCaseProvider;

    public Provider<ConfirmBidApiUseCase> confirmBidApiUseCaseProvider;

    public Provider<MyCreditApiUseCase> myCreditApiUseCaseProvider;

    public Provider<CreditStatementApiUseCase> creditStatementApiUseCaseProvider;

    /**
     * Both arguments are used only during construction: the Application is also kept in a field,
     * but navigationModule is not stored anywhere.
     */
    public AppComponentImpl(NavigationModule navigationModule, Application applicationParam) {
        // Assigned before initialize runs so the field is set even though initialize receives the
        // same object again as applicationParam.
        this.application = applicationParam;
        initialize(navigationModule, applicationParam);
    }

    /**
     * Raw Provider locals let each factory result be assigned to the typed fields without generic
     * checks, which is why these warnings are suppressed. Order matters: each factory receives the
     * current value of the fields it reads, so moving a line above the assignment of a field it
     * reads would pass null into that factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final NavigationModule navigationModule, final Application applicationParam) {
        this.applicationProvider = new InstanceProvider<>(applicationParam);
        // Each provider is wrapped in a ScopedProvider unless it already is one.
        Provider preferenceManager = new SwitchingProvider(this.applicationProvider, 0);
        // Any provider not already a ScopedProvider is wrapped in one before it is stored, so shared
        // dependencies such as the HTTP client and database go through that wrapper.
        this.preferenceManagerProvider = preferenceManager instanceof ScopedProvider ? preferenceManager : new ScopedProvider(preferenceManager);
        // Unlike the other SwitchingProvider calls, this one is given the NavigationModule alone,
        // with no provider and no int.
        Provider baseUrl = new SwitchingProvider(navigationModule);
        this.baseUrlProvider = baseUrl instanceof ScopedProvider ? baseUrl : new ScopedProvider(baseUrl);
        // AppDependencyProvider.get creates a new AuthRefreshServiceHolder on each call, so
        // whether the authenticator and AgentApi providers share one holder depends on the
        // ScopedProvider wrapper applied next.
        Provider interceptor = AppDependencyProvider.InstanceHolder.INSTANCE;
        this.interceptorProvider = interceptor instanceof ScopedProvider ? interceptor : new ScopedProvider(interceptor);
        Provider loggingInterceptor = LoggingInterceptorFactory.InstanceHolder.INSTANCE;
        this.loggingInterceptorProvider = loggingInterceptor instanceof ScopedProvider ? loggingInterceptor : new ScopedProvider(loggingInterceptor);
        // clientProvider is stored without the ScopedProvider wrapper, so its get() does not go
        // through that wrapper, unlike its neighbours.
        this.clientProvider = (Provider) new MultiProviderFactory(this.preferenceManagerProvider, this.interceptorProvider, 0);
        // Reads the logging, preferences and authenticator fields, so it must follow all three
        // assignments above.
        Provider okHttpClient = new NetworkFactory(this.loggingInterceptorProvider, this.preferenceManagerProvider, this.clientProvider, 0);
        this.okHttpClientProvider = okHttpClient instanceof ScopedProvider ? okHttpClient : new ScopedProvider(okHttpClient);
        // GsonFactory exposes its shared provider through a lowercase instance field, unlike the
        // INSTANCE fields used for the other singletons here.
        Provider gson = GsonFactory.InstanceHolder.instance;
        this.gsonProvider = gson instanceof ScopedProvider ? gson : new ScopedProvider(gson);
        // Built from the Gson provider and stored as the GsonConverterFactory provider in
        // sessionProvider.
        Provider session = new SwitchingProvider(this.gsonProvider, 1);
        this.sessionProvider = session instanceof ScopedProvider ? session : new ScopedProvider(session);
        // The same NetworkFactory class as the OkHttpClient step, here given the base URL, client
        // and converter providers and a different int, and stored as the Retrofit provider.
        Provider retrofit = new NetworkFactory(this.baseUrlProvider, this.okHttpClientProvider, this.sessionProvider, 1);
        this.retrofitProvider = retrofit instanceof ScopedProvider ? retrofit : new ScopedProvider(retrofit);
        // Needs retrofitProvider and interceptorProvider to be set already; the AgentApi provider
        // it yields is the network source for both repositories.
        Provider apiService = new MultiProviderFactory(this.retrofitProvider, this.interceptorProvider, 1);
        this.apiServiceProvider = apiService instanceof ScopedProvider ? apiService : new ScopedProvider(apiService);
        Provider sharedPrefHolder = new SwitchingProvider(this.preferenceManagerProvider, 6);
        this.networkProvider = sharedPrefHolder instanceof ScopedProvider ? sharedPrefHolder : new ScopedProvider(sharedPrefHolder);
        // The database comes from the Application; the three DAO providers below all read
        // databaseProvider, so this step must come before them.
        Provider database = new SwitchingProvider(this.applicationProvider, 2);
        this.databaseProvider = database instanceof ScopedProvider ? database : new ScopedProvider(database);
        Provider cacheDao = new SwitchingProvider(this.databaseProvider, 5);
        this.cacheDaoProvider = cacheDao instanceof ScopedProvider ? cacheDao : new ScopedProvider(cacheDao);
        // The boarding-point DAO produced here is stored in the field named
        // cacheRepositoryProvider.
        Provider cacheRepository = new SwitchingProvider(this.databaseProvider, 4);
        this.cacheRepositoryProvider = cacheRepository instanceof ScopedProvider ? cacheRepository : new ScopedProvider(cacheRepository);
        // These locals hold the same provider references as the fields, only typed; the local
        // networkProvider shadows the field of the same name.
        final Provider<SubscribedCompanyDao> subscribedCompanyDaoProvider = cacheDaoProvider;
        final Provider<LocalSubscribedCompanyBoardingPointDao> localSubscribedCompanyBoardingPointDaoProvider = cacheRepositoryProvider;
        final Provider<SharedPrefHolder> networkProvider = this.networkProvider;
        // Mapper singletons are fetched once, and the AuthRepository factory receives these
        // objects themselves rather than providers of them.
        final UserProfileApiMapper userProfileApiMapper = UserProfileApiMapper.InstanceHolder.INSTANCE;
        final SendOtpApiMapper sendOtpApiMapper = SendOtpApiMapper.InstanceHolder.INSTANCE;
        final LoginApiMapper loginApiMapper = LoginApiMapper.InstanceHolder.INSTANCE;
        final UserRegistrationApiMapper userRegistrationApiMapper = UserRegistrationApiMapper.InstanceHolder.INSTANCE;
        // The AuthRepository factory receives the AgentApi provider, four mappers, the
        // SharedPrefHolder provider and both DAO providers, in the order its constructor lists
        // them.
        Provider authRepository = new DataSourceProviderFactory(this.apiServiceProvider, userProfileApiMapper, sendOtpApiMapper,
                loginApiMapper, networkProvider, userRegistrationApiMapper, subscribedCompanyDaoProvider,
                localSubscribedCompanyBoardingPointDaoProvider, 0
        );
        this.authRepositoryProvider = authRepository instanceof ScopedProvider ? authRepository : new ScopedProvider(authRepository);
        // The AgentRepository factory receives the AgentApi provider and ten mapper singletons,
        // including the verify-OTP mapper, and the verify-OTP use case below is built on this
        // repository, not on authRepositoryProvider.
        Provider agentRepository = new ApiServiceFactory(
                apiServiceProvider,
                AvailableTripRequestApiMapper.InstanceHolder.INSTANCE,
                CompanyListApiMapper.InstanceHolder.INSTANCE,
                AwaitTripApiMapper.InstanceHolder.INSTANCE,
                CancelBidRequestApiMapper.InstanceHolder.INSTANCE,
                TripHistoryApiMapper.InstanceHolder.INSTANCE,
                VerifyOtpApiMapper.InstanceHolder.INSTANCE,
                SubscriptionApiMapper.InstanceHolder.INSTANCE,
                ConfirmBidApiMapper.InstanceHolder.INSTANCE,
                MyCreditApiMapper.InstanceHolder.INSTANCE,
                CreditStatementApiMapper.InstanceHolder.INSTANCE
        );
        this.agentRepositoryProvider = agentRepository instanceof ScopedProvider ? agentRepository : new ScopedProvider(agentRepository);
        // Combines both DAO providers into the local subscribed-company repository, so both DAO
        // fields must already be assigned.
        Provider subscribedCompanyLocalRepository = new MultiProviderFactory(this.cacheDaoProvider, this.cacheRepositoryProvider, 3);
        this.subscribedCompanyLocalRepositoryProvider = subscribedCompanyLocalRepository instanceof ScopedProvider ? subscribedCompanyLocalRepository : new ScopedProvider(subscribedCompanyLocalRepository);
        // The notification DAO comes from the same databaseProvider as the two subscribed-company
        // DAOs.
        Provider notificationDao = new SwitchingProvider(this.databaseProvider, 3);
        this.notificationDaoProvider = notificationDao instanceof ScopedProvider ? notificationDao : new ScopedProvider(notificationDao);
        Provider pushNotificationRepository = new SwitchingProvider(this.notificationDaoProvider, 7);
        this.pushNotificationRepositoryProvider = pushNotificationRepository instanceof ScopedProvider ? pushNotificationRepository : new ScopedProvider(pushNotificationRepository);
        // From here on each use-case factory result is wrapped in a ScopedProvider
        // unconditionally, without the instanceof check used above; every line reads a repository
        // field, so these lines must stay after the repositories are assigned.
        this.deleteSubscribedCompanyUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        this.getSubscribedCompanyUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideGetSubscribedCompanyApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        this.insertSubscribedCompanyUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        // All four notification use cases share pushNotificationRepositoryProvider.
        this.deleteNotificationByIdUseCaseProvider = new ScopedProvider<>(PushNotificationUseCase_ProvideDeleteNotificationByIdUseCaseFactory.create(pushNotificationRepositoryProvider));
        this.deleteNotificationUseCaseProvider = new ScopedProvider<>(PushNotificationUseCase_ProvideDeleteNotificationUseCaseFactory.create(pushNotificationRepositoryProvider));
        this.getAllNotificationUseCaseProvider = new ScopedProvider<>(PushNotificationUseCase_ProvideGetAllNotificationUseCaseFactory.create(pushNotificationRepositoryProvider));
        this.insertNotificationUseCaseProvider = new ScopedProvider<>(PushNotificationUseCase_ProvideInsertNotificationUseCaseFactory.create(pushNotificationRepositoryProvider));
        // The boarding-point use cases use the same local repository as the company use cases
        // above.
        this.deleteSubscribedCompanyBoardingPointUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideDeleteSubscribedCompanyBoardingPointApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        this.getSubscribedCompanyBoardingPointUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideGetSubscribedCompanyBoardingPointApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        this.insertSubscribedCompanyBoardingPointUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideInsertSubscribedCompanyBoardingPointApiUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        this.getSelectedSubscribedBoardingPointLocalUseCaseProvider = new ScopedProvider<>(SubscribedCompanyUseCase_ProvideGetSelectedSubscribedBoardingPointLocalUseCaseFactory.create(subscribedCompanyLocalRepositoryProvider));
        // The account use cases below are built on authRepositoryProvider.
        this.userRegistrationApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideUserRegistrationApiUseCaseFactory.create(authRepositoryProvider));
        this.updateUserProfileApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideUserProfileUpdateApiUseCaseFactory.create(authRepositoryProvider));
        this.userProfileApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideUserProfileApiUseCaseFactory.create(authRepositoryProvider));
        this.sendOtpApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideSendOtpApiUseCaseFactory.create(authRepositoryProvider));
        this.loginApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideLoginApiUseCaseFactory.create(authRepositoryProvider));
        // The trip, bid, subscription, verify-OTP and credit use cases all receive
        // agentRepositoryProvider.
        this.availableTripRequestApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideAvailableTripRequestApiUseCaseFactory.create(agentRepositoryProvider));
        this.companyListApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideCompanyListApiUseCaseFactory.create(agentRepositoryProvider));
        this.awaitTripApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideAwaitTripRequestApiUseCaseFactory.create(agentRepositoryProvider));
        this.cancelBidApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideCancelBidApiUseCaseFactory.create(agentRepositoryProvider));
        this.tripHistoryApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideTripHistoryApiUseCaseFactory.create(agentRepositoryProvider));
        this.subscribeCompanyApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideSubscribeCompanyApiUseCaseFactory.create(agentRepositoryProvider));
        // Verify-OTP reads agentRepositoryProvider, unlike send-OTP and login, which read
        // authRepositoryProvider.
        this.verifyOtpApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideVerifyOtpApiUseCaseFactory.create(agentRepositoryProvider));
        this.confirmBidApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideConfirmBidApiUseCaseFactory.create(agentRepositoryProvider));
        this.myCreditApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideMyCreditApiUseCaseFactory.create(agentRepositoryProvider));
        this.creditStatementApiUseCaseProvider = new ScopedProvider<>(UseCaseModule_ProvideCreditStatementApiUseCaseFactory.create(agentRepositoryProvider));
    }

    /**
     * Returns what the wrapped preferences provider yields, the same provider that the
     * authenticator, HTTP client and SharedPrefHolder were built from.
     */
    @Override
    public OwnerRentalPreferences getPreferenceManager() {
        return this.preferenceManagerProvider.get();
    }

    /**
     * Returns the constructor argument directly, bypassing applicationProvider.
     */
    @Override
    public Application getApplication() {
        return application;
    }
    /**
     * Each use-case getter below calls get on its ScopedProvider; none of them builds the use case
     * itself.
     */
    @Override
    public UserRegistrationApiUseCase getUserRegistrationApiUseCase() {
        return this.userRegistrationApiUseCaseProvider.get();
    }

    @Override
    public SendOtpApiUseCase getSendOtpApiUseCase() {
        return this.sendOtpApiUseCaseProvider.get();
    }

    @Override
    public VerifyOtpApiUseCase getVerifyOtpApiUseCase() {
        return this.verifyOtpApiUseCaseProvider.get();
    }

    @Override
    public LoginApiUseCase getLoginApiUseCase() {
        return this.loginApiUseCaseProvider.get();
    }

    @Override
    public UpdateUserProfileApiUseCase getUpdateUserProfileApiUseCase() {
        return this.updateUserProfileApiUseCaseProvider.get();
    }

    @Override
    public UserProfileApiUseCase getUserProfileApiUseCase() {
        return this.userProfileApiUseCaseProvider.get();
    }

    @Override
    public AvailableTripRequestApiUseCase getAvailableTripRequestApiUseCase() {
        return this.availableTripRequestApiUseCaseProvider.get();
    }

    @Override
    public CancelBidApiUseCase getCancelBidApiUseCase() {
        return this.cancelBidApiUseCaseProvider.get();
    }

    @Override
    public CompanyListApiUseCase getCompanyListApiUseCase() {
        return this.companyListApiUseCaseProvider.get();
    }
    @Override
    public TripHistoryApiUseCase getTripHistoryApiUseCase() {
        return this.tripHistoryApiUseCaseProvider.get();
    }

    @Override
    public SubscribeCompanyApiUseCase getSubscribeCompanyApiUseCase() {
        return this.subscribeCompanyApiUseCaseProvider.get();
    }

    @Override
    public AwaitTripApiUseCase getAwaitTripApiUseCase() {
        return this.awaitTripApiUseCaseProvider.get();
    }
    @Override
    public ConfirmBidApiUseCase getConfirmBidApiUseCase() {return  this.confirmBidApiUseCaseProvider.get();}
    @Override
    public MyCreditApiUseCase getMyCreditApiUseCase() {return  this.myCreditApiUseCaseProvider.get();}

    @Override
    public CreditStatementApiUseCase getCreditStatementApiUseCase() {return  this.creditStatementApiUseCaseProvider.get();}

    /**
     * These local subscribed-company getters read providers built on
     * subscribedCompanyLocalRepositoryProvider.
     */
    @Override
    public DeleteSubscribedCompanyUseCase getDeleteSubscribedCompanyUseCase(){
        return this.deleteSubscribedCompanyUseCaseProvider.get();
    }

    @Override
    public GetSubscribedCompanyUseCase getGetSubscribedCompanyUseCase(){
        return this.getSubscribedCompanyUseCaseProvider.get();
    }

    @Override
    public InsertSubscribedCompanyUseCase getInsertSubscribedCompanyUseCase(){
        return this.insertSubscribedCompanyUseCaseProvider.get();
    }

    @Override
    public DeleteSubscribedCompanyBoardingPointUseCase
    getDeleteSubscribedCompanyBoardingPointUseCase(){
        return this.deleteSubscribedCompanyBoardingPointUseCaseProvider.get();
    }

    @Override
    public GetSubscribedCompanyBoardingPointUseCase
    getGetSubscribedCompanyBoardingPointUseCase(){
        return this.getSubscribedCompanyBoardingPointUseCaseProvider.get();
    }

    @Override
    public InsertSubscribedCompanyBoardingPointUseCase
    getInsertSubscribedCompanyBoardingPointUseCase(){
        return this.insertSubscribedCompanyBoardingPointUseCaseProvider.get();
    }

    /**
     * Named without the doubled get prefix that its neighbours use, so it matches the declaration
     * it overrides.
     */
    @Override
    public GetSelectedSubscribedBoardingPointLocalUseCase
    getSelectedSubscribedBoardingPointLocalUseCase(){
        return this.getSelectedSubscribedBoardingPointLocalUseCaseProvider.get();
    }

    /**
     * The notification getters all resolve through pushNotificationRepositoryProvider.
     */
    @Override
    public DeleteNotificationByIdUseCase getDeleteNotificationByIdUseCase() {
        return this.deleteNotificationByIdUseCaseProvider.get();
    }

    @Override
    public DeleteNotificationUseCase getDeleteNotificationUseCase() {
        return this.deleteNotificationUseCaseProvider.get();
    }

    /**
     * Named getAllNotificationUseCase with no added get prefix, as the overridden declaration
     * requires.
     */
    @Override
    public GetAllNotificationUseCase getAllNotificationUseCase() {
        return this.getAllNotificationUseCaseProvider.get();
    }

    @Override
    public InsertNotificationUseCase getInsertNotificationUseCase() {
        return this.insertNotificationUseCaseProvider.get();
    }

    /**
     * Returns the value from the NavigationModule-based provider, the same provider Retrofit was
     * built from.
     */
    @Override
    public String getBaseUrl() {
        return this.baseUrlProvider.get();
    }

}
