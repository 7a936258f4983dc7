// Stand-in for Play Core's internal provider interface: only the members this project's code calls.
package internal;

public interface Provider<T> {
    T get();
}
