// Stand-in for Okio's internal Segment: only the members this project's code calls.
package u9

class Segment(
    @JvmField val data: ByteArray,
    @JvmField var pos: Int,
    @JvmField var limit: Int,
    @JvmField var shared: Boolean,
    @JvmField var owner: Boolean
) {
    @JvmField
    var next: Segment? = null

    @JvmField
    var prev: Segment? = null

    /** Links [segment] into the circular list right after this one and returns it. */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }
}
