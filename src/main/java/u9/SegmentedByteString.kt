/*
 * Presents bytes spread over several arrays as one ByteString, with directory mapping a position
 * in the whole string to a segment and an index inside that segment's array. Digest, hashCode and
 * toByteArrayInternal visit every segment's live slice in order, while the rangeEquals overloads,
 * write and getByte start at the segment segmentIndexFor returns and step forward. Text and
 * encoding conversions, toString and serialization first flatten the bytes into a plain
 * ByteString, which matters for serialization because both fields are transient.
 */
package u9

import app.support.segmentIndexFor
import ioutil.checkOffsetAndCount
import ioutil.rangeEquals
import java.security.MessageDigest

// directory[i] is the end offset of segment i within the whole string,
// directory[segments.size + i] is where the data of segment i starts inside segments[i]
class SegmentedByteString(
    @JvmField @Transient val segments: Array<ByteArray>,
    @JvmField @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * The last end offset is the total length; an empty segments array would make this index -1
     * and throw.
     */
    override val size: Int
        get() = directory[segments.size - 1]

    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        var s = 0
        val endSegment = segments.size
        // s carries the previous segment's end offset, so directory[segmentIndex] - s is this
        // segment's byte count, fed to the digest from the segment's start index inside its array.
        for (segmentIndex in 0 until endSegment) {
            val segmentEnd = directory[endSegment + segmentIndex]
            val segmentSize = directory[segmentIndex] - s
            messageDigest.update(segments[segmentIndex], segmentEnd, segmentSize)
            s = directory[segmentIndex]
        }
        return ByteString(messageDigest.digest())
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Negative offsets and ranges that would run past either end return false rather than
        // throwing.
        if (offset < 0 || offset > size - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }
        val end = offset + byteCount
        var segmentIndex = segmentIndexFor(this, offset)
        var otherPos = otherOffset
        var pos = offset

        // Here segmentSize holds where the segment begins in the whole string, segmentEnd its
        // length and segmentPos its start in its array, so pos - segmentSize + segmentPos is the
        // array index; example: lengths 3 and 4 starting at array indexes 2 and 0 give directory
        // [3, 7, 2, 0], and a walk for offset 2, byteCount 4 starting at segment 0 compares 1 byte
        // from index 4, then 3 bytes from index 0 of the second array.
        while (pos < end) {
            val segmentSize = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentEnd = directory[segmentIndex] - segmentSize
            val segmentPos = directory[segments.size + segmentIndex]
            val byteCount2 = minOf(end, segmentEnd + segmentSize) - pos

            if (!rangeEquals(segments[segmentIndex], pos - segmentSize + segmentPos, other, otherPos, byteCount2)) {
                return false
            }

            otherPos += byteCount2
            pos += byteCount2
            segmentIndex++
        }
        return true
    }

    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size - byteCount) {
            return false
        }
        val end = offset + byteCount
        var segmentIndex = segmentIndexFor(this, offset)
        var otherPos = otherOffset
        var pos = offset

        // Same walk as the array overload, but no bound check on otherOffset happens here; each
        // slice is handed to other.rangeEquals with the matching otherPos.
        while (pos < end) {
            val segmentSize = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentEnd = directory[segmentIndex] - segmentSize
            val segmentPos = directory[segments.size + segmentIndex]
            val byteCount2 = minOf(end, segmentEnd + segmentSize) - pos

            if (!other.rangeEquals(otherPos, segments[segmentIndex], pos - segmentSize + segmentPos, byteCount2)) {
                return false
            }

            otherPos += byteCount2
            pos += byteCount2
            segmentIndex++
        }
        return true
    }

    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val end = offset + byteCount
        var segmentIndex = segmentIndexFor(this, offset)
        var pos = offset

        while (pos < end) {
            val segmentSize = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentEnd = directory[segmentIndex] - segmentSize
            val segmentPos = directory[segments.size + segmentIndex]
            val byteCount2 = minOf(end, segmentEnd + segmentSize) - pos
            val start = pos - segmentSize + segmentPos
            val segment = Segment(segments[segmentIndex], start, start + byteCount2, true, false)

            val head = buffer.head
            // An empty buffer gets the segment as a one-element ring linked to itself; otherwise
            // it is pushed after head.prev, the tail.
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                val tail = head.prev!!
                tail.push(segment)
            }

            pos += byteCount2
            segmentIndex++
        }
        // The buffer size grows once by the full byteCount after all pieces are linked.
        buffer.size += byteCount.toLong()
    }

    /**
     * These conversions build a contiguous ByteString first and delegate to it.
     */
    override fun utf8(): String = toByteString().utf8()

    override fun base64(): String = toByteString().base64()

    override fun toByteArray(): ByteArray = toByteArrayInternal()

    override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

    override fun hashCode(): Int {
        // Zero means not yet computed, so a string whose hash is 0 is rehashed on every call.
        var h = cachedHashCode
        if (h != 0) return h

        var s = 0
        // Bytes are folded in string order as h * 31 + byte from a start of 1, so the result
        // depends only on the byte sequence, not on how it is split across segments.
        h = 1
        val endSegment = segments.size
        for (i in 0 until endSegment) {
            val segmentEnd = directory[endSegment + i]
            val segmentSize = directory[i] - s
            val limit = segmentEnd + segmentSize
            for (j in segmentEnd until limit) {
                h = h * 31 + segments[i][j]
            }
            s = directory[i]
        }
        cachedHashCode = h
        return h
    }

    override fun getByte(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segmentIndex = segmentIndexFor(this, pos)
        val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
        val segmentPos = directory[segments.size + segmentIndex]
        return segments[segmentIndex][pos - segmentOffset + segmentPos]
    }

    override fun equals(other: Any?): Boolean {
        // Sizes are compared before rangeEquals, so strings of different length never reach the
        // segment walk.
        return if (other === this) true else other is ByteString && other.size == size && rangeEquals(0, other, 0, size)
    }

    fun toByteArrayInternal(): ByteArray {
        val result = ByteArray(size)
        var outPos = 0
        var s = 0
        val endSegment = segments.size
        for (i in 0 until endSegment) {
            val segmentEnd = directory[endSegment + i]
            val segmentSize = directory[i] - s
            // Each segment's live slice, from its array start index, lands at consecutive
            // positions of result.
            segments[i].copyInto(result, outPos, segmentEnd, segmentEnd + segmentSize)
            outPos += segmentSize
            s = directory[i]
        }
        return result
    }

    fun toByteString(): ByteString = ByteString(toByteArrayInternal())

    override fun toString(): String = toByteString().toString()

    /**
     * Java serialization writes a flat ByteString in place of this object, since segments and
     * directory are transient.
     */
    private fun writeReplace(): Any = toByteString()
}
