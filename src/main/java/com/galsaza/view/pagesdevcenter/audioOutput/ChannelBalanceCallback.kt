/*
 * Callback for a channel balance request that logs the outcome and the requested value.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback

class ChannelBalanceCallback(val value: String) : NoOpCallback() {
    override fun onError2(e: Exception?) {
        super.onError2(e)
        Logger.e("MUZO-UI", "setChannelBalance error e=$e")

    }

    override fun onSuccess2(result: Any?) {
        if (result != null && result is HttpResult) {
            Logger.e("MUZO-UI", "setChannelBalance success value=$value")

        } else {
            // A null or non-HttpResult reply is treated as a failure and only logged.
            onError2(java.lang.Exception("fail"))
        }

    }
}
