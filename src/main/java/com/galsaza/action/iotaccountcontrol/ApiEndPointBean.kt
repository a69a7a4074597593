/*
 * Pairs a numeric code with result text, both shown by toString.
 */
package com.galsaza.action.iotaccountcontrol

class ApiEndPointBean {
    var code = 0
    var result = ""

    override fun toString(): String {
        return "code:$code, result:$result"
    }
}
