/*
 * Wires the notification screen's dependencies. Each of the four use-case providers fetches its
 * object from the ActivityLifecycleScope on every get() call. A SwitchingProvider with id 0
 * combines them into a new NotificationViewModel. inject() puts that provider in a one-entry map
 * keyed by NotificationViewModel.class, wraps the map in a ViewModelFactory, and assigns the
 * factory and a new NotificationListAdapter to the activity's fields. The constructor must run
 * before inject(), because inject() reads switchingProvider.
 */
package notification;

import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase;
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase;
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase;
import co.cyteto.notification.NotificationActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import di.ActivityLifecycleScope;
import viewmodel.ViewModelFactory;

public final class NotificationComponentImpl implements NotificationInjector {

  public Provider<GetAllNotificationUseCase> getAllNotificationUseCaseProvider;
  public Provider<DeleteNotificationUseCase> deleteNotificationUseCaseProvider;
  public Provider<DeleteNotificationByIdUseCase> deleteNotificationByIdUseCaseProvider;
  public Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider;
  /**
   * Built last in the constructor. Its get() returns a new NotificationViewModel each time, and
   * the activity reaches it only through the factory map.
   */
  public Provider<NotificationViewModel> switchingProvider;

  public NotificationComponentImpl(ActivityLifecycleScope component, Injector injector) {
    getAllNotificationUseCaseProvider = new GetAllNotificationUseCaseProvider(component);
    deleteNotificationUseCaseProvider = new DeleteNotificationUseCaseProvider(component);
    deleteNotificationByIdUseCaseProvider = new DeleteNotificationByIdUseCaseProvider(component);
    insertNotificationUseCaseProvider = new InsertNotificationUseCaseProvider(component);
    // Must come after the four assignments above, because their values are read here; building it
    // earlier would store null providers, and get() would then throw NullPointerException. The
    // argument order matches the cast order in SwitchingProvider case 0.
    switchingProvider = new SwitchingProvider(getAllNotificationUseCaseProvider, deleteNotificationUseCaseProvider, deleteNotificationByIdUseCaseProvider, insertNotificationUseCaseProvider, 0);
  }

  /**
   * Defers the lookup to get(), so the scope is asked again on every call; nothing here caches the
   * result.
   */
  public static final class GetAllNotificationUseCaseProvider implements Provider<GetAllNotificationUseCase> {
    public final ActivityLifecycleScope component;

    public GetAllNotificationUseCaseProvider(ActivityLifecycleScope componentArg) {
      this.component = componentArg;
    }

    @Override
    public GetAllNotificationUseCase get() {
      GetAllNotificationUseCase targetInstance = component.getAllNotificationUseCase();
      // A null from the scope becomes a NullPointerException with this message instead of reaching
      // the view model constructor.
      return Objects.requireNonNull(targetInstance, "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DeleteNotificationUseCaseProvider implements Provider<DeleteNotificationUseCase> {
    public final ActivityLifecycleScope component;

    public DeleteNotificationUseCaseProvider(ActivityLifecycleScope componentArg) {
      this.component = componentArg;
    }

    @Override
    public DeleteNotificationUseCase get() {
      DeleteNotificationUseCase targetInstance = component.getDeleteNotificationUseCase();
      return Objects.requireNonNull(targetInstance, "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DeleteNotificationByIdUseCaseProvider implements Provider<DeleteNotificationByIdUseCase> {
    public final ActivityLifecycleScope component;

    public DeleteNotificationByIdUseCaseProvider(ActivityLifecycleScope componentArg) {
      this.component = componentArg;
    }

    @Override
    public DeleteNotificationByIdUseCase get() {
      DeleteNotificationByIdUseCase targetInstance = component.getDeleteNotificationByIdUseCase();
      return Objects.requireNonNull(targetInstance, "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class InsertNotificationUseCaseProvider implements Provider<InsertNotificationUseCase> {
    public final ActivityLifecycleScope component;

    public InsertNotificationUseCaseProvider(ActivityLifecycleScope componentArg) {
      this.component = componentArg;
    }

    @Override
    public InsertNotificationUseCase get() {
      InsertNotificationUseCase targetInstance = component.getInsertNotificationUseCase();
      return Objects.requireNonNull(targetInstance, "Cannot return null from a non-@Nullable component method");
    }
  }

  @Override
  public void inject(NotificationActivity target) {
  	// Raw Map whose single entry maps NotificationViewModel.class to switchingProvider, so the
  	// factory can resolve only that one class from this component.
  	Map mapOfProvidersOfViewModel = Collections.singletonMap(NotificationViewModel.class, switchingProvider);
  	target.viewModelFactory = new ViewModelFactory(mapOfProvidersOfViewModel);
  	target.adapter = new NotificationListAdapter();
  }

}
