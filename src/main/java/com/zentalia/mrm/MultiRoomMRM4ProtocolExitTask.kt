/*
 * Takes a slave out of its master's multi-room group. It sends an exit request to the master, then
 * waits on an io thread until UpnpDeviceManager finds the slave again or the inherited timeout
 * passes. The result goes to onComplete as "0" or to onError as a Throwable. While it waits, a
 * SLAVE_RM bus subscription resets the matching slave's grouping fields and re-adds it to
 * UpnpDeviceManager, which the polling loop can then detect. That subscription is held in the
 * inherited disposables and cleared when waiting ends.
 */
package com.zentalia.mrm

import android.os.SystemClock
import com.galsaza.model.DeviceItem
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.LanguageUtils
import com.galsaza.utils.rxjava.RxBusEventType
import app.device.command.DeviceCommands
import app.net.NoOpCallback
import app.net.RequestParams
import app.net.RequestParams.HeaderPair
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import logging.Logger
import rxbus.RxBus
import upnp.UpnpUuidConverter

class MultiRoomMRM4ProtocolExitTask(master: DeviceItem, slave: DeviceItem) :
    MultiRoomTaskBase(master, slave) {

    val taskName: String
        get() = "MultiRoomMRM4ProtocolExitTask ${slave.Name} 退出 ${master.Name}"

    override fun execute(
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        Logger.e("ZentaliaMRM", taskName)
        master.devStatus.isA98
        sendExitCommand(master, slave, onComplete, onError)
    }

    private fun sendExitCommand(
        master: DeviceItem,
        slave: DeviceItem,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The request goes to the master, and the exit URL carries the slave's IP.
        val client = RequestParams.getRequestUtils(master)
        val url = DeviceCommands.getA98ExitUrl(master, slave.IP)
        Logger.e("ZentaliaMRM", "a98Exit url :$url")
        val header = mutableListOf<HeaderPair>().apply {
            add(HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()))
        }
        client.getWithHeaders(header, url, object : NoOpCallback() {
            override fun onSuccess2(response: Any) {
                // Single.create runs the blocking wait on Schedulers.io, so the sleep loop stays
                // off the callback thread; onComplete and onError are then called on an io thread.
                val checkSalveExit =
                    Single.create<String> { emitter -> waitForSlaveExit(this@MultiRoomMRM4ProtocolExitTask, slave, emitter) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())

                checkSalveExit.subscribe({
                    Logger.e("ZentaliaMRM", "$taskName 成功")
                    // The uuid that the wait emits is discarded; on success the caller always
                    // receives "0".
                    onComplete("0")
                }, {
                    onError(it)
                })

            }

            override fun onError2(e: Exception) {
                // Only the exception's localized message is kept in the new Throwable, not the
                // exception itself.
                onError(Throwable(taskName + " exit command failed:${e.localizedMessage}"))
            }
        })
    }

    // Polls until the slave shows up again on its own, or the timeout runs out
    private fun waitForSlaveExit(
        task: MultiRoomMRM4ProtocolExitTask,
        slave: DeviceItem,
        emitter: SingleEmitter<String>
    ) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not stretch or shorten the
        // timeout.
        val startTime = SystemClock.elapsedRealtime()
        // The subscription is made before polling starts so that a SLAVE_RM event arriving during
        // the loop is handled; because of the filter, the else branch below never runs.
        task.disposables.add(
            RxBus.Companion.getInstance().toFlowable().filter { it.type == RxBusEventType.SLAVE_RM }
                .subscribe { event ->
                    when (event.type) {
                        RxBusEventType.SLAVE_RM -> {
                            // The payload must be an MRMNotifyBean, whose first and second
                            // components are read as the master and slave uuids; any other payload
                            // type throws ClassCastException inside the subscriber.
                            val (masterUuid, slaveUuid) = event.data as MRMNotifyBean
                            Logger.e("ZentaliaMRM", "$taskName SLAVE_RM masterUuid:$masterUuid  slaveUuid:$slaveUuid")
                            if (UpnpUuidConverter.getInstance().isSameUuid(slaveUuid, slave.uuid)) valueDevice(slave, slaveUuid)
                        }

                        else -> Unit
                    }
                }
        )
        // With the base values, timeoutMillis is 30000 and each pass sleeps 2000 ms, so about 15
        // lookups run before the timeout error.
        while (SystemClock.elapsedRealtime() - startTime < task.timeoutMillis) {
            val updated = UpnpDeviceManager.getInstance().findByUuid(slave.uuid)
            if (updated != null) {
                emitter.onSuccess(updated.uuid)
                // clear disposes the SLAVE_RM subscription but, unlike dispose, leaves the
                // container usable for later additions.
                task.disposables.clear()
                return
            }
            Thread.sleep(2000L)
        }
        emitter.onError(Throwable("$taskName timeout"))
        task.disposables.clear()
    }

    private fun valueDevice(
        slave: DeviceItem,
        slaveUuid: String?
    ) {
        // Marks the slave as ungrouped (group 0, empty Router and master_uuid, pendSlave "master")
        // and stores it under the uuid from the event.
        slave.devStatus.let { devStatus ->
            devStatus.group = 0
            slave.Router = ""
            devStatus.master_uuid = ""
            slave.pendSlave = "master"
            UpnpDeviceManager.getInstance().addDeviceItem(slaveUuid, slave)
        }
    }
}
