package com.galsaza.utils.cloudRequest.rxhttp

/**
 * Function object that passes a response string through unchanged.
 */
class ApiRequestGetIoTDeviceShadowList1: (String) -> String {
    override fun invoke(it: String): String {
        return it;
    }
}
