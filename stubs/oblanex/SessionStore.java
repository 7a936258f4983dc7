// Stand-in for Play Core asset-delivery's internal session store: only the members this project's code calls.
package oblanex;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import base.Logger;
import internal.ProviderRef;

public final class SessionStore {
    public static final Logger logger = new Logger("ExtractorSessionStoreView");

    /** Told when a pack's state changed. */
    public interface PackTracker {
        void onPackChanged(String packName);
    }

    public final Map<Integer, SessionState> sessions = new HashMap<>();
    public final ProviderRef<PackService> serviceProvider;
    public final ProviderRef<Executor> executorProvider;
    public final PackTracker packTracker;

    public SessionStore(ProviderRef<PackService> serviceProvider, ProviderRef<Executor> executorProvider, PackTracker packTracker) {
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
        this.packTracker = packTracker;
    }

    public static String packNameOf(Bundle bundle) {
        java.util.ArrayList<String> names = bundle.getStringArrayList("pack_names");
        if (names == null || names.isEmpty()) {
            throw new SessionNotFoundException();
        }
        return names.get(0);
    }

    public SessionState getSession(int sessionId) {
        SessionState session = sessions.get(sessionId);
        if (session == null) {
            throw new SessionNotFoundException();
        }
        return session;
    }

    public void removeSession(int sessionId) {
        getSession(sessionId);
        sessions.remove(sessionId);
    }

    public synchronized Object runLocked(AssetPackTask task) {
        return task.get();
    }
}
