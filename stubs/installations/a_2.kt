// Stand-in for firebase-installations' FirebaseInstallations internals, which are private there (lockGenerateFid as
// m, doRegistrationOrRefresh as b): only the members this project's code calls.
package installations

abstract class a_2 {
    /** Refreshes the installation's registration, forcing a new auth token when forceRefresh is set. */
    abstract fun b(forceRefresh: Boolean)

    companion object {
        @JvmField
        val m = Any()
    }
}
