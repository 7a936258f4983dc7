// Stand-in for play-services-measurement's internal script array value (zzae): only the members this project's code calls.
package f5

class e_2 : o_2 {
    private val elements = ArrayList<o_2?>()

    /** Length, counting holes. */
    fun s(): Int = elements.size

    fun t(index: Int): o_2? = elements.getOrNull(index)

    /** Whether index holds an element (is not a hole). */
    fun v(index: Int): Boolean = t(index) != null

    fun u(index: Int, value: o_2?) {
        while (elements.size <= index) elements.add(null)
        elements[index] = value
    }

    /** The indexes that hold elements, in order. */
    fun r(): List<Int> = elements.indices.filter { v(it) }

    override fun e(): Boolean? = true
}
