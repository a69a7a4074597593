/*
 * Keeps an in-memory record for each device uuid in two places: a DeviceState in states, and
 * membership in activeUuids. Most setters look up the state, create a fresh DeviceState when none
 * exists, change one flag and store it back, so they can be called in any order. addDevice
 * replaces the whole state. removeDevice clears states only and leaves activeUuids as it was.
 */
package com.galsaza.utils.device

import com.galsaza.model.DeviceState
import com.galsaza.service.UpnpDeviceManager

object DeviceStatusManager {

    /**
     * Exposes the object to Java callers as a static field.
     */
    @JvmField
    val instance: DeviceStatusManager = this

    private val states = mutableMapOf<String, DeviceState>()
    private val activeUuids = mutableSetOf<String>()

    @JvmStatic
    fun isActive(uuid: String) = activeUuids.contains(uuid)

    @JvmStatic
    fun setActive(uuid: String, active: Boolean) {
        if (active) activeUuids.add(uuid) else activeUuids.remove(uuid)
    }

    fun addDevice(uuid: String, ip: String) {
        val state = DeviceState()
        state.ip = ip
        state.isOnline = true
        states[uuid] = state
    }

    /** What is known of the device, null when it has not been seen. */
    fun getStatus(uuid: String): DeviceState? = states[uuid]

    fun isOnline(uuid: String): Boolean {
        return states[uuid]?.isOnline ?: false
    }

    fun removeDevice(uuid: String) {
        states.remove(uuid)
    }

    fun markAllOffline() {
        // Walks UpnpDeviceManager's device list, not the keys of states, so a listed device that
        // was never seen gets a new offline entry. The list must be non-null, or !! throws.
        UpnpDeviceManager.getInstance().deviceItems!!.forEach {
            setOnline(it.uuid, false)
        }
    }

    fun markConnected(uuid: String) {
        val state = states[uuid] ?: DeviceState()
        state.isConnected = true
        states[uuid] = state
    }

    fun setUpgrading(uuid: String, upgrading: Boolean) {
        val state = states[uuid] ?: DeviceState()
        state.isUpgrading = upgrading
        states[uuid] = state
    }

    fun markDisconnected(uuid: String) {
        val state = states[uuid] ?: DeviceState()
        state.isConnected = false
        states[uuid] = state
    }

    fun setOnline(uuid: String, online: Boolean) {
        val state = states[uuid] ?: DeviceState()
        state.isOnline = online
        states[uuid] = state
    }

}
