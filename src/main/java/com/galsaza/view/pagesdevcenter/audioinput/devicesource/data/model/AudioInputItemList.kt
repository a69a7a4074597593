/*
 * A list of audio inputs that can return the first item whose plmType matches, or null.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model

class AudioInputItemList : ArrayList<AudioInputItem>() {

    fun item(type: String?): AudioInputItem? = this.firstOrNull { it.plmType == type }
}
