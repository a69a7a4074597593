package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal

import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlidePLMItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.AudioInputListFromCapbility
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardModeList
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItem
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItemList

/**
 * The speaker's inputs as list items: from the inputs it reports (getAudioInputCapbility, with the
 * sound-card modes of getInputModeSupportList) or from its PLM source menu. An item's value is the
 * input's source id, the number the speaker's play medium maps to (AudioInputSourceMap).
 */
object AudioInputSources {

    /** The PLM types of the inputs, in menu order, with their icons. */
    private val plmIcons = linkedMapOf(
        "plm_line-in" to R.drawable.select_icon_menu_plm_interfb,
        "plm_line-in2" to R.drawable.select_icon_menu_plm_linein2,
        "plm_aux-in" to R.drawable.select_icon_menu_plm_interfb,
        "plm_optical" to R.drawable.select_icon_menu_plm_interfa,
        "plm_optical2" to R.drawable.select_icon_menu_plm_interfa,
        "plm_coaxial" to R.drawable.selector_icon_menu_coaxial,
        "plm_coaxial2" to R.drawable.selector_icon_menu_coaxial,
        "plm_phono" to R.drawable.select_icon_menu_plm_rca,
        "PLM_HDMI" to R.drawable.select_icon_menu_hdmi,
        "plm_arc" to R.drawable.selector_icon_menu_arc,
        "plm_bluetooth" to R.drawable.select_icon_menu_plm_bt,
        "plm_rca" to R.drawable.select_icon_menu_plm_rca,
        "plm_xlr" to R.drawable.selector_icon_menu_xlr,
        "PLM_CD" to R.drawable.select_icon_menu_cd,
        "plm_ext_usb" to R.drawable.select_icon_menu_plm_usb,
        "plm_udisk" to R.drawable.select_icon_menu_plm_usb,
        "plm_tfcard" to R.drawable.select_icon_menu_plm_tf,
        "plm_radio" to R.drawable.select_icon_menu_plm_radio,
        "DAB" to R.drawable.select_icon_menu_plm_radio,
        "PLM_CLOUD_PLAY" to R.drawable.select_icon_menu_plm_cloundplay,
    )

    /** Only line-in and optical carry a name of the user's own (setModeRename). */
    @JvmStatic
    fun isValidSource(mode: String?): Boolean = mode == "plm_line-in" || mode == "plm_optical"

    /** The source id of the input the speaker plays from now; -1 for its network sources. */
    @JvmStatic
    fun getInputCount(device: DeviceItem?): Int {
        val medium = device?.devInfoExt?.getDlnaPlayMedium() ?: return -1
        return AudioInputSourceMap.getSourceId(medium)
    }

    /** The source id of a PLM type; -1 when it has none. */
    @JvmStatic
    fun getInputIndex(mode: String?): Int {
        if (mode.isNullOrEmpty()) return -1
        return AudioInputSourceMap.getSourceId(AudioInputSourceMap.resolvePair(null, mode).second)
    }

    /** The speaker's names of the inputs, in menu order. */
    @JvmStatic
    fun getSourceNames(): List<String> =
        plmIcons.keys.map { AudioInputSourceMap.resolvePair(null, it).first }.filter { it.isNotEmpty() }

    /** The speaker's name of the input of a PLM type ("plm_line-in" gives "line-in"). */
    @JvmStatic
    fun getInternalSource(device: DeviceItem?, plmSrc: String?): String =
        if (plmSrc.isNullOrEmpty()) "" else AudioInputSourceMap.resolvePair(device, plmSrc).first

    /** The PLM type of an input name the speaker reports, or null for an unknown one. */
    @JvmStatic
    fun plmTypeOf(device: DeviceItem?, name: String?): String? {
        val key = InputTypeMapper.toKey(name)
        if (key.isEmpty()) return null
        return plmIcons.keys.firstOrNull { plm ->
            val pair = AudioInputSourceMap.resolvePair(device, plm)
            InputTypeMapper.toKey(plm) == key || InputTypeMapper.toKey(pair.first) == key || InputTypeMapper.toKey(pair.second) == key
        }
    }

    private fun itemFor(device: DeviceItem?, plmType: String, name: String?, inMedia: String, outMedia: String): AudioInputItem {
        val title = if (name.isNullOrEmpty()) AudioInputDisplayNames.getDisplayName(device, plmType) else name
        return AudioInputItem(plmType, title, plmIcons[plmType] ?: 0, getInputIndex(plmType), inMedia, outMedia)
    }

    /** The inputs of the speaker's source menu, in its order. */
    @JvmStatic
    fun buildFromPlmList(device: DeviceItem?, plmList: List<MenuSlidePLMItem>?): AudioInputItemList {
        val list = AudioInputItemList()
        plmList?.forEach { plm ->
            if (plm.type.isNullOrEmpty() || !plmIcons.containsKey(plm.type) || list.item(plm.type) != null) return@forEach
            list.add(itemFor(device, plm.type, plm.title, "", ""))
        }
        return list
    }

    /**
     * The inputs the speaker reports, in the order it gives; each takes the media types and the
     * raw entry of its sound-card mode when the speaker lists one. Unknown names are left out.
     */
    @JvmStatic
    fun buildFromCapbility(
        device: DeviceItem?,
        capbility: AudioInputListFromCapbility?,
        modes: AudioInputSoundCardModeList?
    ): AudioInputItemList {
        val list = AudioInputItemList()
        capbility?.forEach { name ->
            val plmType = plmTypeOf(device, name) ?: return@forEach
            if (list.item(plmType) != null) return@forEach
            val mode = modes?.firstOrNull { InputTypeMapper.toKey(it.mode) == InputTypeMapper.toKey(name) }
            val item = itemFor(device, plmType, null, mode?.inMediaType ?: "", mode?.outMediaType ?: "")
            if (mode != null) item.setRawInputItem(mode)
            list.add(item)
        }
        return list
    }
}
