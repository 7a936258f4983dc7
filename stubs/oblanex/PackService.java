// Stand-in for Play Core asset-delivery's internal pack service: only the members this project's code calls.
package oblanex;

import android.content.Context;

import java.util.List;

/** Without the Play Store there is no service to tell, so each call is a no-op. */
public final class PackService {
    public PackService(Context context, ExtractorConfig config) {
    }

    public void removePacks(List<String> packNames) {
    }

    public void notifySessionFailed(int sessionId) {
    }

    public void notifyModuleCompleted(int sessionId, String packName) {
    }
}
