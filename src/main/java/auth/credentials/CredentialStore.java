package auth.credentials;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class CredentialStore {

    public static WeakReference<CredentialStore> instance;
    public final SharedPreferences prefs;
    public final Executor executor;

    public CredentialQueue queue;

    /**
     * Initialize the credential store with a prefs object
     * @param securePrefs preferences backing the store
     */
    public CredentialStore(final SharedPreferences securePrefs,
                           final Executor executor) {
        this.executor = executor;
        prefs = securePrefs;

    }

    /**
     * Retrieve a credential object if found
     * @return Credential object or null
     */
    public synchronized Credential getCredential() {
        // getCredential reads the queue field once, so a null queue throws here; the head entry is
        // only peeked, never removed.
        final CredentialQueue queue = this.queue;
        final String credentialString;
        synchronized (queue.deque) {
            credentialString = queue.deque.peek();
        }
        // The entry holds exactly two parts joined by '!'
        Credential credential = null;
        if (!TextUtils.isEmpty(credentialString)) {
            // The limit of -1 keeps empty trailing parts, so "a!" gives two parts and "a!b!c"
            // gives three and is rejected.
            String[] parts = credentialString.split("!", -1);
            if (parts.length == 2) {
                credential = new Credential(parts[0], parts[1]);
            }
        }
        return credential;
    }
}
