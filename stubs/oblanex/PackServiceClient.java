// Stand-in for Play Core asset-delivery's internal service client: only the members this project's code calls.
package oblanex;

import android.content.Context;
import android.os.Bundle;

import base.Logger;
import internal.RemoteService;

public final class PackServiceClient {
    public static final Logger logger = new Logger("AssetPackServiceImpl");

    /** The binding to the Play Store's asset-module service; nothing binds it here, so service stays null. */
    public static final class Connection {
        public RemoteService service;
    }

    public final Connection connection = new Connection();
    public final String packageName;

    public PackServiceClient(Context context, AssetPackExtractor extractor) {
        this.packageName = context.getPackageName();
    }

    public static Bundle createExtraBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", 0);
        return bundle;
    }

    public static Bundle createChunkBundle(int sessionId, String packName, String sliceId, int chunkNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putString("module_name", packName);
        bundle.putString("slice_id", sliceId);
        bundle.putInt("chunk_number", chunkNumber);
        return bundle;
    }
}
