/*
 * Identity function object that returns the given GetResult unchanged.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.galsaza.utils.cbl.GetResult

class ApiRequestGetCBLLogout1 : (GetResult) -> GetResult {
    override fun invoke(it: GetResult): GetResult {
        return it;
    }
}
