package com.galsaza.utils.cloudRequest.rxhttp

/**
 * Identity mapper on strings that returns its argument unchanged.
 */
class ApiRequestGetStatus2: (String) -> String {
    override fun invoke(it: String): String {
        return it;
    }
}
