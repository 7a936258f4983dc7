// Stand-in for Crashlytics' SessionReportingCoordinator (Crashlytics is not served): only the members this
// project's code calls.
package l7

import q7.f_2

/** b is the report persistence that holds the session directories. */
class l0_2(@JvmField val b: f_2)
