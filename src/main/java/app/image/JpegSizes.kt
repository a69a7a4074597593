/*
 * Looks up an integer code, 0 to 4, for each size name.
 */
package app.image

object JpegSizes {
    val jpegSizes: Map<String, Int> = mapOf(
        "" to 0,
        "JPEG_TN" to 1,
        "JPEG_SM" to 2,
        "JPEG_MED" to 3,
        "JPEG_LRG" to 4
    )
}
