/*
 * Reads the local_testing_dir string from the app's manifest metadata.
 */
package oblanex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LocalTestingHelper {
    public final Context context;

    public LocalTestingHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the package cannot be found, when it has no metadata, or when the key is
     * absent. Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
     * in.
     */
    public static String getLocalTestingDir(Context context) {
        Bundle bundle;
        try {
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (bundle == null) {
            return null;
        }
        return bundle.getString("local_testing_dir");
    }
}
