/*
 * Holds one shared mutable map of USBEntity values keyed by string, created on first use and
 * returned directly by usbEntities().
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity

private val usbEntityLazy by lazy { hashMapOf<String, USBEntity>() }

fun usbEntities(): HashMap<String, USBEntity> {
    return usbEntityMap()
}

private fun usbEntityMap(): HashMap<String, USBEntity> = usbEntityLazy
