// Stand-in for Play Core's internal lazy provider reference: only the members this project's code calls.
package internal;

public interface ProviderRef<T> {
    T get();
}
