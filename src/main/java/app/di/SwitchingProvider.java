package app.di;

import android.app.Application;

import androidx.room.Room;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.mapper.SharedPrefHolder;
import app.prefs.OwnerRentalPreferences;
import app.subscription.NotificationRepositoryImpl;
import co.cyteto.cache.AgentDatabase;
import dao.NotificationDao;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.navigation.NavigationModule;

/**
 * Gives one of the app component's bindings, chosen by id from the provider it is built on:
 * 0 the preferences, 1 the Gson converter, 2 the Room database, 3-5 its DAOs, 6 the preferences
 * holder, 7 the notification repository; built on a NavigationModule, the base URL.
 */
final class SwitchingProvider implements Provider<Object> {

    private final Provider<?> provider;

    private final int id;

    private final NavigationModule navigationModule;

    SwitchingProvider(Provider<?> provider, int id) {
        this.provider = provider;
        this.id = id;
        this.navigationModule = null;
    }

    SwitchingProvider(NavigationModule navigationModule) {
        this.provider = null;
        this.id = -1;
        this.navigationModule = navigationModule;
    }

    @Override
    public Object get() {
        switch (id) {
            case -1: return navigationModule.getBaseUrl();
            case 0: return new OwnerRentalPreferences((Application) provider.get());
            case 1: return GsonConverterFactory.create((Gson) provider.get());
            case 2: return Room.databaseBuilder((Application) provider.get(), AgentDatabase.class, "agent_database").build();
            case 3: return ((AgentDatabase) provider.get()).getNotificationDao();
            case 4: return ((AgentDatabase) provider.get()).getBoardingPointDao();
            case 5: return ((AgentDatabase) provider.get()).getSubscribedCompanyDao();
            case 6: return new SharedPrefHolder((OwnerRentalPreferences) provider.get());
            case 7: return new NotificationRepositoryImpl((NotificationDao) provider.get());
            default: throw new AssertionError(id);
        }
    }
}
