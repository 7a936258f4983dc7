// Stand-in for Play Core's internal component-enabling helper: only the members this project's code calls.
package internal;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static void setComponentEnabled(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
