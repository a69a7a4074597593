package com.galsaza.utils.cloudRequest.rxhttp

/**
 * Function object that returns the given string exactly as received.
 */
class ApiRequestGetStatus1 : (String) -> String {
    override fun invoke(it: String): String {
        return it;
    }
}
