/*
 * Holds equalizer settings for the whole process: the current source name, two identical ten-entry
 * band tables, and two lookups that map source keys or numeric ids to the same twenty source
 * names. Every member is reachable from Java as a static field or method.
 */
package app.equalizer2

import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo

object EqualizerConfig {
/**当前音源*/
private var currentSource:String = "unknow"

/**
 * Returns "unknow" until setCurrentSource is first called, and the value is kept only in memory.
 */
@JvmStatic
fun getCurrentSource(): String = currentSource

@JvmStatic
fun setCurrentSource(source: String) {
    currentSource = source
}

/**
 * Ten entries indexed 0 to 9, where the fifth argument runs 30.0, then 62.5, then doubles at each
 * step up to 16000.0.
 */
@JvmField
val eqBands:List<WPEQInfo> = listOf(
    WPEQInfo(0,"a_",0.25,"peaking12",30.0,0.0),
    WPEQInfo(1,"b_",0.25,"peaking12",62.5,0.0),
    WPEQInfo(2,"c_",0.25,"peaking12",125.0,0.0),
    WPEQInfo(3,"d_",0.25,"peaking12",250.0,0.0),
    WPEQInfo(4,"e_",0.25,"peaking12",500.0,0.0),
    WPEQInfo(5,"f_",0.25,"peaking12",1000.0,0.0),
    WPEQInfo(6,"g_",0.25,"peaking12",2000.0,0.0),
    WPEQInfo(7,"h_",0.25,"peaking12",4000.0,0.0),
    WPEQInfo(8,"i_",0.25,"peaking12",8000.0,0.0),
    WPEQInfo(9,"j_",0.25,"peaking12",16000.0,0.0)
)

/**
 * Holds the same values as eqBands but is built from separate WPEQInfo instances, so the two lists
 * share no element objects.
 */
@JvmField
val defaultEqBands:List<WPEQInfo> = listOf(
    WPEQInfo(0,"a_",0.25,"peaking12",30.0,0.0),
    WPEQInfo(1,"b_",0.25,"peaking12",62.5,0.0),
    WPEQInfo(2,"c_",0.25,"peaking12",125.0,0.0),
    WPEQInfo(3,"d_",0.25,"peaking12",250.0,0.0),
    WPEQInfo(4,"e_",0.25,"peaking12",500.0,0.0),
    WPEQInfo(5,"f_",0.25,"peaking12",1000.0,0.0),
    WPEQInfo(6,"g_",0.25,"peaking12",2000.0,0.0),
    WPEQInfo(7,"h_",0.25,"peaking12",4000.0,0.0),
    WPEQInfo(8,"i_",0.25,"peaking12",8000.0,0.0),
    WPEQInfo(9,"j_",0.25,"peaking12",16000.0,0.0)
)

/**
 * Keys are case-sensitive and mix upper-case ("PLM_HDMI") and lower-case ("plm_xlr") forms, and an
 * unknown key gives null from get.
 */
@JvmField
val sourceNames = mapOf<String, String>(
    "PLM_CLOUD_PLAY" to "wifi",
    "plm_line-in" to "line-in",
    "plm_bluetooth" to "bluetooth",
    "plm_ext_usb" to "external_usb",
    "plm_optical" to "optical",
    "plm_rca" to "RCA",
    "plm_coaxial" to "co-axial",
    "plm_coaxial2" to "co-axial2",
    "plm_radio" to "FM",
    "plm_line-in2" to "line-in2",
    "plm_xlr" to "XLR",
    "PLM_HDMI" to "HDMI",
    "PLM_CD" to "CD",
    "plm_pc_usb" to "PCUSB",
    "plm_tfcard" to "extern_TFcard",
    "plm_phono" to "phono",
    "DAB" to "DAB",
    "plm_optical2" to "optical2",
    "plm_arc" to "ARC",
    "plm_aux-in" to "auxIn",
)

/**
 * Ids are not contiguous: wifi is -1, auxIn is 10001, and 12, 14, 20 and 21 have no entry.
 */
@JvmField
val sourceIds = mapOf<Int,String>(
    -1 to "wifi",
    1 to "line-in",
    2 to "bluetooth",
    3 to "external_usb",
    4 to "optical",
    5 to "RCA",
    6 to "co-axial",
    19 to "co-axial2",
    7 to "FM",
    8 to "line-in2",
    9 to "XLR",
    10 to "HDMI",
    11 to "CD",
    15 to "PCUSB",
    13 to "extern_TFcard",
    16 to "phono",
    17 to "DAB",
    18 to "optical2",
    22 to "ARC",
    10001 to "auxIn",
)

@JvmStatic
fun getSourceNames(): Map<String, String> = sourceNames

@JvmStatic
fun getSourceIds(): Map<Int, String> = sourceIds
}
