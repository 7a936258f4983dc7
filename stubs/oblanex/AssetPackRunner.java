// Stand-in for Play Core asset-delivery's internal pack runner: only the members this project's code calls.
package oblanex;

import internal.ProviderRef;

public final class AssetPackRunner {
    public AssetPackRunner(PackService service, ProviderRef<?> executorProvider) {
    }
}
