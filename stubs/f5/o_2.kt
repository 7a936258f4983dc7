// Stand-in for play-services-measurement's internal script value (zzap): only the members this project's code calls.
package f5

interface o_2 {
    /** The value as a boolean. */
    fun e(): Boolean?
}
