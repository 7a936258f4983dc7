// Stand-in for play-services-measurement's internal failed/undefined script value: only the members this project's code calls.
package f5

class g_2 : o_2 {
    override fun e(): Boolean? = false
}
