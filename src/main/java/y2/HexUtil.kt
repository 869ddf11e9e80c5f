/*
 * Formats each byte with %02x, so a byte of -1 becomes "ff".
 */
package y2

object HexUtil {
    /** Two lower-case hex digits a byte, as the signature digests are stored. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
