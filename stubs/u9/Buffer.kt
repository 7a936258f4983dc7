// Stand-in for Okio's Buffer, whose segment list is internal: only the members this project's code calls.
package u9

class Buffer {
    @JvmField
    var head: Segment? = null

    @JvmField
    var size: Long = 0L
}
