// Stand-in for firebase-messaging's package-private SharedPreferencesQueue: only the members this project's
// code calls.
package auth.credentials;

import java.util.ArrayDeque;

public final class CredentialQueue {
    public final ArrayDeque<String> deque = new ArrayDeque<>();
}
