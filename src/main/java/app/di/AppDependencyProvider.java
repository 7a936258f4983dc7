/*
 * Raw Provider that builds a new AuthRefreshServiceHolder on every get call, shared through one
 * static InstanceHolder instance.
 */
package app.di;

import javax.inject.Provider;

import auth.AuthRefreshServiceHolder;

public final class AppDependencyProvider implements Provider {
    @Override
    public Object get() {
        return new AuthRefreshServiceHolder();
    }

    public static final class InstanceHolder {
        public static final AppDependencyProvider INSTANCE = new AppDependencyProvider();
    }
}
