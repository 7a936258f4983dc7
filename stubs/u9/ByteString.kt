// Stand-in for Okio's ByteString, whose constructor and several members are internal so that
// SegmentedByteString cannot extend the real one: only the members this project's code calls.
package u9

import java.security.MessageDigest
import java.util.Base64

/**
 * Answers reads, digests and encodings straight from data; unlike Okio, hashCode recomputes each
 * call without filling cachedHashCode, and toString always gives size and full hex, never Okio's
 * text or shortened form.
 */
open class ByteString(@JvmField val data: ByteArray) {
    @JvmField
    var cachedHashCode = 0

    open val size: Int get() = data.size

    open fun getByte(pos: Int): Byte = data[pos]

    open fun digest(algorithm: String) = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            (0 until byteCount).all { data[offset + it] == other[otherOffset + it] }

    open fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean =
        other.rangeEquals(otherOffset, data, offset, byteCount)

    open fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val segment = Segment(data, offset, offset + byteCount, true, false)
        val head = buffer.head
        if (head == null) {
            segment.prev = segment
            segment.next = segment
            buffer.head = segment
        } else {
            head.prev!!.push(segment)
        }
        buffer.size += byteCount.toLong()
    }

    open fun utf8(): String = String(data, Charsets.UTF_8)

    open fun base64(): String = Base64.getEncoder().encodeToString(data)

    open fun toByteArray(): ByteArray = data.copyOf()

    open fun toAsciiLowercase(): ByteString =
        ByteString(ByteArray(data.size) { i -> data[i].let { if (it in 65..90) (it + 32).toByte() else it } })

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size == size && other.rangeEquals(0, data, 0, size)

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = "[size=${data.size} hex=${data.joinToString("") { "%02x".format(it) }}]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}
