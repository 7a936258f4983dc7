// Stand-in for the library holder that app.thread.SharedHolder keeps a shared instance of: only the members
// this project's code calls.
package store;

public final class ValueStore {
    public ValueStore(int initialCapacity) {
    }
}
