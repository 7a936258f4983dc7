/*
 * Lists what screen components may pull from the app-wide graph: the preferences store, the
 * Application, the backend base URL, network use cases, and cache use cases over subscribed
 * companies, their boarding points and notifications. The Application exposes it through
 * ComponentProvider, and ViewBindingUtils.getAppComponent reaches it from any Context by casting
 * the application context. Screen components such as DaggerLoginComponent and
 * ProfileViewModelFactory wrap these getters in Providers for the view models they build.
 */
package di;

import android.app.Application;

import app.prefs.OwnerRentalPreferences;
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

/**
 * The core component: what the app-wide graph hands to the screens' components.
 */
public interface ActivityLifecycleScope {

    /**
     * Kotlin callers read this as preferenceManager; the tests also write keys such as
     * userProfileStatus through it before a screen opens.
     */
    OwnerRentalPreferences getPreferenceManager();

    Application getApplication();

    String getBaseUrl();

    UserRegistrationApiUseCase getUserRegistrationApiUseCase();

    /**
     * DaggerLoginComponent passes this to LoginViewModel, which calls clear on it in onCleared.
     */
    SendOtpApiUseCase getSendOtpApiUseCase();

    VerifyOtpApiUseCase getVerifyOtpApiUseCase();

    LoginApiUseCase getLoginApiUseCase();

    /**
     * ProfileViewModelFactory hands this and the next use case, with the preferences, to
     * NetworkFactory id 2 for EditOwnerProfileViewModel.
     */
    UpdateUserProfileApiUseCase getUpdateUserProfileApiUseCase();

    UserProfileApiUseCase getUserProfileApiUseCase();

    AvailableTripRequestApiUseCase getAvailableTripRequestApiUseCase();

    CancelBidApiUseCase getCancelBidApiUseCase();

    CompanyListApiUseCase getCompanyListApiUseCase();

    TripHistoryApiUseCase getTripHistoryApiUseCase();

    SubscribeCompanyApiUseCase getSubscribeCompanyApiUseCase();

    AwaitTripApiUseCase getAwaitTripApiUseCase();

    ConfirmBidApiUseCase getConfirmBidApiUseCase();

    MyCreditApiUseCase getMyCreditApiUseCase();

    CreditStatementApiUseCase getCreditStatementApiUseCase();

    DeleteSubscribedCompanyUseCase getDeleteSubscribedCompanyUseCase();

    /**
     * Kotlin sees this getter as the property getSubscribedCompanyUseCase, because of the doubled
     * Get.
     */
    GetSubscribedCompanyUseCase getGetSubscribedCompanyUseCase();

    /**
     * Its execute takes a list of SubscribedCompanyLocalEntity; BidDialogTest calls it under
     * runBlocking to seed the cache.
     */
    InsertSubscribedCompanyUseCase getInsertSubscribedCompanyUseCase();

    DeleteSubscribedCompanyBoardingPointUseCase getDeleteSubscribedCompanyBoardingPointUseCase();

    GetSubscribedCompanyBoardingPointUseCase getGetSubscribedCompanyBoardingPointUseCase();

    InsertSubscribedCompanyBoardingPointUseCase getInsertSubscribedCompanyBoardingPointUseCase();

    /**
     * This getter has a single Get, so Kotlin reads it as
     * selectedSubscribedBoardingPointLocalUseCase.
     */
    GetSelectedSubscribedBoardingPointLocalUseCase getSelectedSubscribedBoardingPointLocalUseCase();

    DeleteNotificationByIdUseCase getDeleteNotificationByIdUseCase();

    DeleteNotificationUseCase getDeleteNotificationUseCase();

    /**
     * Kotlin reads this as allNotificationUseCase, not as getAllNotificationUseCase.
     */
    GetAllNotificationUseCase getAllNotificationUseCase();

    InsertNotificationUseCase getInsertNotificationUseCase();
}
