/*
 * Holds fixed strings and integer codes for a stream-services capability. Each private value is
 * read only through a matching public getter. Callers get the capability name and set action,
 * "1"/"0" as the enabled/disabled values, "Active"/"Deactive" as the state words, and the codes
 * none, unknown and three states.
 */
package app.capability

object StreamServiceCapability {
    private val NONE = 0
    /**
     * -1 stays apart from NONE (0) and from the state codes 1 to 3.
     */
    private val UNKNOWN = -0x1

    private val STATE_ON = 0x1
    private val STATE_PENDING = 0x2
    private val STATE_ERROR = 0x3

    private val ENABLED_VALUE = "1"
    private val DISABLED_VALUE = "0"
    val capabilityName: String
        get() = CAPABILITY_NAME
    val disabledValue: String
        get() = DISABLED_VALUE
    val enabledValue: String
        get() = ENABLED_VALUE
    val setCapabilityAction: String
        get() = SET_CAPABILITY_ACTION
    val active: String
        get() = ACTIVE
    val deactive: String
        get() = DEACTIVE
    /**
     * The getters above read these values at call time, so declaring them later is harmless.
     * Nothing shown ever reassigns them.
     */
    private var CAPABILITY_NAME = "streamServicesCapability"
    private var SET_CAPABILITY_ACTION = "SetStreamServicesCapability";




    private val ACTIVE = "Active"

    private val DEACTIVE = "Deactive"




    val none: Int
        get() = NONE

    val unknown: Int
        get() = UNKNOWN

    val stateError: Int
        get() = STATE_ERROR

    val statePending: Int
        get() = STATE_PENDING

    val stateOn: Int
        get() = STATE_ON
}
