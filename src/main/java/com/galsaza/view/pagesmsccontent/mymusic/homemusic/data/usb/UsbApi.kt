/*
 * Keeps per-device USB records keyed by device uuid and turns DLNA events about USB disks and
 * media indexing into record updates. handleDlnaEvent acts only on uuids that already have a
 * record, such as one made by getOrCreateEntity. It updates the record, then either removes the
 * NAS server, reloads the menu and posts a MenuSupportEvent, or refreshes the files database.
 * sendCommand delivers device replies on the main thread, and registerOnlineServer sends the
 * resolver a built media-server entry for a device's USB library.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.CommonDlnaEvent
import com.galsaza.model.DeviceItem
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.utils.device.DeviceStatusManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity
import android.os.Handler
import android.os.Looper
import org.teleal.cling.protocol.UdnRecords
import app.discovery.ServiceInfoResolver
import org.greenrobot.eventbus.EventBus
import app.homemusic.UsbClient
import xa.ResultCallback

object UsbApi {

    /** The USB records by device uuid (the map USBApi.kt keeps). */
    private val usbEntityList: HashMap<String, USBEntity>
        get() = usbEntities()

    /**
     * 更新USB记录的状态
     *
     * @param usbStatus  1 存在 , 0 不存在
     * @param filesDb 1 存在, 0 不存在
     */
    fun updateEntityStatus(
        deviceItem: DeviceItem,
        usbStatus: Int = 1,
        filesDb: Int = 1,
    ): USBEntity? {
        // No record gives null and no change. Both fields are always written, so a caller that
        // passes only one field gets 1 stored in the other; the udisk branch below therefore
        // stores filesDB 1.
        val entity = usbEntityList.getOrDefault(deviceItem.uuid, null)
        entity?.let {
            it.usbStatus = usbStatus
            it.filesDB = filesDb
            usbEntityList[deviceItem.uuid] = it
        }
        return entity
    }

    /**
     * 获取USB记录
     */
    fun getOrCreateEntity(deviceItem: DeviceItem): USBEntity {
        // A new record is logged and stored, so later DLNA events for this uuid are no longer
        // ignored.
        return if (usbEntityList.containsKey(deviceItem.uuid)) {
            usbEntityList[deviceItem.uuid]!!
        } else {
            val entity = USBEntity.fromDeviceItem(deviceItem)
            UsbClient.logMessage(
                "${deviceItem.Name} udisk = ${entity.usbStatus}, "
                        + "udisk_error = ${entity.usbErrorStatus}, "
                        + "files_db = ${entity.filesDB}"
            )
            usbEntityList[deviceItem.uuid] = entity
            entity
        }
    }

    /**
     * 处理 USB 拔插及媒体库索引事件
     */
    @JvmStatic
    fun handleDlnaEvent(event: CommonDlnaEvent) {
        event.deviceItem ?: return
        val deviceItem = event.deviceItem

        //掉线的USB不处理状态
        if (!usbEntityList.containsKey(deviceItem.uuid)) return

        // Other categories are ignored.
        when (event.category) {
            "udisk" -> {
                //usb盘拔插
                val isInserted = (event.getBody("plugin", -1) as Number).toInt() == 1
                // A missing plugin value defaults to -1 and, like any value other than 1, counts
                // as removed.
                val entity = updateEntityStatus(deviceItem, usbStatus = (if (isInserted) 1 else 0))
                if (entity != null && !entity.hasUSB()) {
                    NasServerRepository.getInstance().remove(deviceItem)
                    notifySupportMenu(false)
                }
            }
            "media_server" -> {
                //更新状态并刷新USB数据
                val isIndexed = (event.getBody("files_db", 0) as Number).toInt()
                // A missing files_db value gives 0. The menu is notified with true for every such
                // event, and the refresh runs only when hasFilesDB holds.
                val entity = updateEntityStatus(deviceItem, filesDb = isIndexed)
                if (entity != null) {
                    //1. 更新菜单
                    notifySupportMenu(true)
                    //2. 更新媒体库
                    if (entity.hasFilesDB()) {
                        UsbClient.refreshFilesDb(deviceItem)
                    }
                }
            }
        }
    }

    /**
     * Maps the String reply to a Boolean: true only when it is exactly "OK". Both success and
     * failure are delivered on the main thread.
     */
    class MainThreadCallback(
        private val callback: ResultCallback<Boolean>,
    ) : callbacks.ResultCallback<String>() {

        /**
         * A null reply gives false. Posting always queues the call on the main looper, even when
         * the reply already arrived on the main thread.
         */
        override fun onSuccess(s: String?) {
            Handler(Looper.getMainLooper()).post {
                callback.onSuccess("OK" == s)
            }
        }

        override fun onFailure(failure: Throwable) {
            Handler(Looper.getMainLooper()).post {
                callback.onFailure(failure)
            }
        }
    }


    /**
     * 发送 USB 命令
     */
    fun sendCommand(item: DeviceItem?, command: String, callback: ResultCallback<Boolean>) {
        DeviceSettingAction.queryDeviceGenericWithFlag(item, command, true, MainThreadCallback(callback))
    }

    @JvmStatic
    fun notifySupportMenu(enabled: Boolean) {
        UsbClient.logMessage("USBApi.notifySupportMenu")
        // The menu reload is requested before the event is posted on the default EventBus.
        MenuSlideManager.getInstance().reloadMenu(false)
        EventBus.getDefault().post(MenuSupportEvent(enabled))
    }

    /**
     * 注册USB服务器
     */
    fun registerOnlineServer(deviceItem: DeviceItem) {
        UsbClient.logMessage("USBApi.onlineServer.start")

        //模拟在线服务器
        val item = OnlineResolvedServiceInfoItem()
        item.host = deviceItem.IP
        item.uuid = NasServer.uuidFromDevice(deviceItem)
        // The location URL and the port field both carry 8200 and must change together. For uuid
        // U, the usn becomes U::urn:schemas-upnp-org:device:MediaServer:1.
        item.location = String.format("http://%s:8200/rootDesc.xml", deviceItem.IP)
        item.port = 8200
        item.st = "urn:schemas-upnp-org:device:MediaServer:1"
        item.security = "http"
        item.bootid = ""
        item.source = "usb-scan"
        item.ServiceName = ""
        item.mediaServer = "1"
        item.usn = item.uuid + "::" + item.st

        // This resolved copy, not the item itself, is what gets sent.
        val resolvedServer = ServiceInfoResolver.getInstance().copyResolvedItem(item)

        val json = GsonUtil.toJson(item)
        UsbClient.logMessage(json)

        //通知在线服务器
        UdnRecords.getInstance().remove(item.uuid)
        // Together with the UDN record removal above, this clears what is stored for the uuid
        // before sendAsync runs.
        DeviceStatusManager.removeDevice(item.uuid)
        ServiceInfoResolver.getInstance().sendAsync(resolvedServer)
    }
}
