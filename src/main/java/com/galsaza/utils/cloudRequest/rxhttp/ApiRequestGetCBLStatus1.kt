/*
 * Identity mapper that returns the CBLStatusBean it receives, unchanged.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.galsaza.utils.cbl.CBLStatusBean

class ApiRequestGetCBLStatus1 : (CBLStatusBean) -> CBLStatusBean {
    override fun invoke(it: CBLStatusBean): CBLStatusBean {
        return it;
    }
}
