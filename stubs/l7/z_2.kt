// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (Crashlytics is not served): only the members this
// project's code calls.
package l7

class z_2(private val sessionId: String) {
    /** The session id. */
    fun b(): String = sessionId
}
