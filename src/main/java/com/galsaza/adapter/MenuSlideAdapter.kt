/*
 * Fills a RecyclerView with side-menu rows built from a list of MenuSlideItem. Each row's view
 * type is a layout resource id chosen from the item's slideGroup and the FeatureFlags.
 * onCreateViewHolder inflates that id directly and picks the holder class from it, and
 * onBindViewHolder sends each holder to the bind method for its class. bindMenuItem styles each
 * row by slideGroup, item type, the selected position, the current and default mode indices of the
 * shared MenuBarModel, and the application's current device. Under FeatureFlags.newLayout the
 * items setter moves library entries into a separate list, which bindLibraryHolder hands to a
 * nested LibraryAdapter. Listeners are set through setters; the Manage, See All and row click
 * handlers read their listener field when clicked, but the library and device-source listeners are
 * captured when their row binds.
 */
package com.galsaza.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.skin.SkinHelper
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.menubar.MenuBarModel
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter
import player.host.MediaInfoHolder
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors
import shape.GradientBuilder

/**
 * View types are layout resource ids, so onCreateViewHolder can inflate viewType as is, and the
 * two flag-dependent choices in getItemViewType give different ids instead of reusing holders
 * across layouts. Holders are recycled only among rows of the same layout, so any view a bind
 * branch does not set keeps the value from an earlier bind of that layout.
 */
class MenuSlideAdapter(fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept only to pass to AudioInputListAdapter.bindTo for the device-input container row.
     */
    private val fragment: Fragment

    /**
     * Set only by the items setter when FeatureFlags.newLayout is on. When the flag is off, the
     * setter leaves this list as it was. bindLibraryHolder passes it, possibly null, to each new
     * LibraryAdapter.
     */
    private var libraryItems: MutableList<MenuSlideItem>? = null
    /**
     * The setter only stores the list and never calls a notify method, so the caller must trigger
     * a refresh. Under newLayout, positions used by getItemViewType, bindMenuItem and the click
     * callback index the filtered list, not the list that was assigned.
     */
    var items: List<MenuSlideItem>? = null
        set(items) {
            // The flag is read when items is assigned, so toggling newLayout later does not
            // re-split a list that is already stored.
            if (FeatureFlags.newLayout) {
                if (items != null) {
                    // library entries are shown in their own row
                    val (libraryList, otherList) = items.partition {
                        it.type == "favorite" || it.type == "music" || it.type == "homeshareMusic"
                    }
                    // toMutableList copies the matched items into a new list, so later changes to
                    // that list do not touch the list that was assigned.
                    libraryItems = libraryList.toMutableList()
                    field = otherList
                } else {
                    libraryItems = null
                    field = null
                }
            } else {
                field = items
            }
        }

    /**
     * The item, manage and see-all listener fields are read when a click happens, so setting them
     * after binding still takes effect.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var deviceSourceListener: OnDeviceSourceListener? = null
    private var manageListener: OnManageListener? = null
    private var menuListener: OnMenuSlideListener? = null
    private var seeAllListener: OnSeeAllListener? = null
    /**
     * Read in bindLibraryHolder and handed to the LibraryAdapter it creates, so a listener set
     * later reaches the library row only after that row binds again.
     */
    private var libraryClickListener: OnLibraryItemClickListener? = null
    /**
     * Compared with the adapter position in applySelectionStyle and in the plain-row branch of
     * bindMenuItem. Positions start at 0, so -1 matches no row. Changing it does not rebind any
     * row; the caller must notify.
     */
    var selectedPosition: Int = -1
    private val queueTitle = "CurrentQueue"
    private var savedPosition: Int = -1


    /**
     * Used only for TYPE_PLM_SWITCHMODE_GROUP rows, before updateItemStyle, which then sets the
     * icon, background, text colour and switch icon again. The selected row gets only the icon
     * skin for item.resName. Other rows also get the select_icon_menu_choosed view skin.
     */
    private fun applySelectionStyle(
        item: MenuSlideItem,
        position: Int,
        itemView: View,
        holder: MenuSlideViewHolder,
    ) {
        if (selectedPosition == position) {
            SkinHelper.applyIconSkin(holder.iconView, item.resName)
        } else {
            SkinHelper.applyViewSkin(itemView, "select_icon_menu_choosed")
            SkinHelper.applyIconSkin(holder.iconView, item.resName)
        }
        // setPadding takes raw pixels, so the left inset is 5 px on every screen density. The top,
        // right and bottom padding are read back and kept.
        itemView.setPadding(5, itemView.getPaddingTop(), itemView.getPaddingRight(),
            itemView.getPaddingBottom())
    }

    public fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Set this before the library row binds, because bindLibraryHolder passes the value into the
     * LibraryAdapter at that moment.
     */
    fun setLibraryClickListener(libraryClickListener: OnLibraryItemClickListener) {
        this.libraryClickListener = libraryClickListener
    }

    /**
     * The drawable named bg_ticket_item goes through mutateDrawable before setColor, and the fill
     * comes from ThemeUtils.withAlpha(0.04f, whitePlain). The Kotlin cast throws if the result is
     * null or not a GradientDrawable. bindMenuItem calls this on every bind of the audio output
     * row, so each bind gets a new drawable.
     */
    private fun createAudioOutputBackground(): GradientDrawable {
        val drawable =
            ThemeUtils.mutateDrawable(ThemeUtils.getDrawable3("bg_ticket_item")) as GradientDrawable
        drawable.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        return drawable
    }

    /**
     * Maps the device's play-medium key to a label. The first four keys, TF card and optical are
     * matched exactly; the rest are upper-cased first, so they match in any case. Example: "fm"
     * and "FM" both give the Radio text, while "line-in" gives "", because "LINE-IN" is compared
     * exactly. Unknown keys return "", which the caller shows as "Wi-Fi". The device is used only
     * for the RCA case.
     */
    private fun getSourceLabel(device: DeviceItem, sourceKey: String): String {
        var sourceTitle = ""
        if (sourceKey == "AIRPLAY") {
            sourceTitle = ThemeUtils.getLocalizedText("devicelist_AirPlay")
        } else if (sourceKey == "BLUETOOTH") {
            sourceTitle = ThemeUtils.getLocalizedText("content_Bluetooth")
        } else if (sourceKey == "LINE-IN") {
            sourceTitle = ThemeUtils.getLocalizedText("devicelist_Line_In")
        } else if (sourceKey == "SECORD_LINEIN") {
            // The digit is added without a space to the localized line-in text. When
            // FeatureFlags.auxEnabled is on, the whole label becomes "AUX".
            sourceTitle = ThemeUtils.getLocalizedText("content_Line_In") + "2"
            if (FeatureFlags.auxEnabled) {
                sourceTitle = "AUX"
            }
        } else if (sourceKey.toUpperCase() == "FM") {
            sourceTitle = ThemeUtils.getLocalizedText("Radio")
        } else if (sourceKey == "SONGLIST-LOCAL_TF") {
            sourceTitle = ThemeUtils.getLocalizedText("mymusic_TF_Card")
        } else if (sourceKey == "OPTICAL") {
            sourceTitle = ThemeUtils.getLocalizedText("devicelist_Optical")
        } else if (sourceKey.toUpperCase() == "UDISK") {
            sourceTitle = ThemeUtils.getLocalizedText("devicelist_USB_Devices")
        } else if (sourceKey.toUpperCase() == "EXTERNAL_USB") {
            sourceTitle = ThemeUtils.getLocalizedText("devicelist_USB_Devices")
        } else if (sourceKey.toUpperCase() == "EXTERNAL_TFCARD") {
            sourceTitle = ThemeUtils.getLocalizedText("mymusic_TF_Card")
        } else if (sourceKey.toUpperCase() == "SPOTIFY") {
            sourceTitle = "Spotify"
        } else if (sourceKey.toUpperCase() == "ALEXA_PANDORA") {
            sourceTitle = "Pandora"
        } else if (sourceKey.toUpperCase() == "RCA") {
            sourceTitle = ThemeUtils.getLocalizedText("NewContent_Stereo_Analog_Audio")
            // For devices where DeviceProperty.isWiiMNotMiniDevice(device.project) is true, the
            // RCA key shows the line-in text instead of the stereo analog text.
            if (DeviceProperty.isWiiMNotMiniDevice(device.project)) {
                sourceTitle = ThemeUtils.getLocalizedText("content_Line_In")
            }
        } else if (sourceKey.toUpperCase() == "CO_AXIAL") {
            sourceTitle = ThemeUtils.getLocalizedText("CO-AXIAL")
        } else if (sourceKey.toUpperCase() == "SECOND_CO_AXIAL") {
            // The second coaxial input uses the same localized text as CO_AXIAL with "2" appended,
            // the same way SECORD_LINEIN adds "2".
            sourceTitle = ThemeUtils.getLocalizedText("CO-AXIAL") + "2"
        } else if (sourceKey.toUpperCase() == "HDMI") {
            sourceTitle = "HDMI"
        } else if (sourceKey.toUpperCase() == "CD") {
            sourceTitle = "CD"
        } else if (sourceKey.toUpperCase() == "PHONO") {
            sourceTitle = "PHONO"
        } else if (sourceKey.toUpperCase() == "ARC") {
            sourceTitle = "ARC"
        }
        return sourceTitle
    }

    /**
     * Maps the device's audio_output_type string to a label. Only "1" to "4" are known; anything
     * else, including "0" or an empty string, returns "", and the caller then hides the subtitle.
     * For "2" and "3", the result depends on DeviceProperty.isWiiMNotMiniDevice(device.project).
     * Example: "3" gives devicelist_COAX_Out when it is true and devicelist_Bluetooth when it is
     * false.
     */
    private fun getOutputLabel(device: DeviceItem, outputType: String): String {
        when (outputType) {
            "1" -> return ThemeUtils.getLocalizedText("devicelist_SPDIF")
            "2" -> return if (DeviceProperty.isWiiMNotMiniDevice(device.project)) ThemeUtils.getLocalizedText(
                "NewDeviceList_Line_Out") else ThemeUtils.getLocalizedText(
                "devicelist_Aux_Out")

            "3" -> return if (DeviceProperty.isWiiMNotMiniDevice(device.project)) ThemeUtils.getLocalizedText(
                "devicelist_COAX_Out") else ThemeUtils.getLocalizedText(
                "devicelist_Bluetooth")

            "4" -> return ThemeUtils.getLocalizedText("Phone_Jack")
            else -> return ""
        }
    }

    /**
     * Returns a fixed drawable for known service types, matched case-sensitively. A null or
     * unlisted type falls back to item.iconID. "spotify" and "Zentalia Spotify" use the unselected
     * artwork under coreA.
     */
    private fun getIconResource(item: MenuSlideItem): Int {
        val type: String? = item.type
        if (type != null) {
            // Each key must match exactly, so "Spotify" or "Deezer" fall through to item.iconID.
            // Some keys share artwork: "pandora2" uses pandora's drawable and "deezer2" uses
            // deezer's.
            when (type) {
                "spotify" -> return if (FeatureFlags.coreA) R.drawable.sourcemanage_spotify_012_unselected else R.drawable.sourcemanage_spotify_012

                "IxsaVex" -> return R.drawable.sourcemanage_sourcehome_049
                "TuneIn" -> return R.drawable.sourcemanage_sourcehome_006_selected
                "BaiduWithXiaodu" -> return R.drawable.sourcemanage_sourcehome_046_selected
                "deezer" -> return R.drawable.sourcemanage_sourcehome_024_selected
                "douban" -> return R.drawable.sourcemanage_sourcehome_007_selected
                "Calm Radio" -> return R.drawable.sourcemanage_sourcehome_050
                "baiduvoice" -> return R.drawable.sourcemanage_sourcehome_029_selected
                "search" -> return R.drawable.sourcemanage_sourcehome_001_selected
                "tfcard" -> return R.drawable.sourcemanage_home_004_selected
                "Internet Radio" -> return R.drawable.sourcemanage_sourcehome_048_selected
                "bralaVio" -> return R.drawable.sourcemanage_sourcehome_018_selected
                "pandora" -> return R.drawable.sourcemanage_sourcehome_005_selected
                "Qingtingfm" -> return R.drawable.sourcemanage_sourcehome_011_selected
                "Aldi Life Muisk" -> return R.drawable.sourcemanage_sourcehome_aldi_selected
                "light_ctrl" -> return R.drawable.icon_menu_lightctrl_pressed
                "QQFM" -> return R.drawable.sourcemanage_sourcehome_015_selected
                "plex" -> return R.drawable.sourcemanage_sourcehome_058_selected
                "Veltabex" -> return R.drawable.sourcemanage_sourcehome_022_selected
                "TiDal" -> return R.drawable.sourcemanage_sourcehome_013_selected
                "brivalor" -> return R.drawable.sourcemanage_sourcehome_057_selected
                "music" -> return R.drawable.sourcemanage_sourcehome_003_selected
                "add_musice_service" -> return R.drawable.sourcemanage_sourcehome_017_selected
                "Ximalaya" -> return R.drawable.sourcemanage_sourcehome_009_selected
                "QQPlayer" -> return R.drawable.sourcemanage_sourcehome_012_selected
                "RoonReady" -> return R.drawable.sourcemanage_sourcehome_053
                "radiode" -> return R.drawable.sourcemanage_sourcehome_025_selected
                "duerosskillsstore" -> return R.drawable.sourcemanage_sourcehome_034_selected
                "favorite" -> return R.drawable.sourcemanage_sourcehome_002_selected
                "RadioParadise" -> return R.drawable.sourcemanage_sourcehome_052
                "pandora2" -> return R.drawable.sourcemanage_sourcehome_005_selected
                "Zentalia Spotify" -> return if (FeatureFlags.coreA) R.drawable.sourcemanage_spotify_012_unselected else R.drawable.sourcemanage_spotify_012
                "tencent tvs" -> return R.drawable.sourcemanage_sourcehome_030_selected
                "deezer2" -> return R.drawable.sourcemanage_sourcehome_024_selected
                "JalsaLin" -> return R.drawable.sourcemanage_sourcehome_008_selected
                "Soundtrack" -> return R.drawable.sourcemanage_sourcehome_056
                "Rhapsody" -> return R.drawable.sourcemanage_sourcehome_016_selected
                "Amazon" -> return R.drawable.sourcemanage_sourcehome_023_selected
                "downloaded" -> return R.drawable.sourcemanage_home_005_selected
                "Sound Cloud" -> return R.drawable.sourcemanage_sourcehome_051
                else -> {}
            }
        }
        // Also reached by a listed type whose case differs and by every type the when does not
        // name, such as "Prime".
        return item.iconID
    }

    /**
     * Chooses the look of a switch-mode input row. The item type gives a mode index and a selected
     * icon, and the index is compared with MenuBarModel's currentIndex and defaultIndex. The first
     * branch handles currentIndex equal to defaultIndex, the second handles currentIndex equal to
     * this row's index, and the third handles every other case. Example: currentIndex 2,
     * defaultIndex 0 and type plm_bluetooth give itemType 2, so the second branch runs and this
     * row shows the selected Bluetooth icon and the switch icon.
     */
    private fun updateItemStyle(item: MenuSlideItem, holder: MenuSlideViewHolder) {
        val menuBarModel: MenuBarModel =
            MenuSlideManager.getInstance().menuBarModel
        val currentMode = menuBarModel.currentIndex
        val defaultMode = menuBarModel.defaultIndex
        val type: String? = item.type
        // mode index that selects this input, and its selected icon
        val itemType: Int
        val menuItemDrawableRes: Int
        // A null type is treated like an unknown type: the default index and no selected icon (0).
        if (type != null) {
            when (type) {
                "PLM_CD" -> {
                    itemType = 11
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_047_selected
                }

                "plm_ext_usb" -> {
                    itemType = 3
                    menuItemDrawableRes = R.drawable.icon_menu_usb_p
                }

                "plm_optical" -> {
                    itemType = 4
                    menuItemDrawableRes = R.drawable.icon_menu_interf_ap
                }

                "PLM_HDMI" -> {
                    itemType = 10
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_043_selected
                }

                "plm_phono" -> {
                    itemType = 16
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_049_selected
                }

                "plm_radio" -> {
                    itemType = 7
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_radio_selected
                }

                "plm_udisk" -> {
                    itemType = 9999
                    menuItemDrawableRes = R.drawable.icon_menu_usb_p
                }

                "plm_arc" -> {
                    itemType = 22
                    menuItemDrawableRes = R.drawable.selector_icon_menu_arc
                }

                "plm_rca" -> {
                    itemType = 5
                    menuItemDrawableRes =
                        if (FeatureFlags.coreA) R.drawable.icon_menu_rcaf_muzo2 else R.drawable.icon_menu_rcaf
                }

                "plm_xlr" -> {
                    itemType = 9
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_035_selected
                }

                "plm_line-in" -> {
                    itemType = 1
                    menuItemDrawableRes = R.drawable.icon_menu_interf_bp
                }

                "plm_coaxial2" -> {
                    itemType = 19
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_037_selected
                }

                "DAB" -> {
                    itemType = 17
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_radio_selected
                }

                "PLM_CLOUD_PLAY" -> {
                    // PLM_CLOUD_PLAY takes the default index as its own, so it counts as active
                    // exactly when currentIndex equals defaultIndex. The first branch handles that
                    // case directly.
                    itemType = defaultMode
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_044_default
                }

                "plm_tfcard" -> {
                    itemType = 9998
                    menuItemDrawableRes = R.drawable.icon_menu_tf_pressed
                }

                "plm_coaxial" -> {
                    itemType = 6
                    menuItemDrawableRes = R.drawable.sourcemanage_sourcehome_037_selected
                }

                "plm_bluetooth" -> {
                    itemType = 2
                    menuItemDrawableRes = R.drawable.icon_menu_bt_p
                }

                "plm_optical2" -> {
                    itemType = 18
                    menuItemDrawableRes = R.drawable.icon_menu_interf_ap
                }

                "plm_line-in2" -> {
                    itemType = 8
                    menuItemDrawableRes =
                        if (FeatureFlags.coreA) R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2 else R.drawable.sourcemanage_sourcehome_linein2_selected
                }

                else -> {
                    itemType = defaultMode
                    menuItemDrawableRes = 0
                }
            }
        } else {
            itemType = defaultMode
            menuItemDrawableRes = 0
        }
        // The check for the default mode runs first, so it wins even when an input's mapped index
        // equals defaultIndex. Example: with defaultIndex 2 and currentIndex 2, the plm_bluetooth
        // row (index 2) is drawn inactive here, and only PLM_CLOUD_PLAY gets the active look.
        if (currentMode == defaultMode) {
            // These two colours and the two drawable names are passed to
            // ThemeUtils.getDrawableOrLayered. All three branches make the same call, so the
            // difference between active and inactive rows comes from the icon, title colour and
            // switch icon.
            val bgDefaultId =
                WAApplication.sInstance.getResources().getColor(R.color.transparent)
            val bgSelectId = ThemeColors.primaryColor
            // Under the dark theme, the normal icon (item.iconID) is tinted with grayLabel through
            // applyAlphaToDrawable. If that returns null, the icon already set by bindTitleAndIcon
            // stays.
            if (FeatureFlags.darkTheme) {
                val drawable = WAApplication.sInstance.getResources().getDrawable(item.iconID)
                if (drawable != null) {
                    val wrapped = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.grayLabel)
                    if (wrapped != null) {
                        holder.iconView?.setImageDrawable(wrapped)
                    }
                }
                holder.titleView?.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.menu_choosed_none)
                )
            } else {
                holder.iconView?.setImageResource(item.iconID)
                holder.titleView?.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.menu_choosed_none)
                )

                // coreA replaces the plain icon with item.iconID tinted whitePlain and uses the
                // selected title colour. plm_rca is left out of the tint and keeps the untinted
                // icon set just above.
                if (FeatureFlags.coreA) {
                    if (type != "plm_rca") {
                        val drawable3 =
                            WAApplication.sInstance.getResources().getDrawable(item.iconID)
                        if (drawable3 != null) {
                            val wrapped3 =
                                ThemeUtils.applyAlphaToDrawable(drawable3, ThemeColors.whitePlain)
                            if (wrapped3 != null) {
                                holder.iconView?.setImageDrawable(wrapped3)
                            }
                        }
                    }

                    holder.titleView?.setTextColor(
                        MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                    )
                }
            }
            val drawable32 = ThemeUtils.getDrawableOrLayered(
                WAApplication.sInstance,
                "icon_menu_choosed_none",
                bgDefaultId,
                "icon_menu_choosed",
                bgSelectId
            )

            holder.itemView.setBackground(drawable32)
            // The switch icon is hidden first. The PLM_CLOUD_PLAY block below is the only path in
            // this branch that shows it again.
            holder.switchModeView?.visibility = View.INVISIBLE

            // In the default mode, the cloud-play row is the active one, so it gets the checked
            // switch icon and the selected icon and colours.
            if (type == "PLM_CLOUD_PLAY") {
                if (FeatureFlags.darkTheme) {
                    val moreDrawable =
                        WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_menu_plm_checked)
                    if (moreDrawable != null) {
                        // The checked drawable goes through mutateDrawable before the tint. If
                        // mutateDrawable or applyAlphaToDrawable returns null, the switch icon
                        // keeps its previous image.
                        ThemeUtils.mutateDrawable(moreDrawable)?.let {
                            holder.switchModeView?.setImageDrawable(
                                ThemeUtils.applyAlphaToDrawable(it, -0x1000000)
                            )
                        }
                    }

                    // menuItemDrawableRes is never 0 here, because only PLM_CLOUD_PLAY reaches
                    // this block and it maps to a real drawable.
                    val iconDrawable =
                        WAApplication.sInstance.getResources().getDrawable(menuItemDrawableRes)
                    if (iconDrawable != null) {
                        val tintedIcon =
                            ThemeUtils.applyAlphaToDrawable(iconDrawable, -0x1000000)
                        tintedIcon?.let {
                            holder.iconView?.setImageDrawable(it)
                        }
                    }

                    holder.titleView?.setTextColor(-0x1000000)
                    holder.titleView?.setTextColor(-0x1000000)
                    holder.switchModeView?.visibility = View.VISIBLE
                } else {
                    holder.iconView?.setImageResource(R.drawable.sourcemanage_sourcehome_044_selected)
                    holder.titleView?.setTextColor(MediaInfoHolder.resources.getColor(R.color.menu_choosed))
                    holder.switchModeView?.visibility = View.VISIBLE
                }
            }


        } else if (currentMode == itemType) {
            // This row's input is the current mode. menuItemDrawableRes is never 0 on this path,
            // because only mapped types can reach it, so getDrawable is always given a real id.
            val bgDefaultId =
                WAApplication.sInstance.getResources().getColor(R.color.transparent)
            val bgSelectId = ThemeColors.primaryColor
            if (FeatureFlags.darkTheme) {
                val moreDrawable =
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_menu_plm_checked)
                if (moreDrawable != null) {
                    ThemeUtils.mutateDrawable(moreDrawable)?.let {
                        holder.switchModeView?.setImageDrawable(
                            ThemeUtils.applyAlphaToDrawable(it, -0x1000000)
                        )
                    }
                }

                // Under the dark theme, the selected icon is tinted with the same constant colour
                // used for the title and the switch icon.
                val iconDrawable =
                    WAApplication.sInstance.getResources().getDrawable(menuItemDrawableRes)
                if (iconDrawable != null) {
                    val tintedIcon =
                        ThemeUtils.applyAlphaToDrawable(iconDrawable, -0x1000000)
                    tintedIcon?.let {
                        holder.iconView?.setImageDrawable(it)
                    }
                }

                holder.titleView?.setTextColor(-0x1000000)
                if (type == "PLM_CLOUD_PLAY") {
                    holder.iconView?.setImageResource(R.drawable.sourcemanage_sourcehome_044_default)
                    holder.titleView?.setTextColor(-0x1000000)
                    holder.switchModeView?.visibility = View.VISIBLE
                }
            } else {
                // Under the light theme, the selected icon is used as is. coreA then replaces it,
                // except for plm_rca, with item.iconID tinted whitePlain.
                holder.iconView?.setImageResource(menuItemDrawableRes)
                holder.titleView?.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                )
                if (FeatureFlags.coreA && type != "plm_rca") {
                    val drawable3 =
                        WAApplication.sInstance.getResources().getDrawable(item.iconID)
                    if (drawable3 != null) {
                        val wrapped3 =
                            ThemeUtils.applyAlphaToDrawable(drawable3, ThemeColors.whitePlain)
                        if (wrapped3 != null) {
                            holder.iconView?.setImageDrawable(wrapped3)
                        }
                    }
                }
            }

            val drawable33 = ThemeUtils.getDrawableOrLayered(
                WAApplication.sInstance,
                "icon_menu_choosed_none",
                bgDefaultId,
                "icon_menu_choosed",
                bgSelectId
            )

            holder.itemView.setBackground(drawable33)
            // The switch icon is shown for the active input under either theme.
            holder.switchModeView?.visibility = View.VISIBLE

        } else {
            // Inactive input. Under the dark theme, menuItemDrawableRes is 0 for unknown or null
            // types, so the check skips getDrawable, which would fail for id 0. The row then keeps
            // the icon that bindTitleAndIcon set.
            val bgDefaultId =
                WAApplication.sInstance.getResources().getColor(R.color.transparent)
            val bgSelectId = ThemeColors.primaryColor
            if (FeatureFlags.darkTheme) {
                if (menuItemDrawableRes != 0) {
                    val drawable = WAApplication.sInstance.getResources().getDrawable(menuItemDrawableRes)
                    if (drawable != null) {
                        val tintedIcon =
                            ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.grayLabel)
                        if (tintedIcon != null) {
                            holder.iconView?.setImageDrawable(tintedIcon)
                        }
                    }
                }
                holder.titleView?.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.menu_choosed_none)
                )
            } else {
                // Under the light theme, inactive rows go back to item.iconID, because a recycled
                // holder may still show another row's selected icon.
                holder.iconView?.setImageResource(item.iconID)
                holder.titleView?.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.menu_choosed_none)
                )

                if (FeatureFlags.coreA) {
                    if (type != "plm_rca") {
                        val drawable3 =
                            WAApplication.sInstance.getResources().getDrawable(item.iconID)
                        if (drawable3 != null) {
                            val wrapped3 =
                                ThemeUtils.applyAlphaToDrawable(drawable3, ThemeColors.whitePlain)
                            if (wrapped3 != null) {
                                holder.iconView?.setImageDrawable(wrapped3)
                            }
                        }
                    }

                    holder.titleView?.setTextColor(
                        MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                    )
                }
            }
            val drawable34 = ThemeUtils.getDrawableOrLayered(
                WAApplication.sInstance,
                "icon_menu_choosed_none",
                bgDefaultId,
                "icon_menu_choosed",
                bgSelectId
            )

            holder.itemView.setBackground(drawable34)
            // Inactive rows hide the switch icon, because a recycled holder may have shown it for
            // the active row.
            holder.switchModeView?.visibility = View.INVISIBLE


        }
    }

    /**
     * The lambda captures position and item at bind time, but reads itemClickListener only when
     * clicked. If the list changes without a rebind, a click reports the old position and item.
     */
    private fun bindClickListener(
        position: Int,
        item: MenuSlideItem,
        viewHolder: MenuSlideViewHolder?,
    ) {
        if (viewHolder != null && viewHolder.itemView != null) viewHolder.itemView.setOnClickListener(
            View.OnClickListener { v: View? ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(position, item)
                }
            })
    }

    /**
     * Sets the plain icon and title. Later styling steps may replace the icon, and if they cannot,
     * this one stays.
     */
    private fun bindTitleAndIcon(item: MenuSlideItem, viewHolder: MenuSlideViewHolder) {
        viewHolder.iconView?.setImageResource(item.iconID)
        viewHolder.titleView?.setText(item.title)
    }

    /**
     * Runs on every bind of the library row. It creates a new LibraryAdapter and layout manager,
     * so the nested list is fully reset each time. When TabletUtils.x() returns true, the items
     * are laid out in a horizontal line; otherwise they use a 3-column grid. The title is always
     * the localized My library text in whitePlain.
     */
    fun bindLibraryHolder(viewHolder: LibraryViewHolder) {
        viewHolder.titleView?.setText(ThemeUtils.getLocalizedText("NewContent_My_library"))
        viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)
        val adapter = LibraryAdapter(libraryClickListener)
        val layoutManager =
            if (TabletUtils.x()) LinearLayoutManager(MediaInfoHolder.appContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            } else {
                GridLayoutManager(MediaInfoHolder.appContext, 3)
            }
        viewHolder.libraryRecycler?.layoutManager = layoutManager
        viewHolder.libraryRecycler?.adapter = adapter
        // libraryItems may be null when newLayout is off or items was set to null. What the nested
        // adapter does with null is up to setItems.
        adapter.setItems(libraryItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * A null list returns without binding anything, but a position outside the list still throws
     * from get. Each branch sets only the views it uses. Views it skips keep the values from an
     * earlier bind of the same layout.
     */
    fun bindMenuItem(viewHolder: MenuSlideViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        // The bottom split row has nothing to bind; its layout is shown as inflated.
        if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT) {
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
            // Only the colour is set; this row's text comes from its layout.
            viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEARCH_ITEM) {
            // The search row tints the existing backgrounds of the layout and the icon, with
            // alphas of 0.1 and 0.8 on whitePlain. It always shows the localized Search text in
            // place of item.title.
            viewHolder.layout?.background
                ?.setTint(ThemeUtils.withAlpha(0.1f, ThemeColors.whitePlain))
            bindClickListener(position, item, viewHolder)
            viewHolder.iconView?.background
                ?.setTint(ThemeUtils.withAlpha(0.8f, ThemeColors.whitePlain))
            viewHolder.titleView?.setTextColor(ThemeUtils.withAlpha(0.6f, ThemeColors.whitePlain))
            viewHolder.titleView?.setText(ThemeUtils.getLocalizedText("search_Search"))
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
            // The order matters: each step overrides the one before it. bindTitleAndIcon sets the
            // plain icon, applySelectionStyle sets skins and padding, and updateItemStyle sets the
            // final icon, colours, background and switch icon.
            bindClickListener(position, item, viewHolder)
            bindTitleAndIcon(item, viewHolder)
            applySelectionStyle(item, position, viewHolder.itemView, viewHolder)
            updateItemStyle(item, viewHolder)
        } else {
            if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP ||
                item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_COMING_SOON
            ) {
                // Separator and coming-soon rows also use iconID as the icon's background, so the
                // same image sits behind the icon.
                bindTitleAndIcon(item, viewHolder)
                viewHolder.iconView?.setBackgroundResource(item.iconID)
            } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP || item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM
            ) {
                // Box top and bottom rows drop the background under newLayout. Otherwise they tint
                // their existing background with whitePlain at alpha 0.04.
                if (FeatureFlags.newLayout) {
                    viewHolder.layout?.background = null
                } else {
                    viewHolder.layout?.background
                        ?.setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
                }
            } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE) {
                // Box title row: the title comes from the item and is drawn in whitePlain.
                viewHolder.titleView?.setText(item.title)
                viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)

                viewHolder.topTitleRightView?.apply {
                    visibility = View.GONE
                    setTextColor(ThemeColors.accentTertiary)
                    text = "Manage"
                    setOnClickListener {
                        // Reports item.type, which may be null, to the listener set at click time.
                        manageListener?.onManageSelected(item.type)
                    }
                }

                // Under newLayout, the layout keeps the background it was inflated with.
                if (FeatureFlags.newLayout) {

                } else {
                    viewHolder.layout?.setBackgroundColor(
                        ThemeUtils.withAlpha(
                            0.04f,
                            ThemeColors.whitePlain
                        )
                    )
                }

            } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {

                // The nested input list is filled by AudioInputListAdapter.bindTo, using the
                // fragment given at construction and the current deviceSourceListener. Set the
                // listener before this row binds.
                val device = WAApplication.sInstance.currentDevice
                AudioInputListAdapter.bindTo(
                    fragment,
                    device,
                    viewHolder.deviceSourceRecycler,
                    item.devicesources,
                    deviceSourceListener
                )

                // The device-source container drops its background under newLayout. Otherwise it
                // uses a flat whitePlain fill at alpha 0.04.
                if (FeatureFlags.newLayout) {
                    viewHolder.layout?.background = null
                } else {
                    viewHolder.layout?.setBackgroundColor(
                        ThemeUtils.withAlpha(
                            0.04f,
                            ThemeColors.whitePlain
                        )
                    )
                }

            } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE) {

                // Manage title row: unlike the box title row, the Manage button here is shown,
                // outlined and localized.
                viewHolder.titleView?.setText(item.title)
                viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)

                viewHolder.topTitleRightView?.apply {
                    // The stroke sizes come from the width_1 and width_12 dimension resources.
                    // getDimension returns pixels as a float, and toInt cuts off the fraction.
                    val background = GradientBuilder()
                        .withStroke(
                            WAApplication.sResources.getDimension(R.dimen.width_1)
                                .toInt(),
                            ThemeUtils.withAlpha(0.3f, ThemeColors.whitePlain),
                            WAApplication.sResources.getDimension(R.dimen.width_12).toInt(),
                            false,
                            Color.WHITE,
                            255
                        )
                    setTextColor(ThemeColors.whitePlain)
                    text = ThemeUtils.getLocalizedText("content_Manage")
                    visibility = View.VISIBLE
                    setBackground(background)
                    setOnClickListener {
                        // Like the box title row, this reports item.type to whichever manage
                        // listener is set when the button is tapped.
                        manageListener?.onManageSelected(item.type)
                    }
                }

                if (FeatureFlags.newLayout) {
                    viewHolder.layout?.background = null
                } else {
                    viewHolder.layout?.setBackgroundColor(
                        ThemeUtils.withAlpha(
                            0.04f,
                            ThemeColors.whitePlain
                        )
                    )
                }

            } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT) {

                // The audio output row reads the device each time it binds, so it shows the
                // current device's source and output.
                val device = WAApplication.sInstance.currentDevice
                viewHolder.layout?.background = createAudioOutputBackground()

                // With no current device, the layout is hidden and the labels are left as they
                // were.
                if (device == null) {
                    viewHolder.layout?.visibility = View.GONE
                } else {
                    viewHolder.layout?.visibility = View.VISIBLE
                    viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)
                    // A missing play medium, when devInfoExt is null or returns no medium, is
                    // treated as an unknown key. An empty label, as produced by an unknown key,
                    // is shown as "Wi-Fi".
                    val sourceKey = device.devInfoExt?.getDlnaPlayMedium()
                    var sourceTitle = getSourceLabel(device, sourceKey ?: "")
                    if (TextUtils.isEmpty(sourceTitle)) {
                        sourceTitle = "Wi-Fi"
                    }
                    viewHolder.titleView?.setText(
                        ThemeUtils.getLocalizedText("Audio source:") + " " + sourceTitle
                    )

                    val outputType = device.devStatus.audio_output_type
                    // Example: audio_output_type "1" gives the localized SPDIF label and shows the
                    // subtitle. "0" gives "", which hides the subtitle.
                    var outputTitle = getOutputLabel(device, outputType)
                    if (TextUtils.isEmpty(outputTitle)) {
                        viewHolder.subtitleView?.setTextColor(ThemeColors.whitePlain)
                        viewHolder.subtitleView?.setText(
                            ThemeUtils.getLocalizedText("Audio output:") + " " + outputTitle
                        )
                        viewHolder.subtitleView?.visibility = View.GONE

                    } else {
                        viewHolder.subtitleView?.setTextColor(ThemeColors.whitePlain)
                        viewHolder.subtitleView?.setText(
                            ThemeUtils.getLocalizedText("Audio output:") + " " + outputTitle
                        )
                        viewHolder.subtitleView?.visibility = View.VISIBLE
                    }
                }
            } else {
                // Covers the groups not handled above: new preset titles, title rows with the
                // device name, and ordinary rows, including TYPE_LIGHT_RECENTLY_PRESET.
                if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
                    viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)
                } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_NEW_PRESET_TOP_TITLE) {
                    // The preset title row has a See All button that reports item.type to the
                    // see-all listener set at click time.
                    viewHolder.titleView?.setText(item.title)
                    viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)

                    viewHolder.layout?.setBackgroundColor(
                        ThemeUtils.withAlpha(
                            0.04f,
                            ThemeColors.whitePlain
                        )
                    )

                    // The See All button uses the same stroke as the Manage button, with the
                    // localized search_See_All text.
                    viewHolder.topTitleRightView?.apply {
                        val background = GradientBuilder()
                            .withStroke(
                                WAApplication.sResources.getDimension(R.dimen.width_1)
                                    .toInt(),
                                ThemeUtils.withAlpha(0.3f, ThemeColors.whitePlain),
                                WAApplication.sResources.getDimension(R.dimen.width_12).toInt(),
                                false,
                                Color.WHITE,
                                255
                            )
                        setTextColor(ThemeColors.whitePlain)
                        text = ThemeUtils.getLocalizedText("search_See_All")
                        setBackground(background)
                        visibility = View.VISIBLE
                        setOnClickListener {
                            seeAllListener?.onSeeAllSelected(item.type)
                        }
                    }

                } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE_NEW) {
                    viewHolder.titleView?.setText(item.title)
                    viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)

                    // The subtitle shows "on " followed by the device name only when a device
                    // exists. Otherwise it keeps whatever text it had.
                    val device = WAApplication.sInstance.currentDevice
                    device?.let {
                        viewHolder.subtitleView?.apply {
                            text = "on ${it.Name}"
                            setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
                        }
                    }

                } else {
                    // Ordinary service row: click handler, title and plain icon first, then
                    // styling that depends on the flags.
                    bindClickListener(position, item, viewHolder)
                    bindTitleAndIcon(item, viewHolder)

                    // The coreI layout shows a subtitle chosen by type, a more icon and flat
                    // backgrounds, and does not use selectedPosition.
                    if (FeatureFlags.coreI) {
                        viewHolder.betaTipsView?.visibility = View.GONE

                        if (item.type == "favorite") {

                            viewHolder.subtitleView?.visibility = View.VISIBLE

                            // Only counts above 1 use the plural word. Example: 5 gives "5 " plus
                            // content__Songs, while 1 and 0 both use content__Song.
                            val subTitle =
                                item.counts.toString() + " " + if (item.counts > 1) {
                                    ThemeUtils.getLocalizedText("content__Songs")
                                } else {
                                    ThemeUtils.getLocalizedText("content__Song")
                                }

                            viewHolder.subtitleView?.text = subTitle
                            viewHolder.subtitleView?.setTextColor(ThemeColors.silverGray)

                        } else if (item.type == "ChromeCast") {

                            val device = WAApplication.sInstance.currentDevice
                            // The subtitle is shown only when a device exists and its cast_enable
                            // is exactly 1. The text "Enabled" is a literal, not a localized
                            // string.
                            if (device != null && device.devStatus.cast_enable == 1) {
                                viewHolder.subtitleView?.visibility = View.VISIBLE
                                viewHolder.subtitleView?.text = "Enabled"
                            } else {
                                viewHolder.subtitleView?.visibility = View.GONE
                                viewHolder.subtitleView?.text = ""
                            }

                        } else {

                            // Other types show item.userName as the subtitle and hide it when the
                            // name is null or empty.
                            if (item.userName == null || item.userName.isEmpty()) {
                                viewHolder.subtitleView?.visibility = View.GONE
                            } else {
                                viewHolder.subtitleView?.visibility = View.VISIBLE
                                viewHolder.subtitleView?.text = item.userName
                            }

                        }

                        // The more icon is the settings drawable with whitePlain at alpha 0.3, or
                        // icon_browse_more under newLayout. If the result is null, the previous
                        // image stays.
                        viewHolder.moreView?.apply {
                            visibility = View.VISIBLE
                            var alphaTint =
                                ThemeUtils.getDrawableWithAlpha(
                                    "devicelist_settings_more_default",
                                    ThemeUtils.withAlpha(0.3f, ThemeColors.whitePlain)
                                )
                            if (FeatureFlags.newLayout) {
                                alphaTint = ThemeUtils.getDrawable3("icon_browse_more")
                            }
                            alphaTint?.let {
                                this.setImageDrawable(it)
                            }
                        }

                        viewHolder.titleView?.setTextColor(ThemeColors.whitePlain)
                        // newLayout removes the backgrounds of the layout and the split view.
                        // Otherwise both get whitePlain at alpha 0.04.
                        if (FeatureFlags.newLayout) {
                            viewHolder.layout?.background = null
                            viewHolder.splitView?.background = null
                        } else {
                            viewHolder.layout?.setBackgroundColor(
                                ThemeUtils.withAlpha(
                                    0.04f,
                                    ThemeColors.whitePlain
                                )
                            )
                            viewHolder.splitView?.setBackgroundColor(
                                ThemeUtils.withAlpha(
                                    0.04f,
                                    ThemeColors.whitePlain
                                )
                            )
                        }


                    } else {
                        // Non-coreI rows are styled by whether this position equals
                        // selectedPosition.
                        if (selectedPosition == position) {
                            val type = item.type
                            val draRes = getIconResource(item)
                            // Rows other than spotify, deezer and Prime get the drawable from
                            // getIconResource, tinted only under the dark theme. Those three get
                            // their image set without a tint.
                            if (type != "spotify" && type != "deezer" && type != "Prime") {
                                val drawable = WAApplication.sInstance.getResources()
                                    .getDrawable(draRes)
                                val selBg =
                                    WAApplication.sInstance.getResources()
                                        .getDrawable(R.drawable.icon_menu_choosed)
                                // The selected background is icon_menu_choosed tinted with
                                // primaryColor. If tintDrawable returns null, the untinted
                                // drawable is used. Under coreA, the layout background is not
                                // touched.
                                val selBg2 = ThemeUtils.tintDrawable(
                                    WAApplication.sInstance,
                                    selBg, ThemeColors.primaryColor
                                )
                                viewHolder.titleView?.setTextColor(
                                    MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                                )
                                // Under the dark theme, the selected icon and title use a constant
                                // colour instead of menu_choosed.
                                if (FeatureFlags.darkTheme) {
                                    if (drawable != null) {
                                        val tintedIcon =
                                            ThemeUtils.applyAlphaToDrawable(
                                                drawable,
                                                Color.parseColor("#000000")
                                            )
                                        if (tintedIcon != null) {
                                            viewHolder.iconView?.setImageDrawable(
                                                tintedIcon
                                            )
                                        }
                                    }
                                    viewHolder.titleView?.setTextColor(Color.BLACK)
                                } else {
                                    viewHolder.iconView?.setImageDrawable(drawable)
                                }

                                if (FeatureFlags.coreA) {
                                } else {
                                    if (selBg2 != null) {
                                        viewHolder.layout?.setBackgroundDrawable(selBg2)
                                    } else {
                                        viewHolder.layout?.setBackgroundDrawable(selBg)
                                    }
                                }


                            } else {
                                // The three types without a tint get their image directly from the
                                // resource id. Only the title colour depends on the theme.
                                viewHolder.iconView?.setImageResource(draRes)

                                val selBg =
                                    WAApplication.sInstance.getResources()
                                        .getDrawable(R.drawable.icon_menu_choosed)
                                val selBg2 = ThemeUtils.tintDrawable(
                                    WAApplication.sInstance,
                                    selBg, ThemeColors.primaryColor
                                )

                                if (FeatureFlags.darkTheme) {
                                    viewHolder.titleView?.setTextColor(Color.BLACK)
                                } else {
                                    viewHolder.titleView?.setTextColor(
                                        MediaInfoHolder.resources
                                            .getColor(R.color.menu_choosed)
                                    )
                                }

                                if (FeatureFlags.coreA) {
                                } else {
                                    if (selBg2 != null) {
                                        viewHolder.layout?.setBackgroundDrawable(selBg2)
                                    } else {
                                        viewHolder.layout?.background = selBg
                                    }
                                }

                            }
                        } else {

                            // The icon for unselected rows also starts from getIconResource. For
                            // spotify, the choice here depends on darkTheme, which replaces
                            // getIconResource's coreA choice. The deezer override matches what
                            // getIconResource already returns, and Prime keeps item.iconID.
                            val type = item.type
                            var draRes = getIconResource(item)

                            if (type == "spotify" || type == "deezer" || type == "Prime") {
                                if (type == "spotify") {
                                    draRes = if (FeatureFlags.darkTheme) {
                                        R.drawable.sourcemanage_spotify_012_unselected
                                    } else {
                                        R.drawable.icon_browse_muzo2_spotify
                                    }
                                } else if (type == "deezer") {
                                    draRes = R.drawable.sourcemanage_sourcehome_024_selected
                                }
                                // Unselected rows use the select_icon_menu_choosed background and
                                // menu_choosed_none text. coreA then sets the title colour to
                                // menu_choosed.
                                viewHolder.layout?.setBackgroundResource(R.drawable.select_icon_menu_choosed)
                                viewHolder.iconView?.setImageResource(draRes)

                                viewHolder.titleView?.setTextColor(
                                    MediaInfoHolder.resources
                                        .getColor(R.color.menu_choosed_none)
                                )

                                if (FeatureFlags.coreA) {
                                    viewHolder.titleView?.setTextColor(
                                        MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                                    )
                                }

                            } else {
                                // The other unselected rows load their drawable first. Under the
                                // dark theme it is tinted with grayLabel, and if the tint fails
                                // the earlier icon stays. Under the light theme it is set as is.
                                val drawable = WAApplication.sInstance.getResources()
                                    .getDrawable(draRes)

                                viewHolder.layout?.setBackgroundResource(R.drawable.select_icon_menu_choosed)
                                viewHolder.titleView?.setTextColor(
                                    MediaInfoHolder.resources
                                        .getColor(R.color.menu_choosed_none)
                                )

                                if (FeatureFlags.coreA) {
                                    viewHolder.titleView?.setTextColor(
                                        MediaInfoHolder.resources.getColor(R.color.menu_choosed)
                                    )
                                }

                                if (FeatureFlags.darkTheme) {
                                    if (drawable != null) {
                                        val drawable2 =
                                            ThemeUtils.applyAlphaToDrawable(
                                                drawable,
                                                ThemeColors.grayLabel
                                            )
                                        if (drawable2 != null) {
                                            viewHolder.iconView?.setImageDrawable(
                                                drawable2
                                            )
                                        }
                                    }
                                } else {
                                    viewHolder.iconView?.setImageDrawable(drawable)
                                }
                            }
                        }

                        // Under coreA, every row except add_musice_service shows the more icon, a
                        // settings drawable tinted whitePlain.
                        if (FeatureFlags.coreA) {
                            if (item.type == "add_musice_service") {
                                viewHolder.moreView?.visibility = View.GONE
                            } else {
                                viewHolder.moreView?.visibility = View.VISIBLE
                                val moreDrawable = ThemeUtils.getDrawableWithAlpha(
                                    "devicelist_settings_more_default",
                                    ThemeColors.whitePlain
                                )
                                moreDrawable?.let {
                                    viewHolder.moreView?.setImageDrawable(it)
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns a layout resource id, which onCreateViewHolder inflates directly. newLayout and
     * coreI are read on each call. Example: TYPE_BOX_TOP_TITLE with newLayout gives
     * item_menu_slide_type_title, and without it gives item_menu_slide_box_top_title.
     */
    override fun getItemViewType(position: Int): Int {
        val item: MenuSlideItem = items?.get(position) ?: return R.layout.item_menu_slide
        if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
            return R.layout.item_menu_slide_top_title
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEARCH_ITEM) {
            return R.layout.item_menu_slide_search
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
            return R.layout.item_menu_slide_switchmode
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP ||
            item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_COMING_SOON
        ) {
            return R.layout.item_menu_slide_sperator
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP) {
            return R.layout.item_menu_slide_box_top
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM) {
            return R.layout.item_menu_slide_box_bottom
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE) {
            return if (FeatureFlags.newLayout) R.layout.item_menu_slide_type_title else R.layout.item_menu_slide_box_top_title
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
            return if (FeatureFlags.newLayout) R.layout.view_menu_slide_device_source_new else R.layout.view_menu_slide_device_source
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT) {
            return R.layout.item_menu_slide_bottom
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE) {
            return if (FeatureFlags.newLayout) R.layout.item_menu_slide_box_top_title_more_new else R.layout.item_menu_slide_box_top_title_more
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT) {
            return R.layout.item_audio_output_info
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_LIGHT_RECENTLY_PRESET) {
            return R.layout.item_menu_slide
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_NEW_PRESET_TOP_TITLE) {
            // The new preset title reuses the non-newLayout manage-title layout whatever the flag
            // says.
            return R.layout.item_menu_slide_box_top_title_more
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_NEW_LIBRARY) {
            // This id is the only one onCreateViewHolder turns into a LibraryViewHolder.
            return R.layout.item_browse_new_libray
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE_NEW) {
            return R.layout.item_menu_slide_type_title_subtitle
        } else {
            // Any group not listed above, including TYPE_LIGHT_RECENTLY_PRESET, gets the plain row
            // layout. Under coreI it gets the muzo2 layout, or its new variant under newLayout.
            return if (FeatureFlags.coreI) {
                if (FeatureFlags.newLayout) R.layout.item_menu_slide_muzo2_new else R.layout.item_menu_slide_muzo2
            } else R.layout.item_menu_slide
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return if (items != null) items!!.size else 0
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was chosen from the view type in onCreateViewHolder, so library rows
        // never reach bindMenuItem.
        if (holder is MenuSlideViewHolder) {
            bindMenuItem(holder, position)
        } else if (holder is LibraryViewHolder) {
            bindLibraryHolder(holder)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with MediaInfoHolder.appContext, not parent.context, and with attachToRoot
        // false, because RecyclerView attaches the view itself.
        val view =
            LayoutInflater.from(MediaInfoHolder.appContext).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_browse_new_libray) {
            LibraryViewHolder(view)
        } else {
            MenuSlideViewHolder(view)
        }
    }

    /**
     * Read when the device-source container row binds, so setting it later reaches that row only
     * after it binds again.
     */
    fun setDeviceSourceListener(deviceSourceListener: OnDeviceSourceListener?) {
        this.deviceSourceListener = deviceSourceListener
    }

    fun setMenuListener(menuListener: OnMenuSlideListener?) {
        this.menuListener = menuListener
    }

    /**
     * Used by the Manage buttons; read when a button is tapped.
     */
    fun setOnManageListener(manageListener: OnManageListener?) {
        this.manageListener = manageListener
    }

    /**
     * Used by the See All button on new preset title rows; read when it is tapped.
     */
    fun setSeeAllListener(seeAllListener: OnSeeAllListener?) {
        this.seeAllListener = seeAllListener
    }

    /**
     * Gets the bound position and item for plain, search and switch-mode rows.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: MenuSlideItem)
    }

    interface OnMenuSlideListener

    /**
     * Gets the type of the title row whose See All button was tapped; it may be null.
     */
    interface OnSeeAllListener {
        fun onSeeAllSelected(type: String?)
    }

    /**
     * Gets the type of the title row whose Manage button was tapped; it may be null.
     */
    interface OnManageListener {
        fun onManageSelected(type: String?)
    }

    /**
     * Handed to AudioInputListAdapter.bindTo for the nested device-source list.
     */
    fun interface OnDeviceSourceListener {
        fun onSourceSelected(source: String)
    }

    /**
     * Handed to LibraryAdapter for the items in the library row.
     */
    fun interface OnLibraryItemClickListener {
        fun onItemSelected(`object`: MenuSlideItem)
    }

    /**
     * One holder class serves every non-library layout. Each layout has only some of these ids, so
     * every lookup is nullable and every bind step goes through a safe call. The lookups run once,
     * when the holder is created.
     */
    class MenuSlideViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        val iconView: ImageView? = item.findViewById(R.id.vicon)
        val titleView: TextView? = item.findViewById(R.id.vtitle)
        val moreView: ImageView? = item.findViewById(R.id.vmore)
        val splitView: View? = item.findViewById(R.id.vspilt)
        val switchModeView: ImageView? = item.findViewById(R.id.vswitchmode)
        val layout: RelativeLayout? = item.findViewById(R.id.vlayout)
        val subtitleView: TextView? = item.findViewById(R.id.vsubtitle)
        val topTitleRightView: TextView? = item.findViewById(R.id.browse_box_top_title_r_tv)
        val betaTipsView: TextView? = item.findViewById(R.id.beta_tips)
        val deviceSourceRecycler: RecyclerView? = item.findViewById(R.id.device_source_rv)
        private val presetRecycler: RecyclerView? = item.findViewById(R.id.rv_preset)
        private val presetLayout: RelativeLayout? = item.findViewById(R.id.rl_preset)

    }

    /**
     * Holder for item_browse_new_libray, with its title and the nested recycler that
     * bindLibraryHolder fills.
     */
    class LibraryViewHolder(itemview: View) :
        RecyclerView.ViewHolder(itemview) {
        val titleView: TextView? = itemview.findViewById(R.id.vtitle)
        val libraryRecycler: RecyclerView? = itemview.findViewById(R.id.rv_library)
    }

    /**
     * The fragment field has no initializer, so it must be assigned here from the constructor
     * argument before any bind can pass it to AudioInputListAdapter.bindTo.
     */
    init {
        this.fragment = fragment
    }
}
