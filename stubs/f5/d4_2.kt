// Stand-in for play-services-measurement's internal binder-call body: only the members this project's code calls.
package f5

fun interface d4_2<V> {
    fun a(): V
}
