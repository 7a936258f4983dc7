/*
 * Builds the sign-up screen's dependencies from an activity-scoped graph and writes them into a
 * SignUpFragment. The constructor wraps four graph getters in small providers that query the graph
 * again on every get call. It then passes those four providers to a SwitchingProvider, which backs
 * the view model. inject puts that view-model provider into a single-entry ViewModelFactory and
 * copies the preference manager straight from the graph.
 */
package app.component;

import android.app.Application;

import co.cyteto.domain.apiusecase.UserProfileApiUseCase;
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase;
import di.ActivityLifecycleScope;
import notification.SwitchingProvider;
import app.prefs.OwnerRentalPreferences;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class SignUpComponent implements Injector {

    /**
     * Source of every dependency here: the nested providers and inject read from it on each call
     * rather than keeping values.
     */
    public final ActivityLifecycleScope graph;
    public Provider<OwnerRentalPreferences> sessionProvider;
    public Provider<Application> applicationProvider;
    public Provider<UserRegistrationApiUseCase> registrationProvider;
    public Provider<UserProfileApiUseCase> profileProvider;
    public Provider<SignUpViewModel> viewModelProvider;

    public SignUpComponent(ActivityLifecycleScope graph, SignUpComponentBuilder builder) {
        this.graph = graph;
        sessionProvider = new SessionProvider(graph);
        applicationProvider = new ApplicationProvider(graph);
        registrationProvider = new UserRegistrationProvider(graph);
        profileProvider = new UserProfileProvider(graph);
        // Must stay after the four assignments above, because SwitchingProvider receives those
        // providers and would otherwise be given nulls.
        viewModelProvider = new SwitchingProvider(sessionProvider, applicationProvider
                , registrationProvider, profileProvider, 1);
    }

    @Override
    public void inject(SignUpFragment arg) {
        // The factory can only produce SignUpViewModel, which is mapped to viewModelProvider; the
        // raw Map cast drops the singleton map's generic type.
        arg.appViewModelFactory = new ViewModelFactory((Map) Collections.singletonMap(SignUpViewModel.class
                , viewModelProvider));
        // This is the same lookup SessionProvider performs, done directly; a null preference
        // manager throws NullPointerException with this message.
        arg.sharedPrefHelper = Objects.requireNonNull(graph.getPreferenceManager()
                , "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each get call asks the graph again and returns whatever the graph gives at that moment,
     * throwing NullPointerException with the shared message on null. The three providers below
     * follow the same pattern, each with its own getter.
     */
    public static final class SessionProvider implements Provider<OwnerRentalPreferences> {
        public final ActivityLifecycleScope graph;

        public SessionProvider(ActivityLifecycleScope graph) {
            this.graph = graph;
        }

        @Override
        public OwnerRentalPreferences get() {
            return Objects.requireNonNull(graph.getPreferenceManager()
                    , "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class ApplicationProvider implements Provider<Application> {
        public final ActivityLifecycleScope graph;

        public ApplicationProvider(ActivityLifecycleScope graph) {
            this.graph = graph;
        }

        @Override
        public Application get() {
            return Objects.requireNonNull(graph.getApplication()
                    , "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class UserRegistrationProvider implements Provider<UserRegistrationApiUseCase> {
        public final ActivityLifecycleScope graph;

        public UserRegistrationProvider(ActivityLifecycleScope graph) {
            this.graph = graph;
        }

        @Override
        public UserRegistrationApiUseCase get() {
            return Objects.requireNonNull(graph.getUserRegistrationApiUseCase()
                    , "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class UserProfileProvider implements Provider<UserProfileApiUseCase> {
        public final ActivityLifecycleScope graph;

        public UserProfileProvider(ActivityLifecycleScope graph) {
            this.graph = graph;
        }

        @Override
        public UserProfileApiUseCase get() {
            return Objects.requireNonNull(graph.getUserProfileApiUseCase()
                    , "Cannot return null from a non-@Nullable component method");
        }
    }
}
