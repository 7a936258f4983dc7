/*
 * Holds the pack service, a state source and executor that are both reached through ProviderRef
 * handles, and the shared StateHolder, and switches foreground mode on that holder. When
 * foreground mode is turned on and the holder had no receiver beforehand, it queues a
 * PackSyncRunnable on the executor. The runnable is handed this manager so it can reach these
 * fields. The static logger is also used by SyncErrorListener.
 */
package oblanex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import base.Logger;
import config.PackConfig;
import download.PackDownloader;
import internal.ProviderRef;
import sync.PackSyncRunnable;

public final class AssetPackManager {
    public static final Logger logger = new Logger("AssetPackManager");
    public final PackService service;
    public final ProviderRef<AssetStateSource> stateProvider;
    /**
     * Only read when setForegroundState schedules a sync, so the executor is resolved at that
     * point and not when the manager is built.
     */
    public final ProviderRef<Executor> executorProvider;
    public final StateHolder stateHolder;

    public AssetPackManager(PackService packService, ProviderRef<AssetStateSource> stateProvider, StateHolder stateHolder, PackDownloader downloader, SessionStore sessionStore, AssetPackExtractor assetPackExtractor, AssetPackVerifier assetPackVerifier, ProviderRef<Executor> executorProvider, PackConfig packConfig) {
        new Handler(Looper.getMainLooper());
        this.service = packService;
        this.stateProvider = stateProvider;
        this.stateHolder = stateHolder;
        this.executorProvider = executorProvider;
    }

    /**
     * The receiver check runs in its own synchronized block, before enabled is set and update()
     * runs. The decision therefore reflects the holder as it was before this call.
     */
    public final void setForegroundState(boolean foreground) {
        StateHolder packStorage = this.stateHolder;
        boolean alreadyRegistered = false;
        synchronized (packStorage) {
            if (packStorage.receiver != null) {
                alreadyRegistered = true;
            }
        }
        StateHolder packStorage2 = this.stateHolder;
        synchronized (packStorage2) {
            packStorage2.enabled = foreground;
            packStorage2.update();
        }
        // Passing false never schedules anything. Passing true schedules the sync only if no
        // receiver was present when this call began.
        if (foreground && !alreadyRegistered) {
            this.executorProvider.get().execute(new PackSyncRunnable(this));
        }
    }
}
