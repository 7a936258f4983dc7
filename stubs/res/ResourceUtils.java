// Stand-in for Crashlytics' CommonUtils.getResourcesIdentifier: only the members this project's code calls.
package res;

import android.content.Context;

public final class ResourceUtils {
    /** The id of resource name of the given type in the app's package, 0 if there is none. */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
