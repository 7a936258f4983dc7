// Stand-in for Play Core's internal pack-sync runnable: only the members this project's code calls.
package sync;

import oblanex.AssetPackManager;

public final class PackSyncRunnable implements Runnable {
    public PackSyncRunnable(AssetPackManager manager) {
    }

    /** The app has no asset packs, so there is nothing to sync. */
    @Override
    public void run() {
    }
}
