/*
 * Joins a slave device to a master's multiroom group by sending one HTTP join command to the slave
 * and then waiting for proof that the slave joined. The command format depends on whether the
 * master's status reports isA98. After the command succeeds, an RxJava Single on the io scheduler
 * does two things at once: it listens on RxBus for SLAVE_ADD events that name this master and
 * slave, and it polls SlaveListDeviceManager until the slave appears or timeoutMillis passes. Both
 * waiters share the base class's disposables and clear them when they finish. Success reports "0"
 * through onComplete, and a failure or timeout reaches onError.
 */
package com.zentalia.mrm

import android.os.SystemClock
import android.text.TextUtils
import com.galsaza.action.DeviceCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.rxjava.RxBusEventType
import app.net.HeaderUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.Logger
import rxbus.RxBus
import upnp.UpnpUuidConverter

/**
 * Joins [slave] to the group of [master] over the MRM4 protocol, then waits for the
 * SLAVE_ADD notification or for the slave to appear in the slave list.
 *  - onComplete receives "0"; onError receives the failure.
 */
class MultiRoomMRM4ProtocolJoinTask(
    master: DeviceItem,
    slave: DeviceItem,
) : MultiRoomTaskBase(master, slave) {

    /**
     * Returns at once, because the results arrive later from HTTP callbacks and from a Single
     * running on an io thread. onComplete and onError are therefore called off the caller's
     * thread.
     */
    override fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        Logger.e(TAG, describeJoin())
        // The A98 branch sends one request straight to the slave. The other branch first asks the
        // master for its Wi-Fi credentials, then builds a longer connect-and-join command.
        if (master.devStatus.isA98()) {
            //master is a98
            joinViaA98Request(master, slave, onComplete, onError)
        } else {
            joinViaA31Request(master, slave, onComplete, onError)
        }
    }

    private fun joinViaA98Request(
        master: DeviceItem,
        slave: DeviceItem,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val masterIP = master.IP;
        val masterUUID = master.devStatus.uuid;
        // The slave's IP and security setting are copied into a DeviceInfoParam so that baseUrlFor
        // produces a URL for the slave, not the master.
        val info = DeviceInfoParam()
        info.IP = slave.IP
        info.security = slave.devStatus.security
        val cmdA98 = RequestParams.baseUrlFor(info) +
                "multiroom:JoinGroup:" +
                "IP=$masterIP:uuid=$masterUUID"

        Logger.e(TAG, "joinGroup url :$cmdA98")
        RequestParams.getRequestUtils(slave).get(cmdA98, object : NoOpCallback() {
            override fun onError2(e: Exception) {
                onError(Throwable("${describeJoin()} join command failed:" + e.localizedMessage))
            }

            override fun onSuccess2(response: Any) {
                // The body of the Single blocks in a sleep loop, which is why it is subscribed on
                // Schedulers.io(). The RxBus listener and the polling loop race, and either one
                // can finish the wait.
                Single.create<String> { e ->
                    //创建时间
                    val nowTime = SystemClock.elapsedRealtime()
                    // This local flag is captured both by the slave-list callback, which sets it
                    // to false, and by the polling loop, which reads it.
                    var bGoOnWorking = true
                    disposables.add(RxBus.instance.events()
                        .filter {
                            it.type == RxBusEventType.SLAVE_ADD
                        }
                        .subscribe {
                            when (it.type) {
                                RxBusEventType.SLAVE_ADD -> {
                                    // The event data is cast to MRMNotifyBean, and its first two
                                    // components are read as the master uuid and the slave uuid.
                                    val mrmdata = it.data as MRMNotifyBean
                                    val (masterUuid: String, slaveUuid: String) = mrmdata
                                    // Uses isSameUuid instead of plain string equality. Only
                                    // events for this exact master/slave pair go on to fetch the
                                    // slave list.
                                    if (UpnpUuidConverter.getInstance().isSameUuid(masterUuid, master.uuid)
                                        && UpnpUuidConverter.getInstance().isSameUuid(slaveUuid, slave.uuid)
                                    ) {
                                        Logger.e(
                                            TAG,
                                            "${describeJoin()} SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid"
                                        )

                                        // Asks the master for its current slave list so that the
                                        // slave's entry is taken as the master reports it,
                                        // including its new IP.
                                        DeviceCommands.getSlaveList(master, object : DeviceCommands.SlaveListCallback {
                                            override fun onSuccess(input: List<DeviceItem>) {
                                                val copySlaveUUID = input.find { dev ->
                                                    UpnpUuidConverter.getInstance().isSameUuid(dev.uuid, slave.uuid)
                                                }

                                                if (copySlaveUUID != null) {
                                                    Logger.e(
                                                        TAG,
                                                        "${describeJoin()} getSlaveList uuid:${copySlaveUUID.uuid}  ${copySlaveUUID.Name}"
                                                    )
                                                    // A slave-list IP starting with "10.10.10" marks the
                                                    // standalone device offline through the application
                                                    // callback. Any other IP removes it from
                                                    // UpnpDeviceManager.
                                                    if (copySlaveUUID.IP.startsWith("10.10.10")) {
                                                        WAApplication.deviceCallback.handleDeviceOffline(slave.uuid)
                                                    } else {
                                                        UpnpDeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid)
                                                    }

                                                    //设置 DevProperty()
                                                    val masterGroup = master.devStatus.uuid
                                                    // Marks the copied entry as grouped under the
                                                    // master, using the master's devStatus uuid. It also
                                                    // keeps the volume-control setting from the slave's
                                                    // standalone record.
                                                    copySlaveUUID.devStatus.group = 1
                                                    copySlaveUUID.devStatus.master_uuid = masterGroup
                                                    copySlaveUUID.Router = masterGroup
                                                    copySlaveUUID.pendSlave = "slave";
                                                    copySlaveUUID.devStatus.volum_control =
                                                        slave.devStatus.volum_control;
                                                    // Registering the entry here also lets the polling
                                                    // loop's getDeviceByUuid find the slave.
                                                    SlaveListDeviceManager.getInstance()
                                                        .addDeviceItem(copySlaveUUID.uuid, copySlaveUUID)
                                                    //结束等待
                                                    bGoOnWorking = false
                                                    e.onSuccess(copySlaveUUID.uuid)
                                                }
                                                // Clears the subscriptions whether or not the slave
                                                // was in the list. This stops further SLAVE_ADD
                                                // handling, but the polling loop keeps running.
                                                disposables.clear()
                                            }

                                            override fun onFailure(throwable: Throwable) {
                                                disposables.clear()
                                            }

                                        });
                                    }
                                }

                                else -> {}
                            }
                        })

                    // Poll the slave list until the slave shows up or the timeout passes
                    while (bGoOnWorking) {
                        // Elapsed time comes from elapsedRealtime, which is monotonic, so
                        // wall-clock changes do not affect it. If timeoutMillis were 60000, the 5
                        // s sleep below would allow about 12 checks.
                        val nowTime2 = SystemClock.elapsedRealtime()
                        if (nowTime2 - nowTime >= timeoutMillis) {
                            e.onError(Throwable("${describeJoin()} timeout"))
                            disposables.clear()
                            break
                        } else {
                            // The sleep comes before each lookup, so the first check happens 5 s
                            // after start. The timeout test runs before the sleep, so the wait can
                            // overrun timeoutMillis by up to 5 s.
                            Thread.sleep(5000)
                            val newSlave =
                                SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                            if (newSlave != null) {
                                e.onSuccess(newSlave.uuid)
                                disposables.clear()
                                return@create
                            }
                        }
                    }

                    // The loop only leaves with the flag still true through the timeout break.
                    // That branch has already signalled an error, which disposes the emitter, so
                    // isDisposed stops a second error here.
                    if (bGoOnWorking && !e.isDisposed) {
                        e.onError(Throwable("${describeJoin()} timeout"))
                    }
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe({
                        Logger.e(TAG, "${describeJoin()} 成功")
                        onComplete("0")
                    }, {
                        onError(it)
                    })

            }

        })
    }

    // join to specific master
    private fun joinViaA31Request(
        master: DeviceItem,
        slave: DeviceItem,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {

        // The master's password and secure mode are needed for the ConnectMasterAp part of the
        // command. If this fetch fails, nothing is sent to the slave.
        DeviceCommands.getDevicePwdAndSecuremode(
            master,
            object : DeviceCommands.NetworkItemsCallback {
                override fun onItems(input: GetNetWorkItems) {

                    val deviceProperty: DeviceProperty = master.devStatus;
                    // The master SSID is sent as uppercase hex of its UTF-8 bytes. For example,
                    // "AB" becomes bytes 0x41 0x42, which gives "4142".
                    val masterSSIDPre = deviceProperty.ssid.toByteArray(Charsets.UTF_8)
                    val masterSSID = SsidUtils.bytesToHexString(masterSSIDPre).uppercase()
                    // The network counts as secured if secureMode is "1" or the password is
                    // non-empty. That switches auth from OPEN to WPA2PSK and encry from NONE to
                    // AES.
                    val isSecuMode = TextUtils.equals(
                        input.secureMode,
                        "1"
                    ) || input.pwd.isNotEmpty()
                    var joinCmd = ""
                    var auth = "OPEN"
                    val encry = if (isSecuMode) "AES" else "NONE"
                    val chExt = "0"
                    // The password is sent uppercased, exactly as it appears in the pwd field.
                    val pwdMaster = input.pwd.uppercase()
                    if (isSecuMode) {
                        auth = "WPA2PSK"
                    }
                    val wifi = deviceProperty.WifiChannel

                    // ssid is only sent while the master's soft AP is enabled
                    if (!TextUtils.equals(input.softap_enable, "0")) {
                        val ssid = "ssid=$masterSSID:"
                        joinCmd = joinCmd + ssid
                    }
                    // With SSID "AB", channel 6, a secured network and password "x", the command
                    // is
                    // "ConnectMasterAp:ssid=4142:ch=6:auth=WPA2PSK:encry=AES:pwd=X:chext=0:JoinGroupMaster:eth<eth2>:wifi<apcli0>:uuid<uuid>".
                    // The eth, wifi and uuid values follow their labels directly, with no
                    // separator.
                    val cmd = "ConnectMasterAp:" +
                            "${joinCmd}ch=${wifi}:auth=$auth:encry=${
                                encry
                            }:pwd=${pwdMaster}:chext=$chExt:" +
                            "JoinGroupMaster:eth${deviceProperty.eth2}:wifi${deviceProperty.apcli0}:uuid${deviceProperty.uuid}"

                    val request = RequestParams.getRequestUtils(slave)
                    // Unlike the A98 path, this uses getCommandUrl for the slave and sends the
                    // request with the headers from HeaderUtils.headerPairs().
                    val a31Join_cmd = RequestParams.getCommandUrl(slave) + cmd
                    // The regex replaces everything from "pwd=" up to the next colon, so the
                    // logged URL shows "pwd=***".
                    Logger.e(
                        TAG,
                        "${describeJoin()} a31Join url :${a31Join_cmd.replace(Regex("pwd=[^:]*"), "pwd=***")}"
                    );
                    request.sendWithHeaders(
                        HeaderUtils.headerPairs(),
                        a31Join_cmd, object : NoOpCallback() {
                            override fun onSuccess2(response: Any) {
                                // Only an HttpResult has a body to log. Any other response object
                                // is logged as an empty string.
                                val body = if (response is HttpResult) response.body else ""
                                Logger.e(TAG, "${describeJoin()} a31Join request success :$body")
                                Single.create<String> { e ->
                                    //创建时间
                                    val nowTime = SystemClock.elapsedRealtime()
                                    var bGoOnWorking = true
                                    disposables.add(RxBus.instance.events()
                                        .filter {
                                            it.type == RxBusEventType.SLAVE_ADD
                                        }
                                        .subscribe {
                                            when (it.type) {
                                                RxBusEventType.SLAVE_ADD -> {
                                                    val mrmdata = it.data as MRMNotifyBean
                                                    val (masterUuid: String, slaveUuid: String) = mrmdata
                                                    if (UpnpUuidConverter.getInstance()
                                                            .isSameUuid(masterUuid, master.uuid)
                                                        && UpnpUuidConverter.getInstance()
                                                            .isSameUuid(slaveUuid, slave.uuid)
                                                    ) {
                                                        Logger.e(
                                                            TAG,
                                                            "${describeJoin()} SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid"
                                                        )

                                                        DeviceCommands.getSlaveList(
                                                            master,
                                                            object : DeviceCommands.SlaveListCallback {
                                                                override fun onSuccess(input: List<DeviceItem>) {
                                                                    val copySlaveUUID =
                                                                        input.find { dev ->
                                                                            UpnpUuidConverter.getInstance()
                                                                                .isSameUuid(
                                                                                    dev.uuid,
                                                                                    slave.uuid
                                                                                )
                                                                        }

                                                                    if (copySlaveUUID != null) {
                                                                        Logger.e(
                                                                            TAG,
                                                                            "${describeJoin()} getSlaveList uuid:${copySlaveUUID.uuid}  ${copySlaveUUID.Name}"
                                                                        )
                                                                        // Here a local IP removes the standalone device from
                                                                        // UpnpDeviceManager, and any other IP marks it
                                                                        // offline. Unlike the A98 path, the copied entry's
                                                                        // group fields are not set before it is registered.
                                                                        if (IPUtils.isLocalIp(copySlaveUUID.IP)) {
                                                                            UpnpDeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid)
                                                                        } else {
                                                                            WAApplication.deviceCallback.handleDeviceOffline(slave.uuid)
                                                                        }

                                                                        SlaveListDeviceManager.getInstance()
                                                                            .addDeviceItem(
                                                                                copySlaveUUID.uuid,
                                                                                copySlaveUUID
                                                                            )

                                                                        //结束等待
                                                                        bGoOnWorking = false
                                                                        e.onSuccess(copySlaveUUID.uuid)
                                                                    }
                                                                    disposables.clear()
                                                                }

                                                                override fun onFailure(throwable: Throwable) {
                                                                    disposables.clear()
                                                                }

                                                            });
                                                    }
                                                }

                                                else -> {}
                                            }
                                        })

                                    // Poll the slave list until the slave shows up or the timeout passes
                                    while (bGoOnWorking) {
                                        val nowTime2 = SystemClock.elapsedRealtime();
                                        if (nowTime2 - nowTime >= timeoutMillis) {
                                            e.onError(Throwable("${describeJoin()} timeout"))
                                            disposables.clear()
                                            break;
                                        } else {
                                            // The lookup runs before the 2 s sleep, so a slave
                                            // that is already registered is found at once. The
                                            // timeout can overrun by up to one sleep interval.
                                            val newSlave =
                                                SlaveListDeviceManager.getInstance()
                                                    .getDeviceByUuid(slave.uuid)
                                            if (newSlave != null) {
                                                e.onSuccess(newSlave.uuid)
                                                disposables.clear()
                                                // No check follows this loop, so a timeout reaches
                                                // onError only through the timeout branch above.
                                                break
                                            }
                                            Thread.sleep(2000)
                                        }
                                    }
                                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                    .subscribe({
                                        Logger.e(TAG, "${describeJoin()} 成功")
                                        onComplete("0")
                                    }, {
                                        onError(it)
                                    })
                            }

                            // This covers a failed join request. In that case no listener or
                            // polling has started yet.
                            override fun onError2(ess: Exception) {
                                onError(Throwable("${describeJoin()} join command failed:" + ess.localizedMessage))
                            }

                        });
                }

                override fun onFailure(input: Throwable) {
                    onError(Throwable("${describeJoin()} pwd command failed:" + input.localizedMessage))
                }

            })

    }

    /**
     * Builds the prefix used in every log line and error message, naming the slave and the master
     * by their Name values.
     */
    fun describeJoin() = "MultiRoomMRM4ProtocolJoinTask ${slave.Name} 加入 ${master.Name}"

    companion object {
        /**
         * Every log call in this class uses this tag.
         */
        private const val TAG = "ZentaliaMRM"
    }
}
