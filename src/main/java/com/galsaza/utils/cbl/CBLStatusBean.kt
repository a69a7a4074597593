package com.galsaza.utils.cbl

/**
 * The speaker's voice-assistant sign-in state as its CBL (code-based linking) status reports it:
 * {"state":2}. States 2 and 3 count as signed in.
 */
class CBLStatusBean {
    var state: Int? = null
}
