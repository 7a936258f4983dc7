/*
 * A multipurpose task whose behaviour is chosen by the constructor through kind and variant;
 * target and extra hold its inputs. Kind 0 screens a session update Bundle or merges it into a
 * SessionStore. Kind 1 looks up, or cancels, the newest session for each pack in a list. Kind 2
 * acts as a provider that builds one service object from two other providers. The StackTraceFilter
 * constructor chains filters to shorten stack traces. The typed null array parameters of the
 * overloads only pick a constructor; their values are ignored.
 */
package oblanex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import bundles.CoroutineLauncher;
import internal.PackageUtils;
import internal.Provider;
import internal.Providers;
import trace.StackTraceFilter;
import work.CancelSessionRunnable;

public class AssetPackTask implements AssetTask, Provider, StackTraceFilter {
    /**
     * Picks the top-level branch in get(): 0 handles session bundles, 1 handles pack-name lists,
     * and other values reach the provider factories.
     */
    public final int kind;
    /**
     * Picks the branch within a kind. In the stack trace form it is the maximum number of elements
     * to keep.
     */
    public final int variant;
    /**
     * Depending on the constructor, this is a SessionStore, a Provider, a ContextProvider or an
     * array of StackTraceFilter.
     */
    public final Object target;
    public final Object extra;

    public AssetPackTask(int variant, StackTraceFilter[] target) {
        this.kind = 3;
        this.variant = variant;
        this.target = target;
        // A fallback trimmer built with the same element limit. It is used when no filter gets the
        // trace short enough.
        this.extra = new StackTraceTrimmer(variant, 1);
    }

    /**
     * Returns the input unchanged when it already fits within variant elements. Otherwise it runs
     * the filters in array order and stops as soon as a result fits. If the last result is still
     * too long, that result goes to the StackTraceTrimmer. Example: with a limit of 100 and 250
     * elements, a filter returning 80 elements ends the loop and those 80 are returned.
     */
    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        if (elements.length <= this.variant) {
            return elements;
        }
        StackTraceElement[] trimmed = elements;
        for (StackTraceFilter filter : (StackTraceFilter[]) this.target) {
            if (trimmed.length <= this.variant) {
                break;
            }
            trimmed = filter.filterStackTrace(elements);
        }
        return trimmed.length > this.variant ? ((StackTraceTrimmer) this.extra).filterStackTrace(trimmed) : trimmed;
    }

    /**
     * Dispatches on kind and then on variant. Each branch casts target and extra to the types that
     * its matching constructor stored.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Variant 1 merges the bundle into the store and returns TRUE. It returns FALSE
                // when session_id is absent, because a missing int key reads as 0.
                if (this.variant != 0) {
                    SessionStore sessionStore = (SessionStore) this.target;
                    Bundle bundle = (Bundle) this.extra;
                    int sessionId = bundle.getInt("session_id");
                    if (sessionId == 0) {
                        return Boolean.FALSE;
                    }
                    // For a known session, the stored status is compared with the per-pack status
                    // carried in the bundle.
                    if (sessionStore.sessions.containsKey(Integer.valueOf(sessionId))) {
                        SessionState session = sessionStore.getSession(sessionId);
                        int status = bundle.getInt(CoroutineLauncher.packKey("status", session.packInfo.name));
                        // When PackStatus.g flags the incoming status as stale, the stored status
                        // is kept and the service is notified again from it. Status 4 reports
                        // module completion, 5 reports session failure, 6 removes the pack, and
                        // any other value is only logged.
                        if (PackStatus.g(session.packInfo.status, status)) {
                            SessionStore.logger.log(3, "Found stale update for session %s with status %d.", new Object[]{Integer.valueOf(sessionId), Integer.valueOf(session.packInfo.status)});
                            PackInfo packInfo = session.packInfo;
                            String packName = packInfo.name;
                            int currentStatus = packInfo.status;
                            if (currentStatus != 4) {
                                if (currentStatus != 5) {
                                    if (currentStatus == 6) {
                                        sessionStore.serviceProvider.get().removePacks(Arrays.asList(packName));
                                    }
                                } else {
                                    sessionStore.serviceProvider.get().notifySessionFailed(sessionId);
                                }
                            } else {
                                sessionStore.serviceProvider.get().notifyModuleCompleted(sessionId, packName);
                            }
                        } else {
                            // Otherwise the incoming status replaces the stored one. Statuses
                            // accepted by PackStatus.e remove the session and notify the pack
                            // tracker; any other status only updates the chunk intent flags.
                            session.packInfo.status = status;
                            if (PackStatus.e(status)) {
                                sessionStore.removeSession(sessionId);
                                sessionStore.packTracker.onPackChanged(session.packInfo.name);
                            } else {
                                for (ChunkInfo chunk : session.packInfo.chunks) {
                                    ArrayList<Intent> chunkIntents = bundle.getParcelableArrayList(CoroutineLauncher.chunkKey("chunk_intents", session.packInfo.name, chunk.sliceId));
                                    if (chunkIntents != null) {
                                        // The same index is used in the bundle's list and in
                                        // chunk.intents, so the bundle's list must be no longer
                                        // than the stored one.
                                        for (int index = 0; index < chunkIntents.size(); index++) {
                                            if (chunkIntents.get(index) != null && chunkIntents.get(index).getData() != null) {
                                                chunk.intents.get(index).hasIntent = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // For an unknown session, a new SessionState is built entirely from bundle
                        // keys scoped by pack name and slice id. A missing slice_ids or
                        // chunk_intents list is read as empty.
                        String packName = SessionStore.packNameOf(bundle);
                        long packVersion = bundle.getLong(CoroutineLauncher.packKey("pack_version", packName));
                        int status = bundle.getInt(CoroutineLauncher.packKey("status", packName));
                        long totalBytes = bundle.getLong(CoroutineLauncher.packKey("total_bytes_to_download", packName));
                        List<String> sliceIds = bundle.getStringArrayList(CoroutineLauncher.packKey("slice_ids", packName));
                        ArrayList<ChunkInfo> chunks = new ArrayList<>();
                        for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                            ArrayList<Intent> chunkIntents = bundle.getParcelableArrayList(CoroutineLauncher.chunkKey("chunk_intents", packName, sliceId));
                            ArrayList<ChunkIntentInfo> intentInfos = new ArrayList<>();
                            List<Intent> intents = chunkIntents == null ? Collections.<Intent>emptyList() : chunkIntents;
                            for (Intent intent : intents) {
                                // Every intent slot adds an entry, including a null one, so that
                                // positions line up with later updates by index.
                                intentInfos.add(new ChunkIntentInfo(intent != null));
                            }
                            String hash = bundle.getString(CoroutineLauncher.chunkKey("uncompressed_hash_sha256", packName, sliceId));
                            long uncompressedSize = bundle.getLong(CoroutineLauncher.chunkKey("uncompressed_size", packName, sliceId));
                            int patchFormat = bundle.getInt(CoroutineLauncher.chunkKey("patch_format", packName, sliceId), 0);
                            // A non-zero patch_format stores compression format 0 together with
                            // that patch format. Otherwise the bundle's compression_format is
                            // stored with patch format 0.
                            chunks.add(patchFormat != 0 ? new ChunkInfo(sliceId, hash, uncompressedSize, intentInfos, 0, patchFormat) : new ChunkInfo(sliceId, hash, uncompressedSize, intentInfos, bundle.getInt(CoroutineLauncher.chunkKey("compression_format", packName, sliceId), 0), 0));
                        }
                        SessionState sessionState = new SessionState(sessionId, bundle.getInt("app_version_code"), new PackInfo(packName, packVersion, status, totalBytes, chunks));
                        sessionStore.sessions.put(Integer.valueOf(sessionId), sessionState);
                    }
                    return Boolean.TRUE;
                } else {
                    SessionStore sessionStore = (SessionStore) this.target;
                    Bundle bundle = (Bundle) this.extra;
                    int sessionId = bundle.getInt("session_id");
                    if (sessionId != 0) {
                        if (sessionStore.sessions.containsKey(Integer.valueOf(sessionId))) {
                            SessionState sessionState = sessionStore.sessions.get(Integer.valueOf(sessionId));
                            // A session already at status 6 rejects every later update. Any other
                            // update is accepted unless PackStatus.g marks it as stale.
                            if (sessionState.packInfo.status == 6) {
                                return Boolean.FALSE;
                            }
                            return Boolean.valueOf(!PackStatus.g(sessionState.packInfo.status, bundle.getInt(CoroutineLauncher.packKey("status", SessionStore.packNameOf(bundle)))));
                        }
                    }
                    return Boolean.TRUE;
                }
            case 1:
                // Variant 1 keeps the session with the highest id for each requested pack name.
                // Example: sessions 3 and 7 for pack "a" give a -> session 7. The first match is
                // compared against -1, so any non-negative id is accepted.
                if (this.variant != 0) {
                    SessionStore sessionStore = (SessionStore) this.target;
                    List packNames = (List) this.extra;
                    HashMap latestSessions = new HashMap<>();
                    for (SessionState sessionState : sessionStore.sessions.values()) {
                        String packName = sessionState.packInfo.name;
                        if (packNames.contains(packName)) {
                            SessionState current = (SessionState) latestSessions.get(packName);
                            if ((current == null ? -1 : current.sessionId) < sessionState.sessionId) {
                                latestSessions.put(packName, sessionState);
                            }
                        }
                    }
                    return latestSessions;
                }
                SessionStore sessionStore = (SessionStore) this.target;
                List packNames = (List) this.extra;
                // Gets the newest session per pack from the variant 1 lookup, run through
                // runLocked, and then works on the returned map here.
                Map sessionsByPack = (Map) sessionStore.runLocked(new AssetPackTask(sessionStore, packNames));
                HashMap statuses = new HashMap();
                for (String packName : (List<String>) packNames) {
                    SessionState sessionState = (SessionState) sessionsByPack.get(packName);
                    // A pack that has no session reports status 8.
                    if (sessionState == null) {
                        statuses.put(packName, 8);
                    } else {
                        // For statuses accepted by PackStatus.d, the status is set to 6 before the
                        // cancel runnable is queued and the tracker notified. A
                        // SessionNotFoundException raised by these calls is only logged.
                        if (PackStatus.d(sessionState.packInfo.status)) {
                            try {
                                sessionState.packInfo.status = 6;
                                sessionStore.executorProvider.get().execute(new CancelSessionRunnable(sessionStore, sessionState));
                                sessionStore.packTracker.onPackChanged(packName);
                            } catch (SessionNotFoundException unused) {
                                SessionStore.logger.log(4, "Session %d with pack %s does not exist, no need to cancel.", new Object[]{Integer.valueOf(sessionState.sessionId), packName});
                            }
                        }
                        // The status is read after any cancel step, so a pack that was cancelled
                        // maps to 6.
                        statuses.put(packName, Integer.valueOf(sessionState.packInfo.status));
                    }
                }
                return statuses;
            default:
                // For the provider factories, variant chooses which object get() builds.
                switch (this.variant) {
                    case 0:
                        // Builds the manager first. It then sets component states in the app's own
                        // package, flag 4 for the two service components and flag 1 for the dialog
                        // activity, before returning the manager.
                        AssetPackManager assetPackManager = (AssetPackManager) ((Provider) this.target).get();
                        Context context = ((ContextProvider) this.extra).get();
                        PackageUtils.setComponentEnabled(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
                        PackageUtils.setComponentEnabled(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
                        // Touches the dialog activity class before its component is enabled.
                        Class<?> dialogWrapperClass = PlayCoreDialogWrapperActivity.class;
                        PackageUtils.setComponentEnabled(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                        Objects.requireNonNull(assetPackManager, "Cannot return null from a non-@Nullable @Provides method");
                        return assetPackManager;
                    case 1:
                        // Variant 1 comes from the byte[] constructor, which stored its first
                        // argument in extra. Here extra is therefore the context provider and
                        // target supplies the PackService.
                        return new PackResourceLoader(((ContextProvider) this.extra).get(), (PackService) ((Provider) this.target).get());
                    case 2:
                        return new PackServiceClient(((ContextProvider) this.target).get(), (AssetPackExtractor) ((Provider) this.extra).get());
                    case 3:
                        return new PackService(((ContextProvider) this.target).get(), (ExtractorConfig) ((Provider) this.extra).get());
                    default:
                        // Variant 4 comes from the int[] constructor, which also stores its
                        // arguments swapped. extra supplies the PackService, and target is wrapped
                        // lazily for the runner.
                        return new AssetPackRunner((PackService) ((Provider) this.extra).get(), Providers.lazy((Provider) this.target));
                }
        }
    }

    /**
     * Kind 0, variant 0: the screening form, which only decides whether the bundle applies.
     */
    public AssetPackTask(SessionStore sessionStore, Bundle bundle) {
        this.kind = 0;
        this.variant = 0;
        this.target = sessionStore;
        this.extra = bundle;
    }

    /**
     * Kind 0, variant 1: the form that merges the bundle into the store.
     */
    public AssetPackTask(SessionStore sessionStore, Bundle bundle, byte[] marker) {
        this.kind = 0;
        this.variant = 1;
        this.target = sessionStore;
        this.extra = bundle;
    }

    /**
     * Kind 1, variant 1: the lookup of the newest session for each of the given pack names.
     */
    public AssetPackTask(SessionStore sessionStore, List list) {
        this.kind = 1;
        this.variant = 1;
        this.target = sessionStore;
        this.extra = list;
    }

    /**
     * Kind 2, variant 0: target supplies the AssetPackManager and extra supplies the context.
     */
    public AssetPackTask(Provider provider, Provider provider2) {
        this.kind = 2;
        this.variant = 0;
        this.target = provider;
        this.extra = provider2;
    }

    /**
     * Stores its first argument in extra and its second in target, the opposite of the char[] and
     * short[] forms.
     */
    public AssetPackTask(Provider provider, Provider provider2, byte[] marker) {
        this.kind = 2;
        this.variant = 1;
        this.extra = provider;
        this.target = provider2;
    }

    /**
     * Variant 2: target supplies the context and extra supplies the extractor.
     */
    public AssetPackTask(Provider provider, Provider provider2, char[] marker) {
        this.kind = 2;
        this.variant = 2;
        this.target = provider;
        this.extra = provider2;
    }

    /**
     * Variant 4, with the same swapped storage as the byte[] form.
     */
    public AssetPackTask(Provider provider, Provider provider2, int[] marker) {
        this.kind = 2;
        this.variant = 4;
        this.extra = provider;
        this.target = provider2;
    }

    /**
     * Variant 3: target supplies the context and extra supplies the extractor config.
     */
    public AssetPackTask(Provider provider, Provider provider2, short[] marker) {
        this.kind = 2;
        this.variant = 3;
        this.target = provider;
        this.extra = provider2;
    }
}
