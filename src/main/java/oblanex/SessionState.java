/*
 * A record of one session: its id, the app version code from the update bundle, and a PackInfo
 * whose status and chunks are changed in place.
 */
package oblanex;

public final class SessionState {
    public final int sessionId;
    public final int appVersionCode;
    public final PackInfo packInfo;

    public SessionState(int sessionId, int appVersionCode, PackInfo packInfo) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.packInfo = packInfo;
    }
}
