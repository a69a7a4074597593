/*
 * Removes a slave device from its master's multiroom group and reports the slave's uuid once it is
 * seen again as a standalone device. execute picks one of two paths from the master's MRM
 * capability. The a31 path asks the master to release the slave, then listens for RxBus DEVICE_ADD
 * events while also polling UpnpDeviceManager every two seconds. The a98 path sends LeaveGroup to
 * the slave itself and only polls. Both paths wait on an io thread and call onComplete or onError
 * there, after the HTTP call reports success.
 */
package com.zentalia.mrm

import android.os.SystemClock
import app.device.command.DeviceCommands
import app.net.NoOpCallback
import app.net.RequestParams
import rxbus.RxBus
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.LocaleUtils
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.Logger
import upnp.UpnpUuidConverter

/**
 * slave退出master所在的多房间组
 */
class MultiRoomExitTask(master:DeviceItem, slave:DeviceItem): MultiRoomTaskBase(master,slave) {

    /**
     * The exit request goes to the master and carries the slave's IP, plus an Accept-Language
     * header.
     */
    private fun a31Exit(
            master: DeviceItem,
            slave: DeviceItem,
            onComplete: (String) -> Unit,
            onError: (Throwable) -> Unit) {
        val reqParams = RequestParams.getRequestUtils(master)
        val url = DeviceCommands.getA98ExitUrl(master, slave.IP)
        Logger.e("ZentaliaMRM", "a31Exit url :$url")
        val headers = mutableListOf<RequestParams.HeaderPair>()
        val acceptLanguage = LocaleUtils.getAcceptLanguage()
        headers.add(RequestParams.HeaderPair("Accept-Language", acceptLanguage))
        // onSuccess only means the request was answered; the leave is confirmed by the wait that
        // follows.
        reqParams.sendWithHeaders(headers, url, object : NoOpCallback() {
            override fun onSuccess(response: Any) {
                // Blocks with sleeps, so it runs on Schedulers.io; it ends on the first of a
                // matching event, a poll hit or the timeout.
                Single
                        .create<String> { emitter ->
                            val startTime = SystemClock.elapsedRealtime()
                            // Set by the event handler so the poll loop stops at its next check,
                            // after the current sleep.
                            var shouldContinue = true
                            // Kept in disposables so each way out of the wait can clear the
                            // subscription.
                            disposables.add(RxBus.bus.events().filter { event ->
                                event.type == RxBusEventType.DEVICE_ADD
                                        || event.type == RxBusEventType.SLAVE_RM
                            }.subscribe { event ->
                                when (event.type) {
                                    // The event data is cast to DeviceItem and compared with
                                    // isSameDevice rather than by plain uuid string equality.
                                    RxBusEventType.DEVICE_ADD -> { // slave加入
                                        val addUuid = event.data as DeviceItem
                                        if (UpnpUuidConverter.getInstance().isSameDevice(addUuid.uuid,slave.uuid)) {

                                            Logger.e("ZentaliaMRM", "${getTaskName()} DEVICE_ADD:${addUuid.Name}")
                                            // The subscription is cleared before success is
                                            // emitted, so later events do not reach this emitter.
                                            disposables.clear()
                                            emitter.onSuccess(addUuid.uuid)
                                            shouldContinue = false
                                        }
                                    }
                                    // SLAVE_RM is only logged and does not end the wait.
                                    RxBusEventType.SLAVE_RM -> {
                                        val slaveRm = event.data as MRMNotifyBean
                                        val (masterUuid, slaveUuid) = slaveRm
                                        Logger.e("ZentaliaMRM", "${getTaskName()} SLAVE_RM masterUuid:$masterUuid  slaveUuid:$slaveUuid")
                                    }
                                    else -> {
                                    }
                                }
                            })
                            // 同时轮询设备列表，直到slave出现或超时
                            while (shouldContinue) {
                                // Example: with timeoutMillis of 10000, polls run at about 0, 2,
                                // 4, 6 and 8 seconds, and the next check at about 10 seconds emits
                                // the timeout.
                                if (SystemClock.elapsedRealtime() - startTime >= timeoutMillis) {
                                    emitter.onError(Throwable("${getTaskName()} timeout"))
                                    disposables.clear()
                                    break
                                }
                                // Polling catches a slave that is already listed, or that shows up
                                // without a matching DEVICE_ADD event.
                                val add = UpnpDeviceManager.getInstance().findByUuid(slave.uuid)
                                if (add != null) {
                                    emitter.onSuccess(add.uuid)
                                    disposables.clear()
                                    break
                                }
                                Thread.sleep(2000)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                {
                                    Logger.e("ZentaliaMRM", "${getTaskName()} 成功")
                                    onComplete(it)
                                },
                                {
                                    onError(it)
                                }
                        )
            }

            // Request failure is wrapped with the task name; no wait is started.
            override fun onError2(e: Exception) {
                onError(Throwable("${getTaskName()} exit command failed:${e.localizedMessage}"))
            }
        })
    }

    /**
     * Here the slave is told to leave, through multiroom:LeaveGroup on the slave's own base URL.
     */
    private fun a98Exit(
            master: DeviceItem,
            slave: DeviceItem,
            onComplete: (String) -> Unit,
            onError: (Throwable) -> Unit) {
        //发退出命令

        val slaveInfo = DeviceInfoParam()
        // Only IP and security are filled in, which is what getBaseUrl is given to build the
        // slave's URL.
        slaveInfo.IP = slave.IP
        slaveInfo.security = slave.devStatus.security
        val slaveHttpRequest = RequestParams.getRequestUtils(slave)
        val url = RequestParams.getBaseUrl(slaveInfo) + "multiroom:LeaveGroup"
        Logger.e("ZentaliaMRM", "a98Exit url :$url")

        slaveHttpRequest.request(url, object : NoOpCallback() {
            override fun onSuccess(response: Any) {
                Single
                        .create<String> {
                            val baseTime = SystemClock.elapsedRealtime()
                            // 轮询设备列表，直到slave作为独立设备出现或超时
                            while (SystemClock.elapsedRealtime() - baseTime < intervalMillis) {
                                Thread.sleep(2000)
                                var li = UpnpDeviceManager.getInstance().findByUuid(slave.uuid)

                                if (li != null)  {
                                    it.onSuccess(li.uuid)
                                    // Returning from the create lambda skips the timeout error
                                    // below.
                                    return@create
                                }
                            }
                            it.onError(Throwable("${getTaskName()} timeout"))

                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                {
                                    Logger.e("ZentaliaMRM", "${getTaskName()} 成功")
                                    onComplete(it)
                                },
                                {
                                    onError(it)
                                }
                        )
            }

            override fun onError2(e: Exception) {
                onError(Throwable("${getTaskName()} exit command failed:${e.localizedMessage}"))
            }
        })
    }

    /**
     * Logs the task name, then dispatches on whether the master is MRM capable.
     */
    override fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {

        Logger.e("ZentaliaMRM", getTaskName())

        val a98 = DeviceUtils.isMrmCapable(master)
        // Only a capable master with a non-capable slave is refused; every other pairing takes one
        // of the two exit paths.
        if (a98 && !DeviceUtils.isMrmCapable(slave)) {//master为A98，成员为A31
            onError(Throwable("A31 can not exit from A98!!!"))
            return
        }

        if (a98) {
            a98Exit(master, slave, onComplete, onError)
        } else {
            a31Exit(master, slave, onComplete, onError)
        }
    }

    /**
     * Used as the prefix of log lines and error messages.
     */
    fun getTaskName(): String {
        return "MultiRoomExitTask ${slave.Name} 退出 ${master.Name}"
    }
}
