/*
 * Provider that returns the instance given at construction from every get call.
 */
package app.provider;

import javax.inject.Provider;

public final class InstanceProvider<T> implements Provider<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    public T get() {
        return instance;
    }
}
