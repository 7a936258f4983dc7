// Stand-in for play-services-measurement's internal numeric script value: only the members this project's code calls.
package f5

class h_2(@JvmField val value: Double?) : o_2 {
    override fun e(): Boolean? = value != null && value != 0.0 && !value.isNaN()
}
