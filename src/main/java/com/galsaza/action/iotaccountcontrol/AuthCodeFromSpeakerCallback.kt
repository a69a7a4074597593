package com.galsaza.action.iotaccountcontrol

// Ignores the result reported by getAuthCodeFromSpeaker.
internal object AuthCodeFromSpeakerCallback : (Boolean) -> Unit {
    /**
     * Does nothing, so a false result goes unreported.
     */
    override fun invoke(result: Boolean) {

    }
}
