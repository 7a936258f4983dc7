// Stand-in for Okio's internal HEX_DIGIT_CHARS: only the members this project's code calls.
package hex

object HexDigits {
    @JvmField
    val digits = "0123456789abcdef".toCharArray()
}
