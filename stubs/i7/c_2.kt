// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (Crashlytics is not served): only the members
// this project's code calls.
package i7

import java.util.concurrent.atomic.AtomicReference

class c_2 {
    /** The native component, once available. */
    @JvmField
    val b = AtomicReference<a_2?>(null)
}
