package app.component

import di.ActivityLifecycleScope

/**
 * Stands in for Dagger's generated entry point of the sign-up component (no processor runs here):
 * builder().coreComponent(core).build() makes an AppComponent.
 */
object DaggerAppComponent {
    @JvmStatic
    fun builder() = AppComponentBuilder()
}

class AppComponentBuilder {
    private var coreComponent: ActivityLifecycleScope? = null

    fun coreComponent(coreComponent: ActivityLifecycleScope) = apply { this.coreComponent = coreComponent }

    fun build() = AppComponent(checkNotNull(coreComponent) { "ActivityLifecycleScope must be set" }, this)
}
