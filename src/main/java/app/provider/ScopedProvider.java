package app.provider;

import javax.inject.Provider;

/**
 * Lazily calls the delegate once and reuses that value for every later get().
 */
public final class ScopedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object value = UNINITIALIZED;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        // Double-checked locking: the unlocked read is the fast path, and the read under the lock
        // keeps two threads from both calling the delegate.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    // If delegate.get() re-enters this provider and stores a value first, the two
                    // results must be the same object.
                    Object instance = delegate.get();
                    value = result = ensureSameInstance(value, instance);
                    // Null out the reference to the provider. We are never going to need it again.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Throws only when a value was already stored and differs from the new one; otherwise returns
     * the new one.
     */
    public static Object ensureSameInstance(Object first, Object second) {
        // A value stored before this call must be the one the provider returned now.
        boolean initialized = first != UNINITIALIZED;
        if (initialized && first != second) {
            String msg = "Scoped provider was invoked recursively returning " + "different results: "
                    + first + " & " + second + ". This is likely due to a circular dependency.";
            throw new IllegalStateException(msg);
        }
        return second;
    }
}
