/*
 * Joins a slave speaker to a master's multiroom group, choosing one of two protocols by checking
 * both devices with MrmStatusHelper.isMrmCapable. The joinA98 path sends the slave a JoinGroup
 * command naming the master's IP and uuid. The joinA31 path first reads the master's password and
 * secure mode, then sendConnectMasterAp sends a ConnectMasterAp command carrying the master's
 * network settings. Both paths then wait on an io thread for the slave to appear, either through a
 * matching SLAVE_ADD event on RxBus confirmed by the master's slave list, or by polling
 * SlaveListDeviceManager every two seconds. The shared disposables set holds the bus subscription
 * and is cleared when the wait ends.
 */
package com.zentalia.mrm

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import app.net.HeaderUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import rxbus.RxBus
import rxbus.RxBusEvent
import com.galsaza.action.DeviceCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.Logger
import upnp.UpnpUuidConverter

/**
 * Holds one master/slave pair; execute starts the join and reports the outcome through its two
 * callbacks, with onComplete receiving the slave uuid.
 */
internal class MultiRoomJoinTask(master: DeviceItem, slave: DeviceItem) : MultiRoomTaskBase(master, slave) {

    companion object {
        private const val TAG = "ZentaliaMRM"
    }


    /**
     * Picks the path from both devices' MRM capability. A capable master with a capable slave uses
     * joinA98. A master that is not capable uses joinA31, whatever the slave is. A capable master
     * with a slave that is not capable is refused at once through onError, and no command is sent.
     */
    override fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        Logger.e(TAG, describe())
        val isA31Channel = MrmStatusHelper.isMrmCapable(master)
        val isSlaveA98 = MrmStatusHelper.isMrmCapable(slave)
        if (isA31Channel && !isSlaveA98) {
            onError(Throwable("${describe()} A31 can not join to A98!!!"))
            return
        } else if (isA31Channel) {
            joinA98(master, slave, onComplete, onError)
        } else {
            joinA31(master, slave, onComplete, onError)
        }
    }

    private fun joinA31(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        DeviceCommands.getDevicePwdAndSecuremode(master, object : DeviceCommands.NetworkItemsCallback {
            override fun onItems(item: GetNetWorkItems) {
                val devStatus = master.devStatus
                // The master's SSID string is turned into bytes and then uppercase hex; for
                // example, an SSID of "ab" gives "6162".
                val ssidHex = SsidUtils.bytesToHexString(devStatus.ssid.toByteArray()).uppercase()
                val authMode: String
                val encryMode: String
                val password: String
                // Secure mode "1" forces WPA2PSK/AES. Any other mode still counts as AES when a
                // password is present, so only an empty password with a mode other than "1" gives
                // an OPEN network with no password.
                val isAesMode = if (TextUtils.equals(item.secureMode, "1")) true else item.pwd.isNotEmpty()
                if (isAesMode) {
                    authMode = "WPA2PSK"
                    encryMode = "AES"
                    password = item.pwd.uppercase()
                } else {
                    authMode = "OPEN"
                    encryMode = "NONE"
                    password = ""
                }
                val channel = devStatus.WifiChannel
                val chext = "0"
                var ssidStr = ""
                // The SSID part is sent only when softap_enable is anything other than "0". It
                // ends with a colon, so the channel field that sendConnectMasterAp appends next
                // stays separated.
                if (!TextUtils.equals(item.softap_enable, "0")) {
                    ssidStr = "ssid=${ssidHex}:"
                }
                sendConnectMasterAp(devStatus, ssidStr, channel, authMode, encryMode, password, chext, onComplete, onError)
            }

            // When the master's password query fails, the join still goes ahead as an open
            // network, with no SSID part, chext "0" and the master's current WiFi channel.
            override fun onFailure(e: Throwable) {
                Logger.e(TAG, "a31Join ${describe()} pwd command failed:" + e.localizedMessage)
                // 获取加密模式获取失败 按照默认模式处理
                val devStatus = master.devStatus
                val ssidStr = ""
                val channel = devStatus.WifiChannel
                val auth = "OPEN"
                val encry = "NONE"
                val password = ""
                val chext = "0"
                sendConnectMasterAp(devStatus, ssidStr, channel, auth, encry, password, chext, onComplete, onError)
            }
        })
    }

    /**
     * The command goes to the slave, not the master: the prefix is built from the slave's IP and
     * security, while the payload names the master's IP and uuid.
     */
    private fun joinA98(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        val ip1 = master.IP
        val uuid1 = master.devStatus.uuid
        val info = DeviceInfoParam()
        info.IP = slave.IP
        info.security = slave.devStatus.security
        // 建立连接指令
        val baseCMD = RequestParams.buildCommandPrefix(info)
        val commandFinal = baseCMD + "multiroom:JoinGroup:IP=" + ip1 + ":uuid=" + uuid1
        Logger.e(TAG, "a98Join url :$commandFinal")
        val param = RequestParams.getRequestUtils(slave)
        param.request(commandFinal, object : NoOpCallback() {
            override fun onSuccess2(b: Any) {
                // Runs only after the slave accepted the command. The wait is wrapped in a Single
                // so its blocking sleep loop runs on an io thread, and onComplete or onError is
                // called once, also on an io thread.
                val single = Single.create<String> { emitter ->
                    val startTime = SystemClock.elapsedRealtime()
                    var isStart = true
                    // The bus subscription is kept in disposables so every exit path can stop it
                    // by clearing the set. An event counts only when both its master and slave
                    // uuids match this task's pair under isSameUuid.
                    disposables.add(
                        RxBus.instance.toFlowable().filter { it.type == RxBusEventType.SLAVE_ADD }
                            .subscribe { it: RxBusEvent ->
                                when (it.type) {
                                    RxBusEventType.SLAVE_ADD -> {
                                        val slaveInfo: MRMNotifyBean = it.data as MRMNotifyBean
                                        val (masterUUID: String, slaveUUID: String) = slaveInfo
                                        if (UpnpUuidConverter.getInstance().isSameUuid(masterUUID, master.uuid) && UpnpUuidConverter.getInstance().isSameUuid(slaveUUID, slave.uuid)) {
                                            Logger.e(TAG, "${describe()} SLAVE_ADD masterUuid:$masterUUID  slaveUuid:$slaveUUID")
                                            DeviceCommands.getSlaveList(master, object : DeviceCommands.SlaveListCallback {
                                                override fun onFailure(e: Throwable?) {
                                                    disposables.clear()
                                                }

                                                override fun onSuccess(list: MutableList<DeviceItem>) {
                                                    // The SLAVE_ADD event alone does not end the wait:
                                                    // the master's slave list is fetched and must
                                                    // contain the slave's uuid. If it does not, or the
                                                    // fetch fails, the subscription is cleared and the
                                                    // poll loop below is left to finish.
                                                    val slaveDevice = list.firstOrNull { UpnpUuidConverter.getInstance().isSameUuid(it.uuid, slave.uuid) }
                                                    if (slaveDevice != null) {
                                                        Logger.e(TAG, "${describe()} getSlaveList uuid:${slaveDevice.uuid}  ${slaveDevice.Name}")
                                                        // The task's own slave item is registered under its
                                                        // uuid, so the poll loop can also find it on its
                                                        // next pass.
                                                        SlaveListDeviceManager.getInstance().addDeviceItem(slave.uuid, slave)
                                                        isStart = false
                                                        emitter.onSuccess(slave.uuid)
                                                    }
                                                    disposables.clear()
                                                }
                                            })
                                        }
                                    }

                                    else -> {}
                                }
                            })
                    // Polls for up to intervalMillis and sleeps two seconds before each check, so
                    // the first check comes two seconds in. Finding the slave in
                    // SlaveListDeviceManager counts as success even without a bus event. The loop
                    // runs on elapsed time alone and does not read isStart.
                    while (SystemClock.elapsedRealtime() - startTime < intervalMillis) {
                        Thread.sleep(2000)
                        val newDevice = SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                        if (newDevice != null) {
                            emitter.onSuccess(newDevice.uuid)
                            disposables.clear()
                            return@create
                        }
                    }

                    // Reached only when the whole interval passes without the slave appearing in
                    // the manager.
                    emitter.onError(Throwable("${describe()} timeout"))
                    disposables.clear()
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

                // Subscribing is what starts the wait; the emitted slave uuid is handed to
                // onComplete.
                single.subscribe({
                    Logger.e(TAG, "${describe()} 成功")
                    onComplete(it)
                }, {
                    onError(it)
                })
            }

            override fun onError2(e: Exception) {
                onError(Throwable("${describe()} join command failed:" + e.localizedMessage))
            }
        })
    }

    /**
     * Builds the ConnectMasterAp command for the slave from the master's network fields and sends
     * it with HeaderUtils headers. After a successful send, it waits for the slave the same way
     * joinA98 does, but bounded by timeoutMillis. The result of the subscribe call is not kept,
     * which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun sendConnectMasterAp(
        device: DeviceProperty,
        ssidStr: String,
        channel: String,
        auth: String,
        encry: String,
        pwd: String,
        chext: String,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Worked example with no SSID part, channel 6 and an open network:
        // "ConnectMasterAp:ch=6:auth=OPEN:encry=NONE:pwd=:chext=0:JoinGroupMaster:eth<eth2>:wifi<apcli0>:uuid<uuid>".
        // The eth, wifi and uuid values follow their keys with no separator.
        var command = "ConnectMasterAp"
        // 拼接主设备的网络模式
        command += ":$ssidStr"
        // 主设备的信道
        command += "ch=$channel"
        // 主设备的 security
        command += ":auth=$auth"
        // 主设备的 encry
        command += ":encry=$encry"
        // 主设备的 密码
        command += ":pwd=$pwd"
        command += ":chext=$chext"
        // 使用主设备的以太网地址
        command += ":JoinGroupMaster:eth${device.eth2}"
        // 使用主设备的 wifi
        command += ":wifi" + device.apcli0
        command += ":uuid${device.uuid}"

        val httpParams = RequestParams.getRequestUtils(slave)
        // The full URL is the slave's command URL with the raw command appended.
        val url = RequestParams.getCommandUrl(slave) + command
        Logger.e(TAG, "a31Join url :$url")
        httpParams.sendWithHeaders(HeaderUtils.headerPairs(), url, object : NoOpCallback() {
            override fun onSuccess2(b: Any) {
                Logger.e(TAG, "${describe()} a31Join request success :" + if (b is HttpResult) b.body else "")
                val single = Single.create<String> { emitter ->
                    val startTime = SystemClock.elapsedRealtime()
                    var isStart = true
                    disposables.add(
                        RxBus.instance.toFlowable().filter { it.type == RxBusEventType.SLAVE_ADD }
                            .subscribe { it: RxBusEvent ->
                                when (it.type) {
                                    RxBusEventType.SLAVE_ADD -> {
                                        val slaveInfo: MRMNotifyBean = it.data as MRMNotifyBean
                                        val (masterUUID: String, slaveUUID: String) = slaveInfo
                                        if (UpnpUuidConverter.getInstance().isSameUuid(masterUUID, master.uuid) && UpnpUuidConverter.getInstance().isSameUuid(slaveUUID, slave.uuid)) {
                                            Logger.e(TAG, "${describe()} SLAVE_ADD masterUuid:$masterUUID  slaveUuid:$slaveUUID")
                                            DeviceCommands.getSlaveList(master, object : DeviceCommands.SlaveListCallback {
                                                override fun onFailure(e: Throwable?) {
                                                    disposables.clear()
                                                }

                                                override fun onSuccess(list: MutableList<DeviceItem>) {
                                                    // Here the slave is matched in the master's list by
                                                    // plain string equality rather than isSameUuid, so
                                                    // the uuid text must match exactly.
                                                    val slaveDevice = list.firstOrNull { it.uuid == slave.uuid }
                                                    if (slaveDevice != null) {
                                                        Logger.e(TAG, "${describe()} getSlaveList uuid:${slaveDevice.uuid}  ${slaveDevice.Name}")
                                                        // Before registering, the slave's uuid is passed to
                                                        // handleDeviceOffline. The item taken from the
                                                        // master's list, not the task's own slave item, is
                                                        // then stored in the manager, and its uuid is
                                                        // emitted.
                                                        WAApplication.deviceCallback.handleDeviceOffline(slave.uuid)
                                                        SlaveListDeviceManager.getInstance().addDeviceItem(slaveDevice.uuid, slaveDevice)
                                                        isStart = false
                                                        emitter.onSuccess(slaveDevice.uuid)
                                                    }
                                                    disposables.clear()
                                                }
                                            })
                                        }
                                    }

                                    else -> {}
                                }
                            })
                    // This loop checks before sleeping, so the first check happens right away. It
                    // stops when isStart becomes false, when timeoutMillis has elapsed since the
                    // send, or when the slave shows up in SlaveListDeviceManager.
                    while (isStart) {
                        if (SystemClock.elapsedRealtime() - startTime >= timeoutMillis) {
                            emitter.onError(Throwable("${describe()} timeout"))
                            disposables.clear()
                            break
                        }
                        val newDevice = SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                        if (newDevice != null) {
                            emitter.onSuccess(newDevice.uuid)
                            disposables.clear()
                            break
                        }
                        Thread.sleep(2000)
                    }
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

                single.subscribe({
                    Logger.e(TAG, "${describe()} 成功")
                    onComplete(it)
                }, {
                    onError(it)
                })
            }

            override fun onError2(e: Exception) {
                onError(Throwable("${describe()} join command failed:" + e.localizedMessage))
            }
        })
    }


    /**
     * Used as the log prefix and inside every error message this task builds; the slave's name
     * comes before the master's.
     */
    fun describe(): String = "MultiRoomJoinTask ${slave.Name} 加入 ${master.Name}"
}
