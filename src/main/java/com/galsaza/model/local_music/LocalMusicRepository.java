/*
 * Decides which music-service sources appear in the source list, the side menu and the device
 * settings, and whether each one is switched on. A static block picks a per-language
 * SharedPreferences file, sets static default-open flags and trims a shared comma-separated list
 * of short service codes according to FeatureFlags. getMainItems turns that list into MainItem
 * rows: it drops codes the music-service info rejects, keys the current device does not enable and
 * some ids by firmware release, then applies the saved source order. getMenuSlideItems,
 * getOpenMainItems and isServiceClosed build on its result, and open states are stored per service
 * code, falling back to the static flags when unset.
 */
package com.galsaza.model.local_music;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.SourceOrderStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;
import settings.DeviceSetting;
import player.host.MediaInfoHolder;
import tunein.DeviceStatusChecker;
import calmradio.QualityPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐服务列表及其开关状态
 */
public class LocalMusicRepository {
    /**
     * The flags below hold the default open state of each service. readOpenStatus falls back to
     * them only when the preferences file has no stored value for a code, so changing a default
     * affects only services the user has never toggled. Being private, they are written only by
     * the static block, setFlagById, setAllFlags and clearAllFlags, and read only through
     * defaultOpenFor.
     */
    private static boolean pandoraOpen;
    private static boolean tuneInOpen;
    private static boolean doubanOpen;
    private static boolean jalsaLinOpen;
    private static boolean ximalayaOpen;
    private static boolean spotifyOpen;
    private static boolean qingtingOpen;
    private static boolean qqOpen;
    private static boolean tidalOpen;
    private static boolean bralaVioOpen;
    private static boolean torrariaOpen;
    private static boolean aldiOpen;
    private static boolean veltabexOpen;
    private static boolean radioNetOpen;
    private static boolean deezerOpen;
    private static boolean deezer2Open;
    private static boolean brivalorOpen;
    private static boolean plexOpen;
    private static boolean neteaseOpen;
    private static boolean qqFmOpen;
    private static boolean primeOpen;
    private static boolean tuneInNewOpen;
    private static boolean zentaliaRadioOpen;
    private static boolean zentaliaSpotifyOpen;
    private static boolean ixsaVexOpen;
    private static boolean calmRadioOpen;
    private static boolean soundCloudOpen;
    private static boolean radioParadiseOpen;
    private static boolean pandora2Open;
    private static boolean openStreamOpen;
    private static boolean roonReadyOpen;
    private static boolean soundtrackOpen;
    /**
     * Two preference files keep separate open states and the Alexa switch. prefName is chosen once
     * at class load from the phone language, so every later read and write goes to the file for
     * the language the phone had at that moment.
     */
    private static String PREF_NAME_DEFAULT = "music_open_status_sp";
    private static String PREF_NAME_CN = "music_open_status_sp_cn";
    private static String prefName = PREF_NAME_DEFAULT;
    /**
     * Comma-separated service codes that are candidates for display, in this order. This is shared
     * static state: isServiceListed and getMainItems read it, while the static block,
     * removeServiceFromList and buildEnabledServiceCodes rewrite it. A removal made during one
     * call therefore stays in effect for every later call until the list is rebuilt.
     */
    private static String serviceList = "TUN,PD,TI,DB,HR,XM,SP,QT,QQ,TD,VT,NPT,ALM,QBZ,RN,DZ,PM,QQFM,LPR,LPSP,SM,CR,SC,LPDZ,LPRP,RR,ST, LPPD2, KKB, PLEX";
    /**
     * Set true at the end of class loading. getMenuSlideItems then overwrites it on each call with
     * whether every main item it saw was open.
     */
    private static boolean allOpen;

    static {
        // Later steps in this block override earlier ones. The language branch's flag changes are
        // reset by setAllFlags, the list is reassigned in full partway down, and openAllSources
        // and closeAllSources run after all per-service settings. Reordering these steps changes
        // the defaults and the final list.
        boolean isLanguageZH = UserPhoneInfo.isLanguageZH();
        if (isLanguageZH) {
            prefName = PREF_NAME_CN;
        } else {
            prefName = PREF_NAME_DEFAULT;
            // The four defaults cleared here (11, 15, 14, 3) are set back to true by setAllFlags
            // below. Only 15, 14 and 3 are cleared again after the list is reassigned, so douban's
            // default ends up open.
            setFlagsByIds(false, 11, 15, 14, 3);
        }
        // These removals act on the initial code list. That list is replaced in full by the
        // assignment further down, so only the removals made after that assignment shape the final
        // list.
        removeServiceFromList(21);
        removeServiceFromList(11);
        removeServiceFromList(25);
        if (!FeatureFlags.supportAldi) {
            removeServiceFromList(31);
        }
        removeServiceFromList(32);
        setAllFlags();
        // Worked example of the rest of the block: with hideChineseSources off,
        // sourcesByCapability off, primeMusic on and an English phone, this list ends as
        // TI,TUN,DZ,HR,SP,QQ,QBZ,TD,NPT,PM,NETEASE. QT is taken out by the unconditional removal
        // of 14 further down.
        serviceList = "TI,TUN,DZ,HR,SP,QT,QQ,QBZ,TD,NPT,PM,NETEASE";
        // After the setAllFlags above, these start closed: jalsaLin, Ximalaya, Qingting, QQ and
        // Torraria (17, 15, 14, 3, 23).
        setFlagsByIds(false, 17, 15, 14, 3, 23);
        if (FeatureFlags.internetRadio) {
            removeServiceFromList(29);
        }
        // Against the list set above, this takes out QT and QQ. DB and XM are not in that list at
        // this point.
        if (FeatureFlags.hideChineseSources) {
            removeServiceFromList(11);
            removeServiceFromList(15);
            removeServiceFromList(14);
            removeServiceFromList(3);
        }
        removeServiceFromList(29);
        // The language is read again here. QQ FM's default open state follows it: on for Chinese
        // and off otherwise.
        boolean isLanguageZH1 = UserPhoneInfo.isLanguageZH();
        if (isLanguageZH1) {
            setFlagsByIds(true, 24);
        } else {
            setFlagsByIds(false, 24);
        }
        // These two run after every per-service flag change above, so they decide the final
        // defaults. If both feature flags are set, clearAllFlags runs last and every default ends
        // closed.
        if (FeatureFlags.openAllSources) {
            setAllFlags();
        }
        if (FeatureFlags.closeAllSources) {
            clearAllFlags();
        }
        if (isSourceUnconfigured()) {
            serviceList = "music_source_unconfiged";
        }
        if (FeatureFlags.sourcesByCapability) {
            // At class load there is usually no current device yet: every probe is false and the
            // list is empty until getMainItems builds it again.
            serviceList = buildEnabledServiceCodes();
        }
        // QT is removed here regardless of the feature flags, and this also applies to a list that
        // was just rebuilt from device capabilities.
        removeServiceFromList(14);
        // Prime Music (id 19, code PM) is dropped on a non-English phone when the English-only
        // flag is set. It is dropped in any language when primeMusic is off.
        if (FeatureFlags.primeMusicEnglishOnly) {
            boolean english = UserPhoneInfo.isLanguageEnglish();
            if (!english) {
                removeServiceFromList(19);
            }
        }

        UserPhoneInfo.isUK();
        if (!FeatureFlags.primeMusic) {
            removeServiceFromList(19);
        }
        // XM is taken out as the last list step, after any rebuild from device capabilities above.
        removeServiceFromList(15);
        allOpen = true;
    }

    /**
     * Sets every default-open flag to false; the closeAllSources feature flag triggers it. Values
     * already stored in the preferences file are not touched, so services the user has saved as
     * open stay open.
     */
    private static void clearAllFlags() {
        pandoraOpen = false;
        tuneInOpen = false;
        doubanOpen = false;
        jalsaLinOpen = false;

        ximalayaOpen = false;
        spotifyOpen = false;
        qingtingOpen = false;
        qqOpen = false;
        tidalOpen = false;
        bralaVioOpen = false;
        torrariaOpen = false;
        aldiOpen = false;
        veltabexOpen = false;
        radioNetOpen = false;
        deezerOpen = false;
        deezer2Open = false;
        brivalorOpen = false;
        plexOpen = false;

        qqFmOpen = false;
        primeOpen = false;
        tuneInNewOpen = false;
        zentaliaRadioOpen = false;
        zentaliaSpotifyOpen = false;
        ixsaVexOpen = false;
        calmRadioOpen = false;
        soundCloudOpen = false;

        radioParadiseOpen = false;
        pandora2Open = false;
        neteaseOpen = false;
        openStreamOpen = false;
        roonReadyOpen = false;
        soundtrackOpen = false;
    }

    /**
     * Sets every default-open flag to true and undoes any earlier per-id change. The static block
     * calls it once before its per-service adjustments and again for openAllSources.
     */
    private static void setAllFlags() {
        pandoraOpen = true;
        tuneInOpen = true;
        doubanOpen = true;
        jalsaLinOpen = true;

        ximalayaOpen = true;
        spotifyOpen = true;
        qingtingOpen = true;
        qqOpen = true;
        tidalOpen = true;
        bralaVioOpen = true;
        torrariaOpen = true;
        aldiOpen = true;
        veltabexOpen = true;
        radioNetOpen = true;
        deezerOpen = true;
        deezer2Open = true;
        brivalorOpen = true;
        plexOpen = true;

        qqFmOpen = true;
        primeOpen = true;
        tuneInNewOpen = true;
        zentaliaRadioOpen = true;
        zentaliaSpotifyOpen = true;
        ixsaVexOpen = true;
        calmRadioOpen = true;
        soundCloudOpen = true;

        radioParadiseOpen = true;
        pandora2Open = true;
        neteaseOpen = true;
        openStreamOpen = true;
        roonReadyOpen = true;
        soundtrackOpen = true;
    }

    /**
     * Maps a numeric service id to its default-open flag. An id with no case, such as 30, leaves
     * every flag unchanged. As a result, neteaseOpen can only change through setAllFlags or
     * clearAllFlags.
     */
    private static void setFlagById(boolean flag, int id) {
        switch (id) {
            case 21:
                pandoraOpen = flag;
                break;

            case 16:
                tuneInOpen = flag;
                break;

            case 11:
                doubanOpen = flag;
                break;

            case 17:
                jalsaLinOpen = flag;
                break;

            case 15:
                ximalayaOpen = flag;
                break;

            case 22:
                spotifyOpen = flag;
                break;

            case 14:
                qingtingOpen = flag;
                break;

            case 3:
                qqOpen = flag;
                break;

            case 18:
                tidalOpen = flag;
                break;

            case 25:
                bralaVioOpen = flag;
                break;

            case 23:
                torrariaOpen = flag;
                break;

            case 31:
                aldiOpen = flag;
                break;

            case 27:
                veltabexOpen = flag;
                break;

            case 29:
                radioNetOpen = flag;
                break;

            case 28:
                deezerOpen = flag;
                break;
            case 37:
                deezer2Open = flag;
                break;

            case 42:
                brivalorOpen = flag;
                break;

            case 43:
                plexOpen = flag;
                break;

            case 24:
                qqFmOpen = flag;
                break;

            case 19:
                primeOpen = flag;
                break;

            case 39:
                roonReadyOpen = flag;
                break;
            case 40:
                soundtrackOpen = flag;
                break;

            // 以下各项没有 break，依次向下贯穿到 OPS
            case 9:
                // Worked example of the fall-through: setFlagById(false, 35) clears calmRadioOpen,
                // soundCloudOpen, radioParadiseOpen, pandora2Open and openStreamOpen. In this
                // group, only 999 changes a single flag.
                tuneInNewOpen = flag;
            case 32:
                zentaliaRadioOpen = flag;
            case 33:
                zentaliaSpotifyOpen = flag;
            case 34:
                ixsaVexOpen = flag;
            case 35:
                calmRadioOpen = flag;
            case 36:
                soundCloudOpen = flag;
            case 38:
                radioParadiseOpen = flag;
            case 41:
                pandora2Open = flag;
            case 999:
                openStreamOpen = flag;
                break;
        }
    }

    /**
     * Applies the same value to each id in turn, and a null or empty varargs array changes
     * nothing. An id from the fall-through group also changes every flag listed after it in
     * setFlagById.
     */
    private static void setFlagsByIds(boolean flag, int... ids) {
        if (ids == null || ids.length == 0) return;
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            setFlagById(flag, id);
        }
    }

    /**
     * Decides whether a device offers the service with the given id, using the current device when
     * the argument is null. Ids with a capability rule are settled from getServicesCapability(),
     * and only the remaining ids reach the devStatus bitmask test in MenuBarUtils. With no device
     * at all the answer is false, which is why buildEnabledServiceCodes yields an empty string
     * before a device is chosen.
     */
    public static boolean isServiceEnabled(DeviceItem device, int key) {
        if (device == null) device = WAApplication.sInstance.currentDevice;
        if (device == null) return false;
        // 31 and 32 count as enabled for any non-null device without a capability lookup, and 38
        // below does the same.
        if (key == 31 || key == 32) {
            return true;
        }
        if (key == 33) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportZentaliaSpotify()) {
                return true;
            } else {
                return false;
            }
        }
        if (key == 39) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportRoonReady()) {
                return true;
            } else {
                return false;
            }
        }
        if (key == 40) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportSoundtrack()) {
                return true;
            } else {
                return false;
            }
        }
        if (key == 34) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportIxsaVex()) {
                return true;
            } else {
                return false;
            }
        }

        if (key == 35) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportCalmRadio()) {
                return true;
            } else {
                return false;
            }
        }

        if (key == 36) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportSoundCloud()) {
                return true;
            } else {
                return false;
            }
        }

        if (key == 38) return true;

        // When the device reports the second Deezer integration, the old id 28 is hidden and 37 is
        // shown. For example, a capability with Deezer2 and key 28 gives false here. Without that
        // capability, both ids fall through to the bitmask test.
        if (device.getServicesCapability() != null && device.getServicesCapability().isSupportDeezer2()) {
            if (key == 28) return false;
            if (key == 37) return true;
        }

        if (key == 42) {
            return false;
        }

        if (key == 43) {
            if (device.getServicesCapability() != null && device.getServicesCapability().isSupportPlex()) {
                return true;
            } else {
                return false;
            }
        }

        // Same scheme as Deezer: with Pandora2 support, 41 is shown and the older 21 is hidden;
        // without it, both go to the bitmask test.
        if (device.getServicesCapability() != null && device.getServicesCapability().isSupportPandora2()) {
            if (key == 41) return true;
            if (key == 21) return false;
        }
        // The open-stream id 999 is enabled for any device that reached this point.
        if (key == 999) return true;

        // streamAll is used for the MenuBarState unless it is -1, in which case streams takes its
        // place. The chosen value, together with capability and plm_support, is what MenuBarUtils
        // tests against the key.
        int streams = device.devStatus.streams;
        int plm_support = device.devStatus.plm_support;
        int capability = device.devStatus.capability;
        int streamAll = device.devStatus.streamAll;

        if (streamAll != -1)
            return MenuBarUtils.isVisible(new MenuBarState(capability, plm_support, streamAll), key);
        else
            return MenuBarUtils.isVisible(new MenuBarState(capability, plm_support, streams), key);
    }

    /**
     * A lighter check than isServiceEnabled: it skips every capability rule and answers from the
     * devStatus bitmask alone, except for id 31. Note that a null device counts as available here,
     * whereas isServiceEnabled falls back to the current device and answers false if there is
     * none.
     */
    public static boolean isServiceAvailable(int serviceId, DeviceItem device) {
        if (device == null) {
            // Default visible if no device
            return true;
        }
        // Always visible for this service
        if (serviceId == 31) {
            return true;
        }

        int streams = device.devStatus.streams;
        int plm_support = device.devStatus.plm_support;
        int capability = device.devStatus.capability;
        int streamAll = device.devStatus.streamAll;

        if (streamAll != -1)
            return MenuBarUtils.isVisible(new MenuBarState(capability, plm_support, streamAll), serviceId);
        else
            return MenuBarUtils.isVisible(new MenuBarState(capability, plm_support, streams), serviceId);
    }

    /**
     * Checks whether a code is one of the entries of serviceList by exact, case-sensitive match
     * with no trimming. For example, with serviceList "TI,TUN,DZ", "TUN" matches but "tun" and "
     * TUN" do not. An empty list or an empty code gives false.
     */
    private static boolean isServiceListed(String serviceCode) {
        if (TextUtils.isEmpty(serviceList)) return false;
        if (TextUtils.isEmpty(serviceCode)) return false;
        String[] services = serviceList.split(",");
        boolean _isOpen = false;
        for (String code : services) {
            if (serviceCode.equals(code)) {
                _isOpen = true;
                break;
            }
        }
        return _isOpen;
    }

    /**
     * Builds the side-menu entry for a main item from its Key: a drawable, a localized name and a
     * tag string passed to MenuSlideItem. Keys without a case, such as 999, give null, and
     * getMenuSlideItems skips those. This method does not set Key on the result; the caller does.
     */
    private static MenuSlideItem buildMenuSlideItem(Context context, MainItem item) {
        context.getResources();
        MenuSlideItem menuItem = null;
        switch (item.Key) {
            case 21:
                String name1 = ThemeUtils.getLocalizedText("Pandora");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_pandora, name1, "pandora");
                break;
            case 16:
                String name2 = ThemeUtils.getLocalizedText("content_TuneIn");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_tune, name2, "TuneIn");
                break;
            case 11:
                String name3 = ThemeUtils.getLocalizedText("content_DOUBAN");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_douban, name3, "douban");
                break;
            case 15:
                String name4 = ThemeUtils.getLocalizedText("content_XIMALAYA");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_ximalaya, name4, "Ximalaya");
                break;
            case 3:
                String name5 = ThemeUtils.getLocalizedText("content_QQMusic");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_qqplayer, name5, "QQPlayer");
                break;
            case 17:
                String name6 = ThemeUtils.getLocalizedText("jalsalin_jalsaLin");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_jalsalin, name6, "JalsaLin");
                break;
            case 14:
                String name7 = ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_qingting, name7, "Qingtingfm");
                break;
            case 22:
                String name8 = ThemeUtils.getLocalizedText("Spotify");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_spotify, name8, "spotify");
                break;
            case 39:
                String name9 = ThemeUtils.getLocalizedText("RoonReady");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_roon_ready, name9, "RoonReady");
                break;
            case 40:
                String name10 = ThemeUtils.getLocalizedText("Soundtrack");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_soundtrack, name10, "Soundtrack");
                break;
            case 18:
                String name11 = ThemeUtils.getLocalizedText("TIDAL");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_tidal, name11, "TiDal");
                break;
            case 25:
                String name12 = ThemeUtils.getLocalizedText("content_bralaVio");
                // With the internetRadio flag, service 25 is shown under the Internet Radio label
                // instead of its own, while the tag stays bralaVio.
                if (FeatureFlags.internetRadio) {
                    name12 = ThemeUtils.getLocalizedText("Internet Radio");
                }
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_bralavio, name12, "bralaVio");
                break;
            case 23:
                // This name is a fixed string and is not passed through ThemeUtils, so it is shown
                // the same in every language. Its tag is Rhapsody.
                String name13 = "Torraria";
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_rhapsody, name13, "Rhapsody");
                break;
            case 31:
                String name14 = ThemeUtils.getLocalizedText("Aldi Life Musik");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_aldi, name14, "Aldi Life Muisk");
                break;
            case 27:
                String name15 = ThemeUtils.getLocalizedText("content_Veltabex");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_veltabex, name15, "Veltabex");
                break;
            case 29:
                String name16 = ThemeUtils.getLocalizedText("radio.net");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_radionet, name16, "radiode");
                break;
            case 28:
                String name17 = ThemeUtils.getLocalizedText("Deezer");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_deezer, name17, "deezer");
                break;
            // 37 shares the label and icon of 28; only the tag differs, and that is how the two
            // entries are told apart.
            case 37:
                String name17_1 = ThemeUtils.getLocalizedText("Deezer");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_deezer, name17_1, "deezer2");
                break;
            case 42: {
                String name = ThemeUtils.getLocalizedText("content_BRIVALOR");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_brivalor, name, "brivalor");
                break;
            }
            case 43: {
                String name = ThemeUtils.getLocalizedText("content_Plex");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_plex, name, "plex");
                break;
            }
            case 24:
                String name18 = ThemeUtils.getLocalizedText("QQ_FM");
                menuItem = new MenuSlideItem(R.drawable.selector_icon_menu_qqfm, name18, "QQFM");
                break;
            case 30:
                String name19 = ThemeUtils.getLocalizedText("content_WANGYIYUN");
                menuItem = new MenuSlideItem(R.drawable.sourcemanage_sourcehome_netease_selected, name19, "NetEase");
                break;
            case 19:
                String name20 = ThemeUtils.getLocalizedText("primemusic_Amazon_Music");
                menuItem = new MenuSlideItem(R.drawable.prime_music_icon, name20, "Prime");
                break;
            case 9:
                String name21 = ThemeUtils.getLocalizedText("content_TuneIn");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_tune, name21, "newTuneIn");
                break;
            case 32:
                String name22 = ThemeUtils.getLocalizedText("content_Zentalia_Radio");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_zentalia_radio, name22, "Internet Radio");
                break;
            case 33:
                String name23 = ThemeUtils.getLocalizedText("content_Zentalia_Spotify");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_spotify, name23, "Zentalia Spotify");
                break;
            case 34:
                String name24 = ThemeUtils.getLocalizedText("content_IxsaVex");
                menuItem = new MenuSlideItem(R.drawable.sourcemanage_sourcehome_049, name24, "IxsaVex");
                break;
            case 35:
                String name25 = ThemeUtils.getLocalizedText("content_Calm_Radio");
                menuItem = new MenuSlideItem(R.drawable.sourcemanage_sourcehome_050, name25, "Calm Radio");
                break;
            case 36:
                String name26 = ThemeUtils.getLocalizedText("content_Sound_Cloud");
                menuItem = new MenuSlideItem(R.drawable.sourcemanage_sourcehome_051, name26, "Sound Cloud");
                break;
            case 38:
                String name27 = ThemeUtils.getLocalizedText("content_Radio_Paradise");
                menuItem = new MenuSlideItem(R.drawable.sourcemanage_sourcehome_052, name27, "RadioParadise");
                break;
            case 41:
                String name28 = ThemeUtils.getLocalizedText("Pandora");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_pandora, name28, "pandora2");
                break;
            default:
                break;
        }
        return menuItem;
    }

    /**
     * Counterpart of buildMenuSlideItem, chosen when FeatureFlags.muzoIcons is set. It uses the
     * same keys and tags, mostly with icon_browse_muzo2 drawables. It also handles 999, which the
     * other builder does not, so the open-stream entry reaches the menu only in this icon style.
     */
    private static MenuSlideItem buildAltMenuSlideItem(Context context, MainItem item) {
        context.getResources();
        MenuSlideItem menuItem = null;
        switch (item.Key) {
            case 21:
                String name1 = ThemeUtils.getLocalizedText("Pandora");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_pandora, name1, "pandora");
                break;
            case 16:
                String name2 = ThemeUtils.getLocalizedText("content_TuneIn");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_tunein, name2, "TuneIn");
                break;
            case 3:
                String name5 = ThemeUtils.getLocalizedText("content_QQMusic");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_qq, name5, "QQPlayer");
                break;
            case 17:
                String name6 = ThemeUtils.getLocalizedText("jalsalin_jalsaLin");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_jalsalin, name6, "JalsaLin");
                break;
            case 22:
                String name8 = ThemeUtils.getLocalizedText("Spotify");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_spotify, name8, "spotify");
                break;
            case 39:
                String name9 = ThemeUtils.getLocalizedText("RoonReady");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_roon_ready, name9, "RoonReady");
                break;
            case 40:
                String name10 = ThemeUtils.getLocalizedText("Soundtrack");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_soundtrack, name10, "Soundtrack");
                break;
            case 18:
                String name11 = ThemeUtils.getLocalizedText("TIDAL");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_tidal, name11, "TiDal");
                break;
            case 25:
                String name12 = ThemeUtils.getLocalizedText("content_bralaVio");
                if (FeatureFlags.internetRadio) {
                    name12 = ThemeUtils.getLocalizedText("Internet Radio");
                }
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_bralavio, name12, "bralaVio");
                break;
            case 23:
                String name13 = "Torraria";
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_torraria, name13, "Rhapsody");
                break;
            case 27:
                String name15 = ThemeUtils.getLocalizedText("content_Veltabex");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_veltabex, name15, "Veltabex");
                break;
            case 28:
                String name17 = ThemeUtils.getLocalizedText("Deezer");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_deezer, name17, "deezer");
                break;
            case 37:
                String name17_1 = ThemeUtils.getLocalizedText("Deezer");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_deezer, name17_1, "deezer2");
                break;
            case 42: {
                String name = ThemeUtils.getLocalizedText("content_BRIVALOR");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_brivalor, name, "brivalor");
                break;
            }
            case 43: {
                // Plex uses a different text key here than in buildMenuSlideItem, so the two menu
                // styles can show different labels for key 43.
                String name = ThemeUtils.getLocalizedText("content_Plex__Beta_");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_plex, name, "plex");
                break;
            }
            case 19:
                String name20 = ThemeUtils.getLocalizedText("primemusic_Amazon_Music");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_amazon_music, name20, "Prime");
                break;
            case 9:
                String name21 = ThemeUtils.getLocalizedText("content_TuneIn");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_tunein, name21, "newTuneIn");
                break;
            case 32:
                String name22 = ThemeUtils.getLocalizedText("content_Zentalia_Radio");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_zentalia_radio, name22, "Internet Radio");
                break;
            case 33:
                String name23 = ThemeUtils.getLocalizedText("content_Zentalia_Spotify");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_spotify, name23, "Zentalia Spotify");
                break;
            case 34:
                String name24 = ThemeUtils.getLocalizedText("content_IxsaVex");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_sound_machine, name24, "IxsaVex");
                break;
            case 35:
                String name25 = ThemeUtils.getLocalizedText("content_Calm_Radio");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_calm_radio, name25, "Calm Radio");
                break;
            case 36:
                String name26 = ThemeUtils.getLocalizedText("content_Sound_Cloud");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_sound_cloud, name26, "Sound Cloud");
                break;
            case 38:
                String name27 = ThemeUtils.getLocalizedText("content_Radio_Paradise");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_radio_paradise, name27, "RadioParadise");
                break;
            case 41:
                String name28 = ThemeUtils.getLocalizedText("Pandora");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_pandora, name28, "pandora2");
                break;
            // Keys 29, 31, 14 and 11 keep the same drawables as in buildMenuSlideItem, so they
            // look the same in both menu styles.
            case 29:
                String name16 = ThemeUtils.getLocalizedText("radio.net");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_radionet, name16, "radiode");
                break;
            case 24:
                String name18 = ThemeUtils.getLocalizedText("QQ_FM");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_qqfm, name18, "QQFM");
                break;
            case 30:
                String name19 = ThemeUtils.getLocalizedText("content_WANGYIYUN");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_netease, name19, "NetEase");
                break;
            case 31:
                String name14 = ThemeUtils.getLocalizedText("Aldi Life Musik");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_aldi, name14, "Aldi Life Muisk");
                break;
            case 14:
                String name7 = ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_qingting, name7, "Qingtingfm");
                break;
            case 11:
                String name3 = ThemeUtils.getLocalizedText("content_DOUBAN");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_douban, name3, "douban");
                break;
            case 15:
                String name4 = ThemeUtils.getLocalizedText("content_XIMALAYA");
                menuItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_ximalaya, name4, "Ximalaya");
                break;
            case 999:
                String name1000 = ThemeUtils.getLocalizedText("NewContent_Open_Network_Stream");
                menuItem = new MenuSlideItem(R.drawable.select_icon_menu_openstreamlink, name1000, "OpenStream");
                break;
            default:
                break;
        }
        return menuItem;
    }

    /**
     * Builds the source entries shown for a device, in a fixed order. Each entry is added only if
     * its code is in serviceList and, for some entries, the device also supports it. Every service
     * entry has type 2 and an icon name as its label, while the home music share entry has type 3
     * and an empty label. A fresh list is always returned, and it is empty when nothing qualifies.
     */
    public static List<DeviceSetting> loadLocalSources(Context context, DeviceItem device) {
        List<DeviceSetting> deviceSettings = new ArrayList<>();
        if (isServiceListed("HR")) {
            DeviceSetting settingItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("jalsaLin"), 2, "jalsaLin");
            settingItem1.setLabel("icon_browse_muzo2_jalsalin");
            deviceSettings.add(settingItem1);
        }
        if (isServiceListed("NPT")) {
            DeviceSetting dsItem6 = new DeviceSetting(ThemeUtils.getLocalizedText("Torraria"), 2, "Rhapsody");
            dsItem6.setLabel("icon_browse_muzo2_torraria");
            deviceSettings.add(dsItem6);
        }
        // Spotify is added only when spotifyShare is on, hideSpotifyShare is off and SP is listed.
        if (!FeatureFlags.hideSpotifyShare) {
            if (FeatureFlags.spotifyShare && isServiceListed("SP")) {
                DeviceSetting dsItem2 = new DeviceSetting(ThemeUtils.getLocalizedText("Spotify"), 2, "SPOTIFY");
                dsItem2.setLabel("icon_browse_muzo2_spotify");
                deviceSettings.add(dsItem2);
            }
        }
        if (isServiceListed("TD")) {
            DeviceSetting dsItem7 = new DeviceSetting(ThemeUtils.getLocalizedText("TIDAL"), 2, "Tidal");
            dsItem7.setLabel("icon_browse_muzo2_tidal");
            deviceSettings.add(dsItem7);
        }

        // The try covers only the TuneIn choice. Integer.parseInt throws NumberFormatException for
        // a null or non-numeric release; the entry is then skipped and the entries after it are
        // still built.
        try {
            // With newTuneIn on, a device is needed to pick a TuneIn variant, so a null device
            // adds no TuneIn entry at all.
            if (FeatureFlags.newTuneIn) {
                if (device != null) {

                    int release = Integer.parseInt(device.devStatus.release);
                    // Example: release "20191120" with id 9 available gives the new TuneIn entry,
                    // provided TUN is listed and DeviceStatusChecker accepts the device. Release
                    // "20191119" falls back to the old entry under TI. If the new branch is taken
                    // but TUN is missing or the checker refuses, neither entry is added. This uses
                    // the bitmask-only isServiceAvailable, whereas getMainItems makes the same
                    // split with isServiceEnabled.
                    if (isServiceAvailable(9, device)
                            && release >= 20191120) {

                        if (isServiceListed("TUN")) {
                            if (DeviceStatusChecker.INSTANCE.isSupported(device)) {
                                DeviceSetting dsItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("content_TuneIn"), 2, "newTuneIn");
                                dsItem1.setLabel("icon_browse_muzo2_tunein");
                                deviceSettings.add(dsItem1);
                            }
                        }
                    } else {
                        if (isServiceListed("TI")) {
                            DeviceSetting dsItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("content_TuneIn"), 2, "TuneIn");
                            dsItem1.setLabel("icon_browse_muzo2_tunein");
                            deviceSettings.add(dsItem1);
                        }
                    }
                }

            } else {
                if (isServiceListed("TI")) {
                    DeviceSetting dsItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("content_TuneIn"), 2, "TuneIn");
                    dsItem1.setLabel("icon_browse_muzo2_tunein");
                    deviceSettings.add(dsItem1);
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (isServiceListed("DB")) {
            DeviceSetting dsItem3 = new DeviceSetting(ThemeUtils.getLocalizedText("content_DOUBAN"), 2, "Douban");
            dsItem3.setLabel("sourcemanage_sourcehome_007_selected");
            deviceSettings.add(dsItem3);
        }
        // This entry needs both the KKB code and isServiceEnabled for 42. The device passed may be
        // null, in which case isServiceEnabled uses the current device.
        if (isServiceListed("KKB") && isServiceEnabled(device, 42)) {
            DeviceSetting dsItem3 = new DeviceSetting(ThemeUtils.getLocalizedText("content_BRIVALOR"), 2, "BRIVALOR");
            dsItem3.setLabel("icon_browse_muzo2_brivalor");
            deviceSettings.add(dsItem3);
        }
        if (isServiceListed("XM")) {
            DeviceSetting dsItem4 = new DeviceSetting(ThemeUtils.getLocalizedText("content_XIMALAYA"), 2, "Ximalaya");
            dsItem4.setLabel("icon_browse_muzo2_ximalaya");
            deviceSettings.add(dsItem4);
        }
        if (isServiceListed("QT")) {
            DeviceSetting dsItem5 = new DeviceSetting(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"), 2, "Qingtingfm");
            dsItem5.setLabel("sourcemanage_sourcehome_011_selected");
            deviceSettings.add(dsItem5);
        }
        if (isServiceListed("CR")) {
            // Calm Radio is added only if QualityPolicy accepts the device, which may be null
            // here.
            if (QualityPolicy.instance.isSupported(device)) {
                DeviceSetting dsItem5 = new DeviceSetting(ThemeUtils.getLocalizedText("content_Calm_Radio"), 2, "CalmRadio");
                dsItem5.setLabel("icon_browse_muzo2_calm_radio");
                deviceSettings.add(dsItem5);
            }
        }
        if (isServiceListed("SC")) {
            DeviceSetting dsItem5 = new DeviceSetting(ThemeUtils.getLocalizedText("content_Sound_Cloud"), 2, "SoundCloud");
            dsItem5.setLabel("icon_browse_muzo2_sound_cloud");
            deviceSettings.add(dsItem5);
        }
        // One Pandora entry covers both integrations. Its target is Pandora2 whenever the device
        // enables 41, even when the entry was admitted through PD; otherwise the target is
        // Pandora.
        if ((isServiceListed("PD") && isServiceEnabled(device, 21)) ||
                (isServiceListed("LPPD2") && isServiceEnabled(device, 41))) {
            String tidalUriTarget = "Pandora";
            if (isServiceEnabled(device, 41)) tidalUriTarget = "Pandora2";
            DeviceSetting dsItem3 = new DeviceSetting(ThemeUtils.getLocalizedText("Pandora"), 2, tidalUriTarget);
            dsItem3.setLabel("icon_browse_muzo2_pandora");
            deviceSettings.add(dsItem3);
        }
        // Same scheme for Deezer: the old DZ path also needs the deezerShare flag, and the target
        // switches to Deezer2 whenever 37 is enabled.
        if ((FeatureFlags.deezerShare && isServiceListed("DZ") && isServiceEnabled(device, 28))
                || (isServiceListed("LPDZ") && isServiceEnabled(device, 37))) {
            String tidalUriTarget = "Deezer";
            if (isServiceEnabled(device, 37)) tidalUriTarget = "Deezer2";
            DeviceSetting dsItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("Deezer"), 2, tidalUriTarget);
            dsItem1.setLabel("icon_browse_muzo2_deezer");
            deviceSettings.add(dsItem1);
        }

        // The home music share entry does not depend on serviceList. It needs at least one NAS
        // device from DeviceListManager and both hide flags off.
        if (!FeatureFlags.hideMusicShare && DeviceListManager.getInstance().getNasDeviceCount() > 0 && !FeatureFlags.hideUpnpServer) {
            DeviceSetting dsItem1 = new DeviceSetting(ThemeUtils.getLocalizedText("mymusic_Home_Music_Share"), 3, "UPnPServer");
            dsItem1.setLabel("");
            deviceSettings.add(dsItem1);
        }

        return deviceSettings;
    }

    /**
     * Reads the Alexa switch from the language-specific preferences file; with nothing stored, it
     * counts as enabled. setAlexaEnabled writes the same key.
     */
    public static boolean isAlexaEnabled(Context cx) {
        SharedPreferences sp = cx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        boolean enabled = sp.getBoolean("AMAZON_ALEXA", true);
        return enabled;
    }

    /**
     * 获取主条目中的喜马拉雅、蜻蜓和QQ音乐条目
     */
    public static List<MainItem> getOpenMainItems(Context cx) {
        // Builds fresh MainItem objects for the XM, QT and QQ keys found among the current main
        // items, in the order getMainItems returned them; other keys are ignored. When
        // getMainItems gives null, a fixed fallback of five codes is used instead, including DB
        // and QQFM. Unlike getMainItems, these items are not checked against the device.
        List<MainItem> items = getMainItems(cx);
        StringBuffer _serviceList = new StringBuffer();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MainItem item = items.get(i);
                if (item.Key == 15) {
                    _serviceList.append("XM,");
                } else if (item.Key == 14) {
                    _serviceList.append("QT,");

                } else if (item.Key == 3) {
                    _serviceList.append("QQ,");

                }
            }
        } else {
            //豆瓣 && QQ FM && 喜马拉雅 && 蜻蜓 && qq music
            _serviceList = new StringBuffer("DB,QQFM,XM,QT,QQ");
        }
        // String.split drops trailing empty strings, so "XM,QT," yields two codes. An empty buffer
        // yields one empty string, which the isEmpty check skips, and the result is then an empty
        // list.
        String[] services = _serviceList.toString().split(",");
        List<MainItem> mainItems = new ArrayList<>();
        for (int i = 0; i < services.length; i++) {
            String service = services[i];
            if (!TextUtils.isEmpty(service)) {
                MainItem item = createMainItem(cx, service);
                if (item == null) continue;
                // Open state comes from the stored preference, or from defaultOpenFor when none
                // was saved. Visible and enabled are forced true because no device check is made
                // here.
                boolean enable = readOpenStatus(cx, service);
                item.bOpen = enable;
                item.bVisible = true;
                item.bEnable = true;
                mainItems.add(item);
            }
        }
        return mainItems;
    }

    /**
     * Maps a service code to its static default-open flag, used as the fallback when the
     * preferences file has no value for that code. Any code without a branch gets false, so a code
     * added elsewhere starts closed unless a branch is added here too.
     */
    private static boolean defaultOpenFor(String serviceCode) {
        if (serviceCode.equals("PD")) return pandoraOpen;
        else if (serviceCode.equals("TI")) return tuneInOpen;
        else if (serviceCode.equals("DB")) return doubanOpen;
        else if (serviceCode.equals("HR")) return jalsaLinOpen;
        else if (serviceCode.equals("XM")) return ximalayaOpen;
        else if (serviceCode.equals("SP")) return spotifyOpen;
        else if (serviceCode.equals("RR")) return roonReadyOpen;
        else if (serviceCode.equals("ST")) return soundtrackOpen;
        else if (serviceCode.equals("QT")) return qingtingOpen;
        else if (serviceCode.equals("QQ")) return qqOpen;
        else if (serviceCode.equals("TD")) return tidalOpen;
        else if (serviceCode.equals("VT")) return bralaVioOpen;
        else if (serviceCode.equals("NPT")) return torrariaOpen;
        else if (serviceCode.equals("ALM")) return aldiOpen;
        else if (serviceCode.equals("QBZ")) return veltabexOpen;
        else if (serviceCode.equals("RN")) return radioNetOpen;
        else if (serviceCode.equals("DZ")) return deezerOpen;
        else if (serviceCode.equals("LPDZ")) return deezer2Open;
        else if (serviceCode.equals("KKB")) return brivalorOpen;
        else if (serviceCode.equals("PLEX")) return plexOpen;
        else if (serviceCode.equals("NETEASE")) return neteaseOpen;
        else if (serviceCode.equals("QQFM")) return qqFmOpen;
        else if (serviceCode.equals("PM")) return primeOpen;
        else if (serviceCode.equals("TUN")) return tuneInNewOpen;
        else if (serviceCode.equals("LPR")) return zentaliaRadioOpen;
        else if (serviceCode.equals("LPSP")) return zentaliaSpotifyOpen;
        else if (serviceCode.equals("SM")) return ixsaVexOpen;
        else if (serviceCode.equals("CR")) return calmRadioOpen;
        else if (serviceCode.equals("SC")) return soundCloudOpen;
        else if (serviceCode.equals("LPRP")) return radioParadiseOpen;
        else if (serviceCode.equals("LPPD2")) return pandora2Open;
        else if (serviceCode.equals("OPS")) return openStreamOpen;
        return false;
    }

    /**
     * Turns a service code into a MainItem with a display name, a numeric Key and an icon, leaving
     * bOpen, bVisible and bEnable for the caller. Unknown codes return null, and both callers skip
     * those. Many codes choose between a legacy sourcemanage drawable and a muzo drawable, taking
     * the muzo one only when browseIcons and muzoIcons are both set.
     */
    private static MainItem createMainItem(Context cx, String serviceCode) {
        cx.getResources();
        String name = "";
        int key = -1;
        int icon = R.drawable.icon_browse_muzo2_pandora;
        if (serviceCode.equals("PD")) {
            name = ThemeUtils.getLocalizedText("Pandora");
            key = 21;
            // For PD the muzo choice is the initial icon value, so with both flags set it stays
            // icon_browse_muzo2_pandora.
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_005_selected : icon;
        } else if (serviceCode.equals("TI")) {
            name = ThemeUtils.getLocalizedText("content_TuneIn");
            key = 16;
            icon = FeatureFlags.browseIcons && FeatureFlags.muzoIcons ? R.drawable.icon_browse_muzo2_tunein : R.drawable.sourcemanage_sourcehome_006_selected;
        } else if (serviceCode.equals("DB")) {
            name = ThemeUtils.getLocalizedText("content_DOUBAN");
            key = 11;
            icon = R.drawable.sourcemanage_sourcehome_007_selected;
        } else if (serviceCode.equals("HR")) {
            name = ThemeUtils.getLocalizedText("jalsaLin");
            key = 17;
            icon = FeatureFlags.browseIcons && FeatureFlags.muzoIcons ? R.drawable.icon_browse_muzo2_jalsalin : R.drawable.sourcemanage_sourcehome_008_selected;
        } else if (serviceCode.equals("XM")) {
            name = ThemeUtils.getLocalizedText("content_XIMALAYA");
            key = 15;
            // XM and NETEASE check browseIcons only, so they switch to muzo icons even when
            // muzoIcons is off.
            icon = FeatureFlags.browseIcons ? R.drawable.icon_browse_muzo2_ximalaya : R.drawable.sourcemanage_sourcehome_009_selected;
        } else if (serviceCode.equals("SP")) {
            name = ThemeUtils.getLocalizedText("Spotify");
            key = 22;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_010_default : R.drawable.icon_browse_muzo2_spotify;
        } else if (serviceCode.equals("RR")) {
            name = ThemeUtils.getLocalizedText("RoonReady");
            key = 39;
            icon = R.drawable.icon_browse_muzo2_roon_ready;
        } else if (serviceCode.equals("ST")) {
            name = ThemeUtils.getLocalizedText("Soundtrack");
            key = 40;
            icon = R.drawable.icon_browse_muzo2_soundtrack;
        } else if (serviceCode.equals("QT")) {
            name = ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM");
            key = 14;
            icon = R.drawable.sourcemanage_sourcehome_011_selected;
        } else if (serviceCode.equals("QQ")) {
            name = ThemeUtils.getLocalizedText("content_QQMusic");
            key = 3;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_012_selected : R.drawable.icon_browse_muzo2_qq;
        } else if (serviceCode.equals("TD")) {
            name = ThemeUtils.getLocalizedText("TIDAL");
            key = 18;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_013_selected : R.drawable.icon_browse_muzo2_tidal;
        } else if (serviceCode.equals("VT")) {
            name = ThemeUtils.getLocalizedText("content_bralaVio");
            if (FeatureFlags.internetRadio) {
                name = ThemeUtils.getLocalizedText("Internet Radio");
            }
            key = 25;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_018_selected : R.drawable.icon_browse_muzo2_bralavio;
        } else if (serviceCode.equals("NPT")) {
            name = ThemeUtils.getLocalizedText("Torraria");
            key = 23;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_016_selected : R.drawable.icon_browse_muzo2_torraria;
        } else if (serviceCode.equals("ALM")) {
            name = ThemeUtils.getLocalizedText("Aldi Life Musik");
            key = 31;
            icon = R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else if (serviceCode.equals("QBZ")) {
            name = ThemeUtils.getLocalizedText("content_Veltabex");
            key = 27;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_022_selected : R.drawable.icon_browse_muzo2_veltabex;
        } else if (serviceCode.equals("RN")) {
            name = ThemeUtils.getLocalizedText("radio.net");
            key = 29;
            icon = R.drawable.sourcemanage_sourcehome_025_selected;
        } else if (serviceCode.equals("QQFM")) {
            name = ThemeUtils.getLocalizedText("QQ_FM");
            key = 24;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_015_selected : R.drawable.icon_browse_muzo2_qqfm;
        } else if (serviceCode.equals("DZ") || serviceCode.equals("LPDZ")) {
            name = ThemeUtils.getLocalizedText("Deezer");
            // DZ and LPDZ share one branch with the same name and icon. DZ gets Key 28 and LPDZ
            // gets Key 37, which is what later device checks tell apart.
            key = serviceCode.equals("DZ") ? 28 : 37;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_024_selected : R.drawable.icon_browse_muzo2_deezer;
        } else if (serviceCode.equals("KKB")) {
            name = ThemeUtils.getLocalizedText("content_BRIVALOR");
            key = 42;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_057_selected : R.drawable.icon_browse_muzo2_brivalor;
        } else if (serviceCode.equals("PLEX")) {
            name = ThemeUtils.getLocalizedText("content_Plex");
            key = 43;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_058_selected : R.drawable.icon_browse_muzo2_plex;
        } else if (serviceCode.equals("NETEASE")) {
            name = ThemeUtils.getLocalizedText("content_WANGYIYUN");
            key = 30;
            icon = !FeatureFlags.browseIcons ? R.drawable.sourcemanage_sourcehome_netease_selected : R.drawable.icon_browse_muzo2_netease;
        } else if (serviceCode.equals("PM")) {
            name = ThemeUtils.getLocalizedText("primemusic_Amazon_Music");
            key = 19;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.prime_music_icon : R.drawable.icon_browse_muzo2_amazon_music;
        } else if (serviceCode.equals("TUN")) {
            name = ThemeUtils.getLocalizedText("content_TuneIn");
            key = 9;
            icon = FeatureFlags.browseIcons && FeatureFlags.muzoIcons ? R.drawable.icon_browse_muzo2_tunein : R.drawable.tunein_logo_menu_n;
        } else if (serviceCode.equals("LPR")) {
            name = ThemeUtils.getLocalizedText("content_Zentalia_Radio");
            key = 32;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_048_selected : R.drawable.icon_browse_muzo2_zentalia_radio;
        } else if (serviceCode.equals("LPSP")) {
            name = ThemeUtils.getLocalizedText("content_Zentalia_Spotify");
            key = 33;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_010_default : R.drawable.icon_browse_muzo2_spotify;
        } else if (serviceCode.equals("SM")) {
            name = ThemeUtils.getLocalizedText("content_IxsaVex");
            key = 34;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_049 : R.drawable.icon_browse_muzo2_sound_machine;
        } else if (serviceCode.equals("CR")) {
            name = ThemeUtils.getLocalizedText("content_Calm_Radio");
            key = 35;
            icon = !FeatureFlags.browseIcons || !FeatureFlags.muzoIcons ? R.drawable.sourcemanage_sourcehome_050 : R.drawable.icon_browse_muzo2_calm_radio;
        } else if (serviceCode.equals("SC")) {
            name = ThemeUtils.getLocalizedText("content_Sound_Cloud");
            key = 36;
            icon = R.drawable.icon_browse_muzo2_sound_cloud;
        } else if (serviceCode.equals("LPRP")) {
            name = ThemeUtils.getLocalizedText("content_Radio_Paradise");
            key = 38;
            icon = R.drawable.icon_browse_muzo2_radio_paradise;
        } else if (serviceCode.equals("LPPD2")) {
            name = ThemeUtils.getLocalizedText("Pandora");
            key = 41;
            icon = FeatureFlags.browseIcons && FeatureFlags.muzoIcons ? R.drawable.icon_browse_muzo2_pandora : R.drawable.sourcemanage_sourcehome_005_selected;
        } else if (serviceCode.equals("OPS")) {
            name = ThemeUtils.getLocalizedText("NewContent_Open_Network_Stream");
            key = 999;
            icon = R.drawable.select_icon_menu_openstreamlink;
        } else {
            return null;
        }

        MainItem item = new MainItem();
        item.Name = name;
        item.Key = key;
        item.icon_ID = icon;

        return item;
    }

    /**
     * Applies the saved source order from SourceOrderStore. For example, saved ids [22, 16] and
     * items keyed [16, 28, 22] give [22, 16, 28]. With no saved order, the items are copied
     * unchanged. A null or empty input yields an empty list, never null, so getMainItems returns
     * an empty list even after excludeIds has given null.
     */
    private static List<MainItem> orderByUserPrefs(List<MainItem> items) {
        List<MainItem> list = new ArrayList<>();
        if (items == null || items.isEmpty()) return list;
        ArrayList<Integer> ids = SourceOrderStore.loadOrder();
        if (ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                for (MainItem item : items) {
                    if (id == item.Key) {
                        // Items named in the saved order keep their stored open state and are
                        // emitted in saved order. The second pass appends every item not yet
                        // emitted, keeping their original relative order.
                        list.add(item);
                    }
                }
            }
            //order other items
            for (MainItem item : items) {
                if (!list.contains(item)) {
                    list.add(item);
                }
            }
        } else {
            list.addAll(items);
        }
        return list;
    }

    /**
     * Orders menu entries by the saved source order. Unlike orderByUserPrefs there is no second
     * pass: when a saved order exists, an entry whose Key is not in it is left out of the result.
     * With no saved order, every entry is kept as given.
     */
    private static List<MenuSlideItem> orderMenuItems(List<MenuSlideItem> items) {
        List<MenuSlideItem> list = new ArrayList<>();
        if (items == null && items.size() == 0) return list;
        ArrayList<Integer> ids = SourceOrderStore.loadOrder();
        if (ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                for (MenuSlideItem item : items) {
                    if (id == item.Key) list.add(item);
                }
            }
        } else {
            list.addAll(items);
        }
        return list;
    }

    /**
     * Looks up the user's stored switch for a service code in the language-specific file, falling
     * back to defaultOpenFor when the code was never saved. saveOpenStatus writes under the same
     * codes, so the two must keep using getServiceCode's spelling.
     */
    private static boolean readOpenStatus(Context cx, String serviceCode) {
        if (TextUtils.isEmpty(serviceCode)) return false;
        SharedPreferences sp = cx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.getBoolean(serviceCode, defaultOpenFor(serviceCode));
    }

    /**
     * Builds a comma-separated code list of the services isServiceEnabled reports for the current
     * device. For example, if only 16 and 22 pass, the result is "TI,SP"; if none pass, it is an
     * empty string. Ids 31 and 999 are not probed, so ALM and OPS never appear in this list.
     */
    private static String buildEnabledServiceCodes() {
        StringBuffer sb = new StringBuffer("");
        // Ids are probed in this order, which becomes the order of codes in the result.
        int[] ids = {21, 16, 9, 19, 11, 17, 15, 22, 14,
                3, 18, 25, 23, 27, 29, 28, 37, 42, 43,
                24, 30,
                32, 33, 34, 35, 36, 38, 41,
                39, 40};
        int size = ids.length;
        for (int i = 0; i < size; i++) {
            // Passing null makes every probe use WAApplication's current device.
            if (isServiceEnabled(null, ids[i])) {
                sb.append(getServiceCode(ids[i]) + ",");
            }
        }
        String result = sb.toString();
        // Strips the single trailing comma left by the loop; an empty buffer is returned as is.
        return (result.endsWith(",")) ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Maps a short code back to its numeric id, which getMainItems uses for the support check and
     * for removal. Unknown codes give -1, which removeServiceFromList ignores because it acts only
     * on positive ids.
     */
    private static int getServiceId(String serviceCode) {
        return serviceCode.equals("PD") ? 21 :
                serviceCode.equals("TI") ? 16 :
                        serviceCode.equals("TUN") ? 9 :
                                serviceCode.equals("PM") ? 19 :
                                        serviceCode.equals("DB") ? 11 :
                                                serviceCode.equals("HR") ? 17 :
                                                        serviceCode.equals("XM") ? 15 :
                                                                serviceCode.equals("SP") ? 22 :
                                                                        serviceCode.equals("RR") ? 39 :
                                                                                serviceCode.equals("ST") ? 40 :
                                                                                        serviceCode.equals("QT") ? 14 :
                                                                                                serviceCode.equals("QQ") ? 3 :
                                                                                                        serviceCode.equals("TD") ? 18 :
                                                                                                                serviceCode.equals("VT") ? 25 :
                                                                                                                        serviceCode.equals("NPT") ? 23 :
                                                                                                                                serviceCode.equals("ALM") ? 31 :
                                                                                                                                        serviceCode.equals("QBZ") ? 27 :
                                                                                                                                                serviceCode.equals("RN") ? 29 :
                                                                                                                                                        serviceCode.equals("DZ") ? 28 :
                                                                                                                                                                serviceCode.equals("LPDZ") ? 37 :
                                                                                                                                                                        serviceCode.equals("KKB") ? 42 :
                                                                                                                                                                                serviceCode.equals("PLEX") ? 43 :
                                                                                                                                                                                        serviceCode.equals("NETEASE") ? 30 :
                                                                                                                                                                                                serviceCode.equals("LPR") ? 32 :
                                                                                                                                                                                                        serviceCode.equals("LPSP") ? 33 :
                                                                                                                                                                                                                serviceCode.equals("SM") ? 34 :
                                                                                                                                                                                                                        serviceCode.equals("CR") ? 35 :
                                                                                                                                                                                                                                serviceCode.equals("SC") ? 36 :
                                                                                                                                                                                                                                        serviceCode.equals("LPRP") ? 38 :
                                                                                                                                                                                                                                                serviceCode.equals("LPPD2") ? 41 :
                                                                                                                                                                                                                                                        serviceCode.equals("OPS") ? 999 :
                                                                                                                                                                                                                                                                -1;
    }

    /**
     * 获取主条目
     */
    public static List<MainItem> getMainItems(Context cx) {
        // Builds the main source list. Each listed code must be supported by the music-service
        // info, map to a known MainItem and be enabled on the current device. Firmware release
        // rules then drop some ids, and the saved order is applied. The result is null when no
        // context is available or the code list is empty; otherwise it is a list that may be
        // empty.
        if (cx == null) {
            cx = WAApplication.sInstance.getApplicationContext();
        }
        // A null context is replaced by the application context from WAApplication; null is
        // returned only if that is missing too.
        if (cx == null) return null;
        if (FeatureFlags.sourcesByCapability) {
            // The list follows the current device, which the static block runs too early to know.
            serviceList = buildEnabledServiceCodes();
        }
        // An empty code list gives null rather than an empty list. getOpenMainItems,
        // getMenuSlideItems and isServiceClosed each handle that null.
        if (TextUtils.isEmpty(serviceList)) return null;
        String[] services = serviceList.split(",");

        if (services.length == 0) return null;

        List<MainItem> mainItems = new ArrayList<>();

        // The music-service info is fetched as JSON and parsed once per call, and each code is
        // checked against that parsed object.
        String content = MusicService.getMusicServiceInfo();
        MusicService musicServices = JsonUtils.fromJson(content, MusicService.class);
        for (int i = 0; i < services.length; i++) {
            String service = services[i];
            boolean supportMusicService = MusicService.isSupportMusicService(musicServices, getServiceId(service));
            if (!supportMusicService) {
                // This removes the code from the shared static serviceList, not just from this
                // call, so it stays out of later calls until the list is built again from the
                // device. The loop keeps going over the local array split above.
                removeServiceFromList(getServiceId(service));
                continue;
            }
            MainItem item = createMainItem(cx, service);
            // isServiceEnabled with null checks the current device, so with no current device
            // every item is skipped and the list comes back empty.
            if (item == null || !isServiceEnabled(null, item.Key)) continue;
            boolean enable = readOpenStatus(cx, service);
            item.bOpen = enable;
            item.bVisible = true;
            item.bEnable = true;
            mainItems.add(item);
        }

        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;

        // Old firmware hides ids by release number. With internetRadio on, a release below
        // 20190710 drops Deezer (28). A release string that does not parse is ignored silently
        // here.
        if (FeatureFlags.internetRadio && currentDevice != null) {
            if (currentDevice.devStatus != null && !TextUtils.isEmpty(currentDevice.devStatus.release)) {
                try {
                    int releaseVersion = Integer.parseInt(currentDevice.devStatus.release);
                    if (releaseVersion < 20190710) {
                        // excludeIds gives null for an empty input; the later excludeIds calls and
                        // orderByUserPrefs accept that null.
                        mainItems = excludeIds(mainItems, 28);
                    }
                } catch (Exception e) {

                }
            }
        }

        // Example: release "20191201" with 9 enabled and TUN listed keeps 9 and drops 16. Release
        // "20190101" drops Prime (19) and, being below 20191120, also drops 9, leaving the old
        // TuneIn. Without newTuneIn, 9 is always dropped.
        if (currentDevice != null) {
            if (currentDevice.devStatus != null && !TextUtils.isEmpty(currentDevice.devStatus.release)) {
                try {
                    int releaseVersion = Integer.parseInt(currentDevice.devStatus.release);
                    if (releaseVersion < 20190710) {
                        mainItems = excludeIds(mainItems, 19);
                    }

                    if (FeatureFlags.newTuneIn) {
                        if (isServiceEnabled(null, 9) && releaseVersion >= 20191120) {

                            if (isServiceListed("TUN")) {
                                mainItems = excludeIds(mainItems, 16);
                            }

                        } else {
                            mainItems = excludeIds(mainItems, 9);
                        }
                    } else {
                        mainItems = excludeIds(mainItems, 9);

                    }

                } catch (NumberFormatException e) {
                    // A non-numeric release skips all Prime and TuneIn exclusions, so both TuneIn
                    // ids can stay in the list.
                    e.printStackTrace();
                }
            }
        }
        return orderByUserPrefs(mainItems);
    }

    /**
     * Builds side-menu entries from the open main items only. A closed item is skipped and also
     * marks allOpen false; an item whose builder returns null does not affect allOpen. When
     * getMainItems gives null or no item is closed, allOpen becomes true. Example: three main
     * items with one closed give two menu entries and allOpen false.
     */
    public static List<MenuSlideItem> getMenuSlideItems(Context cx) {
        if (cx == null) {
            cx = WAApplication.sInstance.getApplicationContext();
        }
        if (cx == null) return null;
        List<MainItem> mainItems = getMainItems(cx);
        List<MenuSlideItem> menuSlideItems = new ArrayList<>();
        //Get if all services are enabled
        boolean isAllOpen = true;
        if (mainItems != null) {
            for (int i = 0; i < mainItems.size(); i++) {
                MainItem item = mainItems.get(i);
                if (!item.bOpen) {
                    isAllOpen = false;
                    continue;
                }
                MenuSlideItem menuSlideItem = buildMenuSlideItem(cx, item);
                if (FeatureFlags.muzoIcons) {
                    menuSlideItem = buildAltMenuSlideItem(cx, item);
                }
                if (menuSlideItem == null) continue;
                // The builders do not set Key, so it is copied from the main item; orderMenuItems
                // matches saved ids against it.
                menuSlideItem.Key = item.Key;
                menuSlideItems.add(menuSlideItem);
            }
        }
        allOpen = isAllOpen;
        return orderMenuItems(menuSlideItems);
    }

    /**
     * Linear search of the varargs ids. Null or empty ids mean no match, so excludeIds called with
     * no ids copies every item.
     */
    private static boolean containsId(int id, int... ids) {
        if (ids == null || ids.length == 0) return false;
        boolean contains = false;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                contains = true;
                break;
            }
        }
        return contains;
    }


    /**
     * Answers by name whether a service is switched off. With no list given, it builds one through
     * getMainItems using MediaInfoHolder.appContext. Names are compared case-insensitively with
     * getServiceName of each item's Key, and the first match decides. A missing list, an empty
     * name or a name not found all count as closed. Example: "tidal" matches Key 18, named Tidal,
     * and returns the negation of its bOpen.
     */
    public static boolean isServiceClosed(String serviceName, List<MainItem> list) {
        if (list == null) {
            list = LocalMusicRepository.getMainItems(MediaInfoHolder.appContext);
        }
        if (list == null) return true;
        if (TextUtils.isEmpty(serviceName)) {
            return true;
        }
        for (MainItem item : list) {
            if (item == null) continue;
            String itemServiceName = getServiceName(item.Key);
            if (serviceName.equalsIgnoreCase(itemServiceName)) {
                return !item.bOpen;
            }
        }
        return true;
    }


    /**
     * Returns a new list without the items whose Key is among ids, leaving the input list
     * untouched. A null or empty input gives null rather than an empty list, so callers chaining
     * it must allow null.
     */
    public static List<MainItem> excludeIds(List<MainItem> list, int... ids) {
        if (list == null || list.size() == 0) return null;
        List<MainItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MainItem item = list.get(i);
            int key = item.Key;
            if (containsId(key, ids)) continue;
            items.add(item);
        }
        return items;
    }

    /**
     * Takes the code for id out of the shared serviceList. Entries are compared after trimming but
     * kept as written, and empty entries are dropped. Example: removing 14 from "TI,QT,QQ" leaves
     * "TI,QQ". An id of zero or below, or an empty list, leaves it unchanged.
     */
    private static void removeServiceFromList(int id) {
        if (id <= 0) return;
        if (TextUtils.isEmpty(serviceList) || TextUtils.isEmpty(serviceList.trim())) return;
        String code = getServiceCode(id);
        String[] split = serviceList.trim().split(",");
        StringBuilder sb = new StringBuilder();
        for (String item : split) {
            if (!TextUtils.isEmpty(item) && !TextUtils.equals(code, item.trim())) {
                sb.append(item);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            serviceList = sb.toString();
        }
    }

    /**
     * Stores the Alexa switch with apply, which updates memory at once and writes to disk in the
     * background. isAlexaEnabled reads it back from the same language-specific file.
     */
    public static void setAlexaEnabled(Context cx, boolean enable) {
        SharedPreferences sp = cx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("AMAZON_ALEXA", enable);
        editor.apply();
    }

    /**
     * Persists each item's open state under its service code, then dispatches a group 9
     * notification. commit writes synchronously, so the values are stored by the time the
     * notification goes out. Items whose Key has no code are skipped. A null or empty list writes
     * nothing and sends no notification.
     */
    public static void saveOpenStatus(Context cx, List<MainItem> list) {
        if (list == null || list.size() == 0) return;

        SharedPreferences sp = cx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        for (int i = 0; i < list.size(); i++) {
            MainItem item = list.get(i);
            boolean bOpen = item.bOpen;
            String serviceCode = getServiceCode(item.Key);
            if (TextUtils.isEmpty(serviceCode)) continue;
            edit.putBoolean(serviceCode, bOpen);
        }
        edit.commit();

        NotificationManager2.getInstance().dispatchNotification(LPMSNotification
                .builder()
                .group(9)
                .build());
    }

    /**
     * Maps an id to the name that isServiceClosed compares against. Ids without a case, such as 30
     * or 999, give an empty string, so no name passed to isServiceClosed can select them.
     */
    public static String getServiceName(int serviceId) {
        String name = "";
        switch (serviceId) {
            case 9:
                name = "newTuneIn";
                break;
            case 16:
                name = "TuneIn";
                break;
            case 21:
                name = "Pandora";
                break;
            case 19:
                name = "Prime";
                break;
            case 17:
                name = "jalsaLin";
                break;
            case 22:
                name = "SPOTIFY";
                break;
            case 37:
            case 28:
                name = "Deezer";
                // 28 and 37 share a case, and 37 then overrides the name to Deezer2.
                if (serviceId == 37) name = "Deezer2";
                break;
            case 15:
                name = "Ximalaya";
                break;
            case 14:
                name = "Qingtingfm";
                break;
            case 18:
                name = "Tidal";
                break;
            case 31:
                name = "AldiLife";
                break;
            case 23:
                name = "Rhapsody";
                break;
            case 24:
                name = "QQFM";
                break;
            case 32:
                name = "Zentalia Radio";
                break;
            case 33:
                name = "ZentaliaSpotify";
                break;
            case 35:
                name = "CalmRadio";
                break;
            case 34:
                name = "IxsaVex";
                break;
            case 36:
                name = "SoundCloud";
                break;
            case 38:
                name = "RadioParadise";
                break;
            case 25:
                name = "bralaVio";
                break;
            case 27:
                name = "Veltabex";
                break;
            case 41:
                name = "Pandora2";
                break;
            case 42:
                name = "BRIVALOR";
                break;
            case 43:
                name = "Plex";
                break;
            case 39:
                name = "Roon";
                break;
            case 40:
                name = "Soundtrack";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Maps a numeric id to the short code used in serviceList and as the preferences key for open
     * states. Unknown ids give an empty string, which saveOpenStatus skips.
     */
    private static String getServiceCode(int serviceId) {
        String service = "";
        switch (serviceId) {
            case 21:
                service = "PD";
                break;
            case 16:
                service = "TI";
                break;
            case 9:
                service = "TUN";
                break;
            case 11:
                service = "DB";
                break;
            case 17:
                service = "HR";
                break;
            case 15:
                service = "XM";
                break;
            case 22:
                service = "SP";
                break;
            case 14:
                service = "QT";
                break;
            case 3:
                service = "QQ";
                break;
            case 18:
                service = "TD";
                break;
            case 25:
                service = "VT";
                break;
            case 23:
                service = "NPT";
                break;
            case 31:
                service = "ALM";
                break;
            case 27:
                service = "QBZ";
                break;
            case 29:
                service = "RN";
                break;
            case 28:
                service = "DZ";
                break;
            case 37:
                service = "LPDZ";
                break;
            case 42:
                service = "KKB";
                break;
            case 43:
                service = "PLEX";
                break;
            case 19:
                service = "PM";
                break;
            case 24:
                service = "QQFM";
                break;
            case 30:
                service = "NETEASE";
                break;
            case 32:
                service = "LPR";
                break;
            case 33:
                service = "LPSP";
                break;
            case 34:
                service = "SM";
                break;
            case 35:
                service = "CR";
                break;
            case 36:
                service = "SC";
                break;
            case 38:
                service = "LPRP";
                break;
            case 41:
                service = "LPPD2";
                break;
            case 999:
                service = "OPS";
                break;
            case 39:
                service = "RR";
                break;
            case 40:
                service = "ST";
                break;
            default:
                break;
        }
        return service;
    }

    private static boolean isSourceUnconfigured() {
        return false;
    }

}
