// Stand-in for Room's InvalidationTracker and its ObservedTableTracker, whose fields are private or
// package-private there: only the members this project's code calls.
package app.runtime

class LogHolder(tableCount: Int) {
    @JvmField
    var initialized = false

    @JvmField
    val tracker = Tracker(tableCount)

    class Tracker(tableCount: Int) {
        @JvmField
        val triggerStates = BooleanArray(tableCount)

        @JvmField
        var needsSync = false
    }
}
