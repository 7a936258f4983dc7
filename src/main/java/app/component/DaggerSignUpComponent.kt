package app.component

import di.ActivityLifecycleScope

/**
 * Stands in for Dagger's generated entry point of the sign-up component (no processor runs here):
 * builder().coreComponent(core).build() makes a SignUpComponent.
 */
object DaggerSignUpComponent {
    @JvmStatic
    fun builder() = SignUpComponentBuilder()
}

class SignUpComponentBuilder {
    private var coreComponent: ActivityLifecycleScope? = null

    fun coreComponent(coreComponent: ActivityLifecycleScope) = apply { this.coreComponent = coreComponent }

    fun build() = SignUpComponent(checkNotNull(coreComponent) { "ActivityLifecycleScope must be set" }, this)
}
