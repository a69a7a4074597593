/*
 * Holds shared integer codes, the remote connection-state strings and the log tag. Only the
 * members not marked private can be read from other classes, and TAG prefixes every log message
 * written by RemotePairManager.
 */
package com.galsaza.view.pagesmsccontent.remote

class RemoteConstants {
    companion object {
        val CODE_ZERO = 0
        private val CODE_ONE = 1
        private val CODE_TWO = 2
        private val CODE_THREE = 3
        private val CODE_FOUR = 4
        val CODE_1 = 1
        val CODE_2 = 2
        private val CODE_3 = 3
        val CODE_4 = 4
        private val CODE_5 = 5
        val CODE_421 = 421
        val CODE_412 = 412
        val CODE_413 = 413
        val CODE_414 = 414
        private val CODE_420 = 420

        // 遥控器未连接状态
        val notConnectedText = "notconnect"
        // 遥控器正在连接中
        private val STATE_CONNECTING = "connecting"
        // 遥控器已连接状态
        val connectedText = "connected"
        // 遥控器扫描中
        private val STATE_SCANNING = "scanning"
        val TAG = "RemoteControl"
    }
}
