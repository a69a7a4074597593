package com.galsaza.utils.device

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.net.Inet4Address

/**
 * Browses the local network for one service type with the phone's network service discovery:
 * every service found is resolved (host, port, address, TXT) and emitted, a service that leaves is
 * emitted again marked lost. Browsing stops when the subscription is disposed.
 */
object BonjourDebug {
    @JvmStatic
    fun search(regType: String): Flowable<BonjourService> = Flowable.create({ emitter ->
        val manager = Utils.getApp().getSystemService(Context.NSD_SERVICE) as NsdManager
        val listener = object : NsdManager.DiscoveryListener {
            override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
                emitter.tryOnError(IllegalStateException("discovery of $serviceType failed: $errorCode"))
            }

            override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {}

            override fun onDiscoveryStarted(serviceType: String?) {}

            override fun onDiscoveryStopped(serviceType: String?) {}

            override fun onServiceFound(info: NsdServiceInfo) {
                manager.resolveService(info, object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {}

                    override fun onServiceResolved(resolved: NsdServiceInfo) {
                        emitter.onNext(toService(resolved, false))
                    }
                })
            }

            override fun onServiceLost(info: NsdServiceInfo) {
                emitter.onNext(toService(info, true))
            }
        }
        manager.discoverServices(regType, NsdManager.PROTOCOL_DNS_SD, listener)
        emitter.setCancellable {
            try {
                manager.stopServiceDiscovery(listener)
            } catch (e: IllegalArgumentException) {
                // already stopped
            }
        }
    }, BackpressureStrategy.BUFFER)

    private fun toService(info: NsdServiceInfo, lost: Boolean): BonjourService {
        val txt = HashMap<String, String>()
        info.attributes?.forEach { (key, value) -> txt[key] = value?.let { String(it) } ?: "" }
        val builder = BonjourService.Builder(0, 0, info.serviceName, info.serviceType, "local.")
            .hostname(info.host?.hostName)
            .port(info.port)
            .dnsRecords(txt)
            .lost(lost)
        (info.host as? Inet4Address)?.let { builder.inet4Address(it) }
        return builder.build()
    }
}
