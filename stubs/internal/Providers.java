// Stand-in for Play Core's internal provider helpers: only the members this project's code calls.
package internal;

public final class Providers {
    /** A reference that asks provider once, on first get, and keeps the value. */
    public static <T> ProviderRef<T> lazy(final Provider<T> provider) {
        return new ProviderRef<T>() {
            private T value;

            @Override
            public synchronized T get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
