package com.galsaza.utils.cloudRequest.rxhttp

import com.galsaza.utils.cbl.CBLStatusBean

/**
 * Extracts the state field from a CBLStatusBean; the result may be null.
 */
class ApiRequestIsAlexaLogin1 : (CBLStatusBean) -> Int? {
    override fun invoke(it: CBLStatusBean): Int? {
        return it.state
    }
}
