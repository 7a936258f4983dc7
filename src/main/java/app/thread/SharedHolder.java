/*
 * Process-wide ValueStore kept in a volatile static field, so reassignments are visible across
 * threads.
 */
package app.thread;

import store.ValueStore;

public final class SharedHolder {
    public static volatile ValueStore instance = new ValueStore(1);
}
