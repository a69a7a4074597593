/*
 * Reads display and network details from Cling UPnP devices, returning empty strings or null
 * instead of throwing when a value is missing. The icon, descriptor URL, host-port and UDN are
 * read only from remote devices. The friendly name, model name and content directory lookup accept
 * any device.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort
import org.teleal.cling.model.meta.Device
import org.teleal.cling.model.meta.RemoteDevice
import org.teleal.cling.model.meta.Service
import org.teleal.cling.model.types.UpnpDeviceType
import org.teleal.cling.model.types.UDAServiceType
import java.net.URL

object UpnpDeviceUtils {

    /**
     * 仅远程设备返回 RemoteDevice，否则为 null
     */
    private fun asRemoteDevice(`object`: Device<*, *>?): RemoteDevice? {
        return if (`object` is RemoteDevice) {
            `object`
        } else {
            null
        }
    }

    @JvmStatic
    fun getIconUrl(`object`: Device<*, *>?): String {
        // Takes the first icon's URI; a local device, no icons, an empty array or a null URI all
        // give an empty string.
        return asRemoteDevice(`object`)?.run {
            icons?.run {
                toList().firstOrNull()?.run {
                    uri?.toString()
                }
            }
        } ?: ""
    }

    @JvmStatic
    fun getContentDirectoryService(`object`: Device<*, *>?): Service<*, *>? {
        return if (`object` != null) {
            // The service type is built from the header string of UpnpDeviceType.ContentDirectory,
            // and a device without that service yields null.
            val serviceType = UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString())
            `object`.findService(serviceType)
        } else {
            null
        }
    }

    private fun getDescriptorUrl(`object`: Device<*, *>?): URL? {
        return asRemoteDevice(`object`)?.run {
            identity?.descriptorURL
        }
    }

    @JvmStatic
    fun getDescriptorUrlString(`object`: Device<*, *>?): String {
        return getDescriptorUrl(`object`)?.toString() ?: ""
    }


    @JvmStatic
    fun getFriendlyName(`object`: Device<*, *>?): String {
        return `object`?.details?.friendlyName ?: ""
    }

    @JvmStatic
    fun getHostPort(`object`: Device<*, *>?): HostPort? {
        // No descriptor URL gives null; otherwise the URL text is parsed by HostPort.fromUrl.
        return when (val url = getDescriptorUrl(`object`)) {
            null -> null
            else -> HostPort.fromUrl(url.toString())
        }
    }

    @JvmStatic
    fun getModelName(`object`: Device<*, *>?): String {
        return `object`?.details?.modelDetails?.modelName ?: ""
    }

    @JvmStatic
    fun getUdn(`object`: Device<*, *>?): String {
        return asRemoteDevice(`object`)?.identity?.udn?.toString() ?: ""
    }
}
