/*
 * Holds a master and slave pair for MRM tasks, with shared disposables, a 15 s interval and a 30 s
 * timeout; execute does nothing unless overridden.
 */
package com.zentalia.mrm

import com.galsaza.model.DeviceItem
import io.reactivex.disposables.CompositeDisposable

// MRM 任务基类
open class MultiRoomTaskBase(val master: DeviceItem, val slave: DeviceItem) {
    val intervalMillis: Int = 15 * 1000
    val timeoutMillis: Int = 2 * intervalMillis
    val disposables = CompositeDisposable()

    open fun execute(
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
    }
}
