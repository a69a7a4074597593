/*
 * Decrypts a CloudCipher reply string, like the map step in checkFwVersion.
 */
package com.galsaza.utils.cloudRequest.rxhttp

class ApiRequestCheckFwVersion2 : (String) -> String {
    override fun invoke(it: String): String {
        return CloudCipher.decrypt(it)
    }
}
