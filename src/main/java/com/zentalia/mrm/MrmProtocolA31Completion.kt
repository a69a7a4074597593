/*
 * Adapts a success-count callback into a status callback that logs the end and always passes
 * successTag.
 */
package com.zentalia.mrm

import logging.Logger

class MrmProtocolA31Completion(private val onComplete: (String) -> Unit) : (Int) -> Unit {
    override fun invoke(count: Int) {
        Logger.e("ZentaliaMRM", "组网结束")
        onComplete(MrmStatusHelper.successTag)
    }
}
