// Stand-in for kotlinx.coroutines' internal JobSupportKt (COMPLETING_WAITING_CHILDREN as b, unboxState as a):
// only the members this project's code calls.
package n9

object b1_2 {
    @JvmField
    val b = Any()

    fun a(state: Any?): Any? = state
}
