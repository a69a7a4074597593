/*
 * Wraps a fixed SSID string as a ResultSupplier, returning it unchanged on each invoke.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import app.function.ResultSupplier

internal class SsidNameSupplier(private val ssidName: String) : ResultSupplier<String> {
    override fun invoke(): String {
        return ssidName
    }
}
