/*
 * Wires HomeActivity's dependencies from an ActivityLifecycleScope. Two nested providers fetch the
 * delete use cases from the scope, and a MultiProviderFactory combines them into the provider for
 * SubscriptionCleanupViewModel. inject then gives the activity a ViewModelFactory keyed by that
 * class, together with the scope's preference manager. The constructor builds the providers once,
 * so every inject call reuses them.
 */
package inject.home;

import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase;
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase;
import co.cyteto.home.HomeActivity;

import auth.MultiProviderFactory;
import di.ActivityLifecycleScope;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;

public final class HomeComponentImpl implements HomeComponent {

    public final ActivityLifecycleScope appComponent;

    public Provider<DeleteSubscribedCompanyUseCase> deleteCompanyProvider;
    public Provider<DeleteSubscribedCompanyBoardingPointUseCase> deleteBoardingPointProvider;
    public Provider<SubscriptionCleanupViewModel> viewModelProvider;

    public HomeComponentImpl(ActivityLifecycleScope appComponent) {
        this.appComponent = appComponent;
        this.deleteCompanyProvider = new CompanyUseCaseProvider(appComponent);
        this.deleteBoardingPointProvider = new BoardingPointUseCaseProvider(appComponent);

        // The raw Provider cast lets the factory be stored as the view-model provider. A product
        // of the wrong type would surface only as a ClassCastException where the value is used.
        this.viewModelProvider = (Provider) new MultiProviderFactory(
                deleteCompanyProvider,
                deleteBoardingPointProvider,
                4
        );
    }

    @Override
    public void inject(final HomeActivity activity) {
        activity.appViewModelFactory =
                new ViewModelFactory(
                        (java.util.Map) Collections.singletonMap(SubscriptionCleanupViewModel.class, viewModelProvider)
                );
        // If the scope returns null, this fails at once with a NullPointerException carrying the
        // message, instead of leaving the activity with a null helper.
        activity.sharedPrefHelper = Objects.requireNonNull(
                appComponent.getPreferenceManager(),
                "Cannot return null from a non-@Nullable component method"
        );
    }

    public static final class CompanyUseCaseProvider implements Provider<DeleteSubscribedCompanyUseCase> {
        public final ActivityLifecycleScope appComponent;

        public CompanyUseCaseProvider(ActivityLifecycleScope appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The scope is asked again on each call with no caching here, so the scope decides whether
         * instances are shared.
         */
        @Override
        public DeleteSubscribedCompanyUseCase get() {
            return Objects.requireNonNull(
                    appComponent.getDeleteSubscribedCompanyUseCase(),
                    "Cannot return null from a non-@Nullable component method"
            );
        }
    }

    public static final class BoardingPointUseCaseProvider implements Provider<DeleteSubscribedCompanyBoardingPointUseCase> {
        public final ActivityLifecycleScope appComponent;

        public BoardingPointUseCaseProvider(ActivityLifecycleScope appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public DeleteSubscribedCompanyBoardingPointUseCase get() {
            return Objects.requireNonNull(
                    appComponent.getDeleteSubscribedCompanyBoardingPointUseCase(),
                    "Cannot return null from a non-@Nullable component method"
            );
        }
    }
}
