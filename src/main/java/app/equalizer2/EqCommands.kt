package app.equalizer2

/**
 * The MCU commands of the bass/treble EQ, presets, 3D sound, speaker placement and HDMI mode,
 * sent through the speaker's UART pass-through (DeviceCommandSender). Each ends with '&' as the
 * MCU protocol does. The MCU answers with "MCU+PAS+1nn&" (treble level nn), "MCU+PAS+2nn&" (bass),
 * "MCU+PAS+Snn&" (preset code), "MCU+PAS+3D:n&", "MCU+PAS+EQ:mode:n&" and "MCU+PAS+HDM+n&".
 */
object EqCommands {
    private const val PREFIX = "MCU+PAS+"

    /** Bass and treble levels go as two digits: 0..99. */
    private fun level(value: Int): String = String.format("%02d", value.coerceIn(0, 99))

    /** Level of the treble band; answered with "MCU+PAS+1nn&". */
    @JvmStatic
    fun trebleCommand(level: Int): String = PREFIX + "1" + level(level) + "&"

    /** Level of the bass band; answered with "MCU+PAS+2nn&". */
    @JvmStatic
    fun bassCommand(level: Int): String = PREFIX + "2" + level(level) + "&"

    /** Bass, treble and 3D state. */
    @JvmStatic
    fun statusQueryCommand(): String = PREFIX + "GET&"

    /** Everything the EQ page shows, preset included (one query for the models that have it). */
    @JvmStatic
    fun fullStatusQueryCommand(): String = PREFIX + "GETALL&"

    /** Selects a preset by its id ("A" = custom). */
    @JvmStatic
    fun presetCommand(presetId: String?): String = PREFIX + "EQP:" + (presetId ?: "") + "&"

    /** The active preset; answered with "MCU+PAS+Snn&". */
    @JvmStatic
    fun presetQueryCommand(): String = PREFIX + "SGET&"

    @JvmStatic
    fun threeDSoundCommand(on: Boolean): String = PREFIX + "3D:" + (if (on) 1 else 0) + "&"

    /** Puts bass, treble and preset back to the speaker's defaults. */
    @JvmStatic
    fun getResetCommand(): String = PREFIX + "RESET&"

    /** Whether the MCU has an EQ; answered with the EQ status ("MCU+EQS+..."). */
    @JvmStatic
    fun getEqQueryCommand(): String = "MCU+EQS+GET&"

    /** Speaker placement 1..3 (the placement EQ). */
    @JvmStatic
    fun buildPlacementCommand(index: Int): String = PREFIX + "EQ:mode:" + index + "&"

    /** The EQ status, placement included ("MCU+PAS+EQ:mode:n&"). */
    @JvmStatic
    fun buildPlacementQuery(): String = PREFIX + "EQGet&"

    /** HDMI mode 0 (off) or 1 (on). */
    @JvmStatic
    fun hdmiSetCommand(value: Int): String = PREFIX + "HDMSET:" + value + "&"

    /** The HDMI mode; answered with "MCU+PAS+HDM+n&". */
    @JvmStatic
    fun hdmiGetCommand(): String = PREFIX + "HDMGET&"
}
