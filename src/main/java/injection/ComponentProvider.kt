package injection

import di.ActivityLifecycleScope

/**
 * The Application, which builds and holds the app-wide component.
 */
interface ComponentProvider {

    fun getAppComponent(): ActivityLifecycleScope
}
