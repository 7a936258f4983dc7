/*
 * Builds a new AssetPackManager from nine providers each time get() is called. The state source
 * and executor providers are wrapped by Providers.lazy into ProviderRef handles and passed on
 * without being resolved. Every other dependency is resolved here before the constructor runs.
 * Because the raw Provider interface is implemented, callers receive an Object and must cast it.
 */
package oblanex;

import java.util.concurrent.Executor;

import config.PackConfig;
import download.PackDownloader;
import internal.Provider;
import internal.ProviderRef;
import internal.Providers;

public final class AssetPackManagerFactory implements Provider {
    public final Provider<PackService> packServiceProvider;
    public final Provider<AssetStateSource> stateProvider;
    public final Provider<StateHolder> storageProvider;
    public final Provider<PackDownloader> downloaderProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<AssetPackExtractor> extractorProvider;
    public final Provider<AssetPackVerifier> verifierProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<PackConfig> configProvider;

    public AssetPackManagerFactory(Provider<PackService> packServiceProvider, Provider<AssetStateSource> stateProvider, Provider<StateHolder> storageProvider, Provider<PackDownloader> downloaderProvider, Provider<SessionStore> sessionStoreProvider, Provider<AssetPackExtractor> extractorProvider, Provider<AssetPackVerifier> verifierProvider, Provider<Executor> executorProvider, Provider<PackConfig> configProvider) {
        this.packServiceProvider = packServiceProvider;
        this.stateProvider = stateProvider;
        this.storageProvider = storageProvider;
        this.downloaderProvider = downloaderProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.extractorProvider = extractorProvider;
        this.verifierProvider = verifierProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call resolves the dependencies again and constructs a separate manager. Whether those
     * dependencies are shared between managers depends only on the providers supplied to this
     * factory.
     */
    @Override
    public final Object get() {
        PackService packService = this.packServiceProvider.get();
        // Passed on wrapped rather than resolved, so the manager keeps the ProviderRef itself.
        ProviderRef stateProvider = Providers.lazy(this.stateProvider);
        StateHolder packStorage = this.storageProvider.get();
        PackDownloader downloader = this.downloaderProvider.get();
        SessionStore sessionStore = this.sessionStoreProvider.get();
        AssetPackExtractor extractor = this.extractorProvider.get();
        AssetPackVerifier verifier = this.verifierProvider.get();
        // The manager calls get() on this reference only when setForegroundState queues a sync.
        ProviderRef executorProvider = Providers.lazy(this.executorProvider);
        PackConfig config = this.configProvider.get();
        return new AssetPackManager(packService, stateProvider, packStorage, downloader, sessionStore, extractor, verifier, executorProvider, config);
    }
}
