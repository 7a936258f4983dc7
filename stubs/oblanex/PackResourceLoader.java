// Stand-in for Play Core asset-delivery's internal pack resource loader: only the members this project's code calls.
package oblanex;

import android.content.Context;

public final class PackResourceLoader {
    public PackResourceLoader(Context context, PackService service) {
    }
}
