package audio.wav

/**
 * Utility object for byte array operations
 */
object ByteUtils {

    /**
     * Concatenates two byte arrays.
     * 连接两个字节数组。
     */
    fun concat(bt1: ByteArray, bt2: ByteArray): ByteArray =
        ByteArray(bt1.size + bt2.size).also {
            // bt1 fills the start and bt2 follows at offset bt1.size.
            System.arraycopy(bt1, 0, it, 0, bt1.size)
            System.arraycopy(bt2, 0, it, bt1.size, bt2.size)
        }

    /**
     * Converts a string to a byte array using UTF-8 encoding.
     * 将字符串转换为字节数组（使用UTF-8编码）。
     */
    fun stringToBytes(str: String): ByteArray = str.toByteArray()

    /**
     * Converts an integer to a little-endian byte array.
     * 将整数转换为小端字节数组。
     */
    fun intToLittleEndian(num: Int): ByteArray = ByteArray(4).also {
        // Least significant byte first. For example, 44100 (0xAC44) becomes 44 AC 00 00.
        it[0] = (num and 0xFF).toByte()
        it[1] = ((num shr 8) and 0xFF).toByte()
        it[2] = ((num shr 16) and 0xFF).toByte()
        it[3] = ((num shr 24) and 0xFF).toByte()
    }

    /**
     * Converts a short integer to a little-endian byte array.
     * 将短整数转换为小端字节数组。
     */
    fun shortToLittleEndian(num: Short): ByteArray = ByteArray(2).also {
        // toByte keeps only the low 8 bits. For example, 2 becomes 02 00.
        it[0] = num.toByte()
        it[1] = (num.toInt() shr 8).toByte()
    }
}
