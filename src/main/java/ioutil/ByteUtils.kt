package ioutil

import hex.HexDigits

/**
 * 比较两个字节数组的部分内容是否相等。
 *
 * @param a 第一个字节数组。
 * @param aOffset 第一个字节数组的起始偏移量。
 * @param b 第二个字节数组。
 * @param bOffset 第二个字节数组的起始偏移量。
 * @param byteCount 要比较的字节数量。
 * @return 如果两个字节数组在指定范围内的内容相等，则返回 `true`；否则返回 `false`。
 */
internal fun rangeEquals(
    a: ByteArray,
    aOffset: Int,
    b: ByteArray,
    bOffset: Int,
    byteCount: Int
): Boolean {
    // No bounds checks here; callers must keep both ranges inside their arrays, and a byteCount of
    // 0 returns true.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

/**
 * 检查给定的大小、偏移量和字节数量是否在合法范围内。
 *
 * @param size 数组或缓冲区的大小。
 * @param offset 起始偏移量。
 * @param byteCount 需要操作的字节数量。
 * @throws ArrayIndexOutOfBoundsException 如果偏移量或字节数量不合法。
 */
internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // 使用位或操作符 | 来检查 offset 和 byteCount 是否为负数
    // 如果 (offset or byteCount) < 0 为真，说明 offset 或 byteCount 中存在负数
    if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
        // Checking size - offset instead of offset + byteCount avoids overflow, e.g. offset=1,
        // byteCount=Long.MAX_VALUE.
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * 将单个字节转换为其十六进制表示。
 *
 * @param b 要转换的字节。
 * @return 字节的十六进制表示，作为字符串。
 */
internal fun byteToHex(b: Byte): String {
    // Always two characters, high nibble first: 0x3C gives hd[3] then hd[12].
    val digits = CharArray(2)
    HexDigits.digits.let { hd ->
        digits[0] = hd[(b.toInt() shr 4) and 0xf]
        digits[1] = hd[b.toInt() and 0xf]
    }
    return String(digits)
}
