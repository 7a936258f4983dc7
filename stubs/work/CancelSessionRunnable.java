// Stand-in for Play Core's internal cancel-session runnable: only the members this project's code calls.
package work;

import oblanex.SessionState;
import oblanex.SessionStore;

public final class CancelSessionRunnable implements Runnable {
    private final SessionStore store;
    private final SessionState session;

    public CancelSessionRunnable(SessionStore store, SessionState session) {
        this.store = store;
        this.session = session;
    }

    @Override
    public void run() {
        store.serviceProvider.get().notifySessionFailed(session.sessionId);
    }
}
