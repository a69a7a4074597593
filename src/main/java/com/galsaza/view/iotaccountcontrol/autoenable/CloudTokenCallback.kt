package com.galsaza.view.iotaccountcontrol.autoenable

/**
 * Use where a (Boolean) -> Unit is required but the outcome is not needed.
 */
internal object CloudTokenCallback : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // The result is ignored.
    }
}
