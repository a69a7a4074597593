package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

/**
 * USB 菜单支持状态变化事件
 */
class MenuSupportEvent(private val enabled: Boolean)
