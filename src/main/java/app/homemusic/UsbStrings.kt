/*
 * Each value is fetched through LocalizeUtils.getString once, when UsbStrings is first accessed,
 * and is then kept as a plain string.
 */
package app.homemusic

import device.label.LocalizeUtils

/**
 * Localized texts of the USB disk scan flow.
 */
object UsbStrings {
    val usbDetectedTitle = LocalizeUtils.getString("", "USB Disk Detected")
    /**
     * The + pieces are joined at compile time. Each ends with a space or begins with \n\n, so
     * words and paragraphs stay apart.
     */
    val usbDetectedMessage = LocalizeUtils.getString(
        "",
        "We've detected a new USB disk on your device. Would you like to scan it and " +
            "effortlessly organize your music into an intuitive, user-friendly media library? " +
            "\n\nThis streamlined process is tailored to elevate your experience, offering smooth " +
            "access and playback of your favorite tracks right within the app."
    )

    val connectionErrorTitle = LocalizeUtils.getString("", "Connection Error")
    /**
     * The last sentence ends with a literal > after "feedback", which is part of the shown text.
     */
    val connectionErrorMessage = LocalizeUtils.getString(
        "",
        "The app encountered an issue connecting to your device. " +
            "It's possible that something went wrong with the device. " +
            "Please try restarting your device and then re-scan your USB disk." +
            "\n\nIf the issue still persists, please help to send us feedback >"
    )

    val scanFinishedMessage = LocalizeUtils.getString(
        "",
        "Scan finished. Dive into your tunes with our improved music library."
    )

    val scanningTitle = LocalizeUtils.getString("", "Scanning in Progress")

    val indexingTitle = LocalizeUtils.getString("", "Indexing Your Music")
}
