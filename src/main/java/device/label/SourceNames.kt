package device.label

/** Names of the speaker's analog inputs as the source list shows them. */
object SourceNames {
    @JvmField
    val AUX_IN: String = DeviceLabels.localize("Aux-In")

    @JvmField
    val LINE_IN: String = DeviceLabels.localize("Line-In")
}
