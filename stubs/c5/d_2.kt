// Stand-in for play-services-measurement's internal script argument-count checks: only the members this project's code calls.
package c5

object d_2 {
    /** At least count arguments. */
    fun i(name: String, count: Int, arguments: List<*>) {
        require(arguments.size >= count) { "$name requires at least $count arguments" }
    }

    /** At most count arguments. */
    fun j(name: String, count: Int, arguments: List<*>) {
        require(arguments.size <= count) { "$name requires at most $count arguments" }
    }
}
