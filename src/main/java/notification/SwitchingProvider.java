/*
 * Builds one of three view models on each get() call, chosen by switchId, from four raw providers
 * whose meaning depends on that id. switchId 0 yields a NotificationViewModel, 1 yields a
 * SignUpViewModel, and any other value yields a VerifyOtpViewModel.
 */
package notification;

import android.app.Application;

import co.cyteto.domain.apiusecase.LoginApiUseCase;
import co.cyteto.domain.apiusecase.SendOtpApiUseCase;
import co.cyteto.domain.apiusecase.UserProfileApiUseCase;
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase;
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase;
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase;

import javax.inject.Provider;

import app.component.SignUpViewModel;
import app.otp.VerifyOtpViewModel;
import app.prefs.OwnerRentalPreferences;

public final class SwitchingProvider<T> implements Provider<T> {

  public final Provider provider0;
  public final Provider provider1;
  public final Provider provider2;
  /**
   * Untyped so that one class can serve all three cases; callers must pass the providers in the
   * order the chosen case casts them.
   */
  public final Provider provider3;

  public final int switchId;

  public SwitchingProvider(Provider provider0Arg,
  		Provider provider1Arg,
  		Provider provider2Arg,
  		Provider provider3Arg,
  		int switchIdArg) {
    this.provider0 = provider0Arg;
    this.provider1 = provider1Arg;
    this.provider2 = provider2Arg;
    this.provider3 = provider3Arg;
    this.switchId = switchIdArg;
  }

  @Override
  public T get() {
    // Each case calls every provider once and casts without checks. If the provider order does not
    // match the case, a ClassCastException is thrown at the first mismatched cast; for example, id
    // 1 expects provider1 to supply an Application.
    switch(switchId)  {
      case 0:  {
        return (T) new NotificationViewModel((GetAllNotificationUseCase) provider0.get(), (DeleteNotificationUseCase) provider1.get(), (DeleteNotificationByIdUseCase) provider2.get(), (InsertNotificationUseCase) provider3.get());
      }
      case 1:  {
        return (T) new SignUpViewModel((OwnerRentalPreferences) provider0.get(), (Application) provider1.get(), (UserRegistrationApiUseCase) provider2.get(), (UserProfileApiUseCase) provider3.get());
      }
      default:  {
        return (T) new VerifyOtpViewModel((OwnerRentalPreferences) provider0.get(), (SendOtpApiUseCase) provider1.get(), (LoginApiUseCase) provider2.get(), (UserProfileApiUseCase) provider3.get());
      }
    }
  }
}
