// Stand-in for protobuf's TextFormatEscaper.ByteSequence: only the members this project's code calls.
package coroutine.result

interface ByteSequence {
    fun getSize(): Int

    fun getByte(index: Int): Byte
}
