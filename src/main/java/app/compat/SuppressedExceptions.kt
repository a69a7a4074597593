package app.compat

import app.platform.PlatformSupport

/**
 * Uses Throwable.addSuppressed when the SDK level is 19 or higher, or when it cannot be determined.
 */
open class SuppressedExceptions : PlatformSupport() {

    private fun isSdkAtLeast(minSdkVersion: Int): Boolean {
        val sdk = SdkVersion.sdkInt
        // An unknown SDK level counts as new enough, so addSuppressed is tried.
        return sdk == null || sdk >= minSdkVersion
    }

    private object SdkVersion {
        // Read through reflection so that a missing android.os.Build yields null
        val sdkInt: Int? = run {
            val value = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            // Zero or negative values are treated as unknown.
            if (value != null && value > 0) value else null
        }
    }

    override fun addSuppressed(primary: Throwable, toSuppress: Throwable) {
        if (isSdkAtLeast(19)) {
            primary.addSuppressed(toSuppress)
        } else {
            super.addSuppressed(primary, toSuppress)
        }
    }
}
