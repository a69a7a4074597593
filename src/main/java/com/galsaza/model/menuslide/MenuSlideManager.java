/*
 * Builds the slide-out menu for the selected playback device and sends it, along with other UI
 * events, to java.util.Observable observers as MessageMenuObject messages. switchDevice (or
 * setSelectedDevice) records the device UUID. A new UUID triggers reloadMenu, which loads the
 * local music sources and, if enabled, sorts them by cached pinyin keys. On the main thread it
 * then picks buildMuzoMenu or buildLegacyMenu according to FeatureFlags.boxedMenuLayout. Both
 * rebuild the shared menuItems list, add library and service entries and the input-source section
 * from buildPlmItems, and publish the result as a TYPE_SUPPORT_MENU message. Every notifyObservers
 * call runs under stateLock, and the singleton also owns the MenuBarModel that holds the play
 * medium and the playing flag.
 */
package com.galsaza.model.menuslide;

import android.content.Intent;
import android.text.TextUtils;

import app.settings.FeatureFlags;

import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.MenuSlideItem.EnumSlideGroup;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.menubar.MenuBarModel;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.mcu.jabees.MCUJabeesCommandStatus;
import com.galsaza.utils.mcu.loogwood.MCUCommandStatus;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;

import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.storage.PinyinCache;
import app.ui.UiUtils;
import app.homemusic.UsbClient;
import device.label.DeviceLabels;
import app.lang.ThemeUtils;
import logging.Logger;
import xg.PlayingStateNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each publishing method calls setChanged right before notifyObservers, because
 * Observable.notifyObservers does nothing unless the changed flag is set. It clears that flag
 * again afterwards. Observers tell messages apart by the MessageMenuType of the MessageMenuObject
 * they receive.
 */
public class MenuSlideManager extends Observable {
    /**
     * Holder-class singleton: the JVM creates the instance the first time getInstance touches this
     * class, and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        public static MenuSlideManager instance = new MenuSlideManager();
    }

    /**
     * Returns the single shared manager, so every caller sees the same device id, menuItems and
     * MenuBarModel.
     */
    public static MenuSlideManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * UUID of the device the menu is built for. Null until the first switchDevice call, and null
     * again after switchDevice(null); a null value makes the next call take the first-device path.
     */
    private String deviceId;
    /**
     * The UUID held before the latest switchDevice call. switchDevice compares it with deviceId to
     * choose between the changed and unchanged notifications.
     */
    private String previousDeviceId;
    /**
     * Per-device part of the menu: song sources, voice assistants and similar entries.
     * buildMuzoMenu and buildLegacyMenu clear and refill it. publishMenu and notifyPlmChanged
     * append whatever it last held, so a PLM refresh reuses the entries from the latest reload.
     */
    private List<MenuSlideItem> menuItems = new ArrayList<MenuSlideItem>();
    /**
     * Reset by refreshAddServicesTitle on every full publish. notifyPlmChanged reads it without
     * resetting it, so that path shows the title from the last full publish, or the fallback text
     * if none has run yet.
     */
    private String addServicesTitle; // cache do título de "Add services"
    /**
     * Reentrant, so a method holding it can call into another that locks it again. It keeps the
     * setChanged/notifyObservers pair of one message from interleaving with another thread's
     * message.
     */
    private ReentrantLock stateLock = new ReentrantLock();
    /**
     * Shared with the menu bar UI: refreshPlayMedium writes the play medium,
     * notifyPlayingChangedNow writes the playing flag, and both getters return this same object.
     */
    MenuBarModel menuBarModel = new MenuBarModel();

    /**
     * Set to true when switchDevice sees a first or different UUID, and false when the UUID
     * repeats. Callers can read it to decide whether a screen must reload for the new device.
     */
    private boolean reloadPending = false;

    public boolean isReloadPending() {
        return reloadPending;
    }

    /**
     * Republishes the whole slide menu as TYPE_SUPPORT_PLM_CHANGED after the device's input
     * sources changed. It does this without reloading song sources, and without the IoT, Google
     * Home and things-to-try entries that publishMenu adds.
     */
    public void notifyPlmChanged() {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_PLM_CHANGED);
        // Order of the published list: main items, then the cached per-device menuItems, the
        // optional separator, the add-services entry, and the input-source items at the end.
        List<MenuSlideItem> list = buildMainMenuItems();
        if (menuItems != null) {
            list.addAll(menuItems);
        }
        if (FeatureFlags.showSeparatorLine) {
            MenuSlideItem itemLine = new MenuSlideItem(R.drawable.icon_menu_plm_line,
                    "beautiful_dividing_line", "plm_sperator");
            itemLine.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            list.add(itemLine);
        }
        // Uses the cached title when one exists. Otherwise it falls back to the plain add-services
        // text, because this path does not call refreshAddServicesTitle.
        String addMoreMusicServiceTitle = addServicesTitle != null ? addServicesTitle
                : ThemeUtils.getLocalizedText("content_Add_More_Services");
        MenuSlideItem addMoreMusicService = new MenuSlideItem(
                R.drawable.select_icon_menu_add_music_service, addMoreMusicServiceTitle,
                "add_musice_service");
        if (FeatureFlags.addMusicServiceEnabled) {
            list.add(addMoreMusicService);
        }
        // buildPlmItems returns null when the PLM menu is disabled by flag, so the null check
        // keeps addAll from failing.
        List<MenuSlideItem> plmList = buildPlmItemsForCurrentDevice();
        if (plmList != null) {
            list.addAll(plmList);
        }
        msgObj.setMessage(list);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Relays a Youzhuan MCU status to observers unchanged, as the message payload under
     * TYPE_YOUZHUAN_MCU.
     */
    public void notifyYouzhuanMcu(MCUYZHCommandStatus mcuCommandStatus) {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj = new MessageMenuObject(MessageMenuType.TYPE_YOUZHUAN_MCU);
        msgObj.setMessage(mcuCommandStatus);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    public void notifyJabeesMcu(MCUJabeesCommandStatus mcuCommandStatus) {
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private MenuSlideManager() {}

    /**
     * Sends the app-wide broadcast with action "update load place holder", but only when deviceId
     * resolves to a device known to UpnpDeviceManager. With no selected or known device it returns
     * quietly.
     */
    public void sendPlaceholderBroadcast() {
        DeviceItem deviceInfo = UpnpDeviceManager.getInstance().findByUuid(deviceId);
        if (null == deviceInfo) {
            return;
        }

        Intent intent = new Intent("update load place holder");
        WAApplication.sInstance.sendBroadcast(intent);
    }

    /**
     * Order matters: observers first get TYPE_INTERNET_CHANGED, then the menu reload is started,
     * then TYPE_UUID_CHANGED is sent. The reload builds its list in a task posted to the main
     * thread, so the new menu message may arrive after TYPE_UUID_CHANGED.
     */
    private void onUuidChanged() {
        notifyInternetChanged();
        reloadMenu(true);
        stateLock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_UUID_CHANGED));
        stateLock.unlock();
    }

    /**
     * The first selected device is treated exactly like a change of UUID, so the menu loads for it
     * the same way.
     */
    private void onFirstDeviceSelected() {
        onUuidChanged();
    }

    /**
     * Tells observers the same device was chosen again (TYPE_UUID_SAME_DISPLAY). No menu reload
     * happens on this path.
     */
    private void notifyUuidUnchanged() {
        stateLock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_UUID_SAME_DISPLAY));
        stateLock.unlock();
    }

    /**
     * Copies the DLNA play medium of the device behind deviceId into the menu bar model, after
     * MenuBarUtils.parsePlayMedium converts it. If the UUID is unknown, the previous medium is
     * kept.
     */
    private void refreshPlayMedium() {
        DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(deviceId);
        if (item != null) {
            menuBarModel.setPlayMedium(MenuBarUtils.parsePlayMedium(item.devInfoExt.getDlnaPlayMedium()));
        }
    }

    /**
     * The boxed layout uses the "Manage music services" wording and the other layouts use "Add
     * more services". It is re-read each time so a language change shows up on the next publish.
     */
    private void refreshAddServicesTitle() {
        addServicesTitle = ThemeUtils.getLocalizedText("content_Add_More_Services");
        if (FeatureFlags.boxedMenuLayout) {
            addServicesTitle =
                    ThemeUtils.getLocalizedText("NewContent_Manage_Music_services");
        }
    }

    /**
     * Publishes the full legacy (non-boxed) menu as TYPE_SUPPORT_MENU, with isClearFragmentStack
     * as the message extras. buildLegacyMenu must fill menuItems first, because this method only
     * appends what is already there.
     */
    private void publishMenu(boolean isClearFragmentStack) {
        List<MenuSlideItem> itemList;
        stateLock.lock();
        setChanged();
        refreshAddServicesTitle();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);
        msgObj.setExtras(isClearFragmentStack);

        // buildMainMenuItems returns a new list on every call, so adding to it here never changes
        // another caller's list.
        itemList = buildMainMenuItems();

        if (menuItems != null) {
            itemList.addAll(menuItems);
        }

        // The account entry needs all of these: a current device whose mqtt_support status is
        // exactly "1", the IoT account flag switched on, and hideIotAccount off. Its label becomes
        // "Account Setting" when useAccountSettingTitle is set.
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (null != device && !TextUtils.isEmpty(device.devStatus.mqtt_support)
                && TextUtils.equals(device.devStatus.mqtt_support, "1")
                && FeatureFlags.iotAccountEnabled) {
            String iotLabel = ThemeUtils.getLocalizedText("Account login");
            String accountSettingLabel = iotLabel;
            if (FeatureFlags.useAccountSettingTitle) {
                accountSettingLabel = ThemeUtils.getLocalizedText("Account Setting");
            }
            MenuSlideItem menuIot = new MenuSlideItem(R.drawable.select_icon_menu_iot,
                    accountSettingLabel, "IOTAccount");
            if (!FeatureFlags.hideIotAccount) {
                itemList.add(menuIot);
            }
        }

        if (FeatureFlags.showSeparatorLine) {
            MenuSlideItem itemLine = new MenuSlideItem(R.drawable.icon_menu_plm_line,
                    "beautiful_dividing_line", "plm_sperator");
            itemLine.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            itemList.add(itemLine);
        }

        // Shown only when the current device reports bHasgc4aVer and the Google Home flag is on.
        // With no current device it is skipped.
        if (FeatureFlags.googleHomeEnabled && null != device && device.devStatus.bHasgc4aVer) {
            MenuSlideItem googleHome = new MenuSlideItem(
                    R.drawable.select_icon_menu_google_home, "Google Home", "Google_Home");
            itemList.add(googleHome);
        }

        String addMoreMusicServiceTitle = addServicesTitle != null ? addServicesTitle
                : ThemeUtils.getLocalizedText("content_Add_More_Services");
        MenuSlideItem addMoreMusicService = new MenuSlideItem(
                R.drawable.select_icon_menu_add_music_service, addMoreMusicServiceTitle,
                "add_musice_service");
        if (FeatureFlags.addMusicServiceEnabled) {
            itemList.add(addMoreMusicService);
        }

        // The things-to-try entry reuses the add-service icon, with a fixed English title.
        if (FeatureFlags.thingsToTryEnabled) {
            MenuSlideItem tryService = new MenuSlideItem(
                    R.drawable.select_icon_menu_add_music_service, "Things to try", "things_to_try");
            itemList.add(tryService);
        }
        // Input sources always come last, so in the legacy layout their separator and entries sit
        // at the bottom of the menu.
        List<MenuSlideItem> plmList = buildPlmItemsForCurrentDevice();
        if (plmList != null) {
            itemList.addAll(plmList);
        }

        msgObj.setMessage(itemList);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Shortcut for buildPlmItems(null), which builds the input sources of WAApplication's current
     * device.
     */
    public static List<MenuSlideItem> buildPlmItemsForCurrentDevice() {
        return buildPlmItems(null);
    }

    /**
     * Builds the input-source (PLM) section for overrideDevice, or for the current device when
     * that argument is null. It fills a candidate list of source keys, removes the keys the device
     * lacks, then turns the remaining keys in list order into MenuSlideItems. It returns null when
     * the PLM menu is disabled by flag. Otherwise it returns a list, which is empty when there is
     * no device and holds only layout items when no source matched.
     */
    public static List<MenuSlideItem> buildPlmItems(DeviceItem overrideDevice) {
        if (!FeatureFlags.plmMenuDisabled) {

            String item = null;
            // plmList holds source keys, plmItemSlide holds the flat legacy items, plmItemList
            // holds the boxed-layout items, and plmSourceItems holds the title/type pairs that go
            // into the boxed container.
            ArrayList plmList = new ArrayList();
            List plmItemList = new ArrayList<>();
            List plmItemSlide = new ArrayList();
            List<MenuSlidePLMItem> plmSourceItems = new ArrayList<>();
            DeviceItem device = WAApplication.sInstance.currentDevice;
            if (overrideDevice != null) {
                device = overrideDevice;
            }

            // No device means no capabilities to test, so an empty list of the kind this layout
            // expects is returned.
            if (device == null) {
                if (FeatureFlags.boxedMenuLayout) {
                    return plmItemList;
                }
                return plmItemSlide;
            }
            // MenuBarState bundles capability, plm_support and streams, and every
            // MenuBarUtils.isSupported check below reads from it.
            int streams = device.devStatus.streams;
            int plm_support = device.devStatus.plm_support;
            MenuBarState menuBarState = new MenuBarState(
                    device.devStatus.capability,
                    plm_support, streams);
            boolean bhasTitle = false;
            MenuSlideItem itemBoxTop = new MenuSlideItem();
            item = ThemeUtils.getLocalizedText("NewContent_Select_source_on_device");
            if(FeatureFlags.newContentLayout ){
                item = ThemeUtils.getLocalizedText("NewContent_Source_Input");
            }
            MenuSlideItem itemBoxTopTitle = new MenuSlideItem(item);
            MenuSlideItem plmItemLine = new MenuSlideItem(R.drawable.icon_menu_plm_line,
                    "beautiful_dividing_line", "plm_sperator");
            // Boxed layout: the new content layout adds only a title (TYPE_BOX_TOP_TITLE_NEW); the
            // older one adds a box top followed by a title. The legacy layout instead starts
            // plmItemSlide with a separator line. These header items are removed again if no
            // source matches.
            if (FeatureFlags.boxedMenuLayout) {
                if (FeatureFlags.newContentLayout) {
                    itemBoxTopTitle.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE_NEW);
                } else {
                    itemBoxTopTitle.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
                    itemBoxTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);
                    plmItemList.add(itemBoxTop);
                }
                plmItemList.add(itemBoxTopTitle);
            } else {
                plmItemLine.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
                plmItemSlide.add(plmItemLine);
            }
            // Both arguments are the same literal, so this block always runs and these keys always
            // start the candidate list. Cloud play is included only when its flag is set.
            if (TextUtils.equals("playmode_unconfig",
                    "playmode_unconfig")) {
                if (FeatureFlags.cloudPlayEnabled) {
                    plmList.add("PLM_CLOUD_PLAY");
                }
                plmList.add("plm_bluetooth");
                plmList.add("PLM_HDMI");
                plmList.add("plm_line-in");
                plmList.add("plm_ext_usb");
                plmList.add("plm_optical");
            }
            // The position of each key in plmList is the order the sources appear in the menu. For
            // example, cloud play, bluetooth and HDMI come before line-in.
            plmList.add("plm_line-in2");
            plmList.add("plm_radio");
            plmList.add("plm_udisk");
            plmList.add("plm_tfcard");
            plmList.add("plm_rca");
            plmList.add("plm_coaxial");
            plmList.add("plm_xlr");
            plmList.add("PLM_CD");

            // Each source is kept only if the device's MenuBarState supports the capability index
            // paired with it here. Some sources are also kept by an always-on flag. Example: if
            // isSupported is true only for indexes 1 and 2, the flags are off, and usbMode and
            // tfMode are false, the list ends as [plm_bluetooth, plm_line-in].
            if (!MenuBarUtils.isSupported(menuBarState, 1) && !FeatureFlags.lineInAlwaysOn) {
                plmList.remove("plm_line-in");
            }
            // On the DAC variant, bluetooth stays if either capability index 14 or index 2 is
            // supported. Elsewhere only index 2 counts. bluetoothBlocked removes it in both cases.
            if (!FeatureFlags.isDacVariant) {
                if (!MenuBarUtils.isSupported(menuBarState, 2) || FeatureFlags.bluetoothBlocked) {
                    plmList.remove("plm_bluetooth");
                }
            } else {
                boolean hit_bluetoothsink =
                        MenuBarUtils.isSupported(menuBarState, 14) && !FeatureFlags.bluetoothBlocked;
                boolean hit_bluetooth =
                        MenuBarUtils.isSupported(menuBarState, 2) && !FeatureFlags.bluetoothBlocked;
                if (!hit_bluetoothsink && !hit_bluetooth) {
                    plmList.remove("plm_bluetooth");
                }
            }
            if (!MenuBarUtils.isSupported(menuBarState, 8)) {
                plmList.remove("plm_line-in2");
            }
            if (!MenuBarUtils.isSupported(menuBarState, 7)) {
                plmList.remove("plm_radio");
            }

            // On the DAC variant, either index 15 or index 3 keeps the external USB source.
            // Elsewhere index 3 alone decides.
            if (!FeatureFlags.isDacVariant) {
                if (!MenuBarUtils.isSupported(menuBarState, 3)) {
                    plmList.remove("plm_ext_usb");
                }
            } else {
                boolean hit_HiFi_USB = MenuBarUtils.isSupported(menuBarState, 15);
                boolean hit_USB = MenuBarUtils.isSupported(menuBarState, 3);
                if (!hit_HiFi_USB && !hit_USB) {
                    plmList.remove("plm_ext_usb");
                }
            }

            // The TF card needs both capability index 13 and device.tfMode. Either check on its
            // own removes it.
            if (!MenuBarUtils.isSupported(menuBarState, 13)) {
                plmList.remove("plm_tfcard");
            }
            // The U-disk source depends only on the device's usbMode flag, not on the capability
            // bits.
            if (!device.usbMode) {
                plmList.remove("plm_udisk");
            }
            if (!device.tfMode) {
                plmList.remove("plm_tfcard");
            }
                if (!MenuBarUtils.isSupported(menuBarState, 4) && !FeatureFlags.opticalAlwaysOn) {
                    plmList.remove("plm_optical");
                }
            if (!MenuBarUtils.isSupported(menuBarState, 5)) {
                plmList.remove("plm_rca");
            }
            if (!MenuBarUtils.isSupported(menuBarState, 6)) {
                plmList.remove("plm_coaxial");
            }
            if (!MenuBarUtils.isSupported(menuBarState, 9)) {
                plmList.remove("plm_xlr");
            }
            if (!MenuBarUtils.isSupported(menuBarState, 10) && !FeatureFlags.hdmiAlwaysOn) {
                plmList.remove("PLM_HDMI");
            }
            if (!MenuBarUtils.isSupported(menuBarState, 11)) {
                plmList.remove("PLM_CD");
            }
                if (!MenuBarUtils.isSupported(menuBarState, 16)) {
                    plmList.remove("plm_phono");
                }

            // Every possible source item is built whether or not its key survived filtering. The
            // loop below picks items by key, so only surviving keys reach the output.
            item = DeviceLabels.getNetworkSourceTitle(device);
            MenuSlideItem cloudPlay = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_cloundplay,
                    item, "PLM_CLOUD_PLAY");
            cloudPlay.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("devicelist_Line_In");
            if (DeviceProperty.isMuzoMiniProject(device.project)) {
                item = ThemeUtils.getLocalizedText("NewContent_Aux_in");
            }
            MenuSlideItem lineIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_interfb,
                    item, "plm_line-in");
            lineIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("content_Bluetooth");
            MenuSlideItem bToothIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_bt,
                    item, "plm_bluetooth");
            bToothIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            // The second line-in gets its own icon in the muzo2 style, and the label "AUX" instead
            // of "Line In2" on the DAC variant.
            int rid = R.drawable.select_icon_menu_plm_linein2;
            item = ThemeUtils.getLocalizedText("content_Line_In") + "2";
            if (FeatureFlags.muzo2Style) {
                rid = R.drawable.select_icon_menu_plm_linein2_muzo2;
            }
            if (FeatureFlags.isDacVariant) {
                item = "AUX";
            }

            MenuSlideItem lineIn2 = new MenuSlideItem(
                    rid,
                    item, "plm_line-in2");
            lineIn2.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("Radio");
            MenuSlideItem radio = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_radio,
                    item, "plm_radio");
            radio.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("devicelist_USB_Devices");
            if (FeatureFlags.isDacVariant) {
                item = "USB DAC";
            }
            MenuSlideItem extUSB = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_usb,
                    item, "plm_ext_usb");
            extUSB.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            MenuSlideItem dabIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_radio,
                    "DAB", "DAB");
            dabIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("devicelist_USB_Devices");
            if (FeatureFlags.isDacVariant) {
                item = "USB";
            }
            MenuSlideItem udiskIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_usb,
                    item, "plm_udisk");
            udiskIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("mymusic_TF_Card");
            MenuSlideItem tfcardIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_tf, item,
                    "plm_tfcard");
            tfcardIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("devicelist_Optical");
            MenuSlideItem opticalIn = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_interfa,
                    item, "plm_optical");
            opticalIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("devicelist_Optical") + "2";
            MenuSlideItem optical2In = new MenuSlideItem(
                    R.drawable.select_icon_menu_plm_interfa, item,
                    "plm_optical2");
            optical2In.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("RCA");
            // RCA in the muzo2 style uses the muzo2 icon and the stereo-analog label, or the "Line
            // In" label when DeviceProperty.isWiiMNotMiniDevice matches the project.
            int rid2 = R.drawable.select_icon_menu_plm_rca;
            if (FeatureFlags.muzo2Style) {
                rid2 = R.drawable.select_icon_menu_plm_rca_muzo2;
            }
            if (FeatureFlags.muzo2Style) {
                item = ThemeUtils.getLocalizedText("NewContent_Stereo_Analog_Audio");
                if (DeviceProperty.isWiiMNotMiniDevice(device.project)) {
                    item = ThemeUtils.getLocalizedText("content_Line_In");
                }
            }

            MenuSlideItem rcaIn = new MenuSlideItem(
                    rid2, item, "plm_rca");
            rcaIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("CO-AXIAL");
            MenuSlideItem coaxialIn = new MenuSlideItem(
                    R.drawable.selector_icon_menu_coaxial, item,
                    "plm_coaxial");
            coaxialIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("CO-AXIAL") + "2";
            MenuSlideItem coaxial2In = new MenuSlideItem(
                    R.drawable.selector_icon_menu_coaxial, item,
                    "plm_coaxial2");
            coaxial2In.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("XLR");
            MenuSlideItem xlrIn = new MenuSlideItem(
                    R.drawable.selector_icon_menu_xlr, item,
                    "plm_xlr");
            xlrIn.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

                item = ThemeUtils.getLocalizedText("devicelist_Light_Control");
                MenuSlideItem groupItemLightCtrl = new MenuSlideItem(
                        R.drawable.select_icon_menu_lightctrl, item, "light_ctrl");
                groupItemLightCtrl.setSlideGroup(EnumSlideGroup.TYPE_CONTENT_GROUP);

            // The HDMI source is labelled "I2S" on the DAC variant, but a device matched by isC20
            // gets the "TV" text again even there.
            item = ThemeUtils.getLocalizedText("TV");
            if (FeatureFlags.isDacVariant) {
                item = "I2S";
            }
                if (DeviceProperty.SpeakerModelMatcher.isC20(device.project)) {
                    item = ThemeUtils.getLocalizedText("TV");
                }
            MenuSlideItem HDMIs = new MenuSlideItem(
                    R.drawable.select_icon_menu_hdmi, item, "PLM_HDMI");
            HDMIs.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("CD");
            MenuSlideItem CD = new MenuSlideItem(
                    R.drawable.select_icon_menu_cd, item, "PLM_CD");
            CD.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

            item = ThemeUtils.getLocalizedText("ARC");

                MenuSlideItem ARC = new MenuSlideItem(
                        R.drawable.selector_icon_menu_arc, item, "plm_arc");
                ARC.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

                // Walks the surviving keys in order and appends the matching item. Any match sets
                // bhasTitle, which later decides whether the section header stays. An unknown key
                // adds nothing. plm_phono adds no item but still sets bhasTitle.
                for (int i = 0; i < plmList.size(); i++) {
                    if (plmList.get(i).equals("PLM_CLOUD_PLAY")) {
                        plmItemSlide.add(cloudPlay);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_line-in")) {
                        plmItemSlide.add(lineIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_bluetooth")) {
                        plmItemSlide.add(bToothIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_line-in2")) {
                        plmItemSlide.add(lineIn2);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_radio")) {
                        plmItemSlide.add(radio);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_ext_usb")) {
                        plmItemSlide.add(extUSB);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_udisk")) {
                        plmItemSlide.add(udiskIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_tfcard")) {
                        plmItemSlide.add(tfcardIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_optical")) {
                        plmItemSlide.add(opticalIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_rca")) {
                        plmItemSlide.add(rcaIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_coaxial")) {
                        plmItemSlide.add(coaxialIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("plm_xlr")) {
                        plmItemSlide.add(xlrIn);
                        bhasTitle = true;
                    } else if (plmList.get(i).equals("light_ctrl")) {
                        plmItemSlide.add(groupItemLightCtrl);
                        bhasTitle = true;
                }else if (plmList.get(i).equals("PLM_HDMI")) {
                    plmItemSlide.add(HDMIs);
                    bhasTitle = true;
                } else if (plmList.get(i).equals("PLM_CD")) {
                    plmItemSlide.add(CD);
                    bhasTitle = true;
                } else if (plmList.get(i).equals("plm_phono")) {
                    // sem item próprio para phono; apenas marca que há fontes
                    bhasTitle = true;
                } else if (plmList.get(i).equals("plm_coaxial2")) {
                    plmItemSlide.add(coaxial2In);
                    bhasTitle = true;
                } else if (plmList.get(i).equals("plm_optical2")) {
                    plmItemSlide.add(optical2In);
                    bhasTitle = true;
                }else if (plmList.get(i).equals("plm_arc")) {
                    plmItemSlide.add(ARC);
                    bhasTitle = true;
                }else if (plmList.get(i).equals("DAB")) {
                    plmItemSlide.add(dabIn);
                    bhasTitle = true;
                } else if (plmList.get(i).equals("plm_index_usb")) {
                    // The indexed-USB item gets its label from UsbClient.getUsbLabel, and a new
                    // item is made each time this key appears.
                    item = UsbClient.getUsbLabel();
                    MenuSlideItem indexUSB = new MenuSlideItem(
                            R.drawable.select_icon_menu_plm_usb,
                            item, "plm_index_usb");
                    extUSB.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);
                    bhasTitle = true;
                    plmItemSlide.add(indexUSB);
                }
            }
            // With no matched source, the header items added earlier are removed again, so a
            // device without sources shows neither a title nor a separator.
            if (!bhasTitle) {
                if (FeatureFlags.boxedMenuLayout) {
                    plmItemList.remove(itemBoxTop);
                    plmItemList.remove(itemBoxTopTitle);
                } else {
                plmItemSlide.remove(plmItemLine);
                }
            } else {
                // The boxed layout does not list sources one by one. It copies each item's title
                // and type into a MenuSlidePLMItem and puts them all into one TYPE_PLM_CONTAINER
                // item after the header.
                if (FeatureFlags.boxedMenuLayout) {

                    for (int i = 0; i < plmItemSlide.size(); i++) {
                        MenuSlideItem sourceItem = (MenuSlideItem) plmItemSlide.get(i);
                        MenuSlidePLMItem temp = new MenuSlidePLMItem(sourceItem.title, sourceItem.type);
                        plmSourceItems.add(temp);
                    }
                    MenuSlideItem itemContainer = new MenuSlideItem();
                    itemContainer.setSlideGroup(EnumSlideGroup.TYPE_PLM_CONTAINER);
                    itemContainer.setDevicesources(plmSourceItems);
                    plmItemList.add(itemContainer);
    
                    // The older boxed style closes the box with a bottom item. Both boxed styles
                    // then end with a split item.
                    if (!FeatureFlags.newContentLayout) {
                        MenuSlideItem itemBoxBottom = new MenuSlideItem();
                        itemBoxBottom.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM);
                        plmItemList.add(itemBoxBottom);
                    }
                    MenuSlideItem itemSpilt = new MenuSlideItem();
                    itemSpilt.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT);
                    plmItemList.add(itemSpilt);
                }
            }
            // The return follows the same flag as the header code, so each layout gets only the
            // list it filled.
            if (FeatureFlags.boxedMenuLayout) {
                return plmItemList;
            }
            return plmItemSlide;
        }
        // Null is returned only when plmMenuDisabled is set. Callers check for it before using the
        // list.
        return null;
    }

    /**
     * Sends TYPE_CT_TMPTY_CHANGED to observers, with the boolean as the payload.
     */
    public void notifyCtEmptyChanged(boolean isShown) {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_CT_TMPTY_CHANGED);
        msgObj.setMessage(isShown);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Sends TYPE_FRAGMENT_HIDE to observers, then a META_DATA_CHANGED notification to the
     * media-info observers of LPDeviceObserverManager. Both happen under the lock.
     */
    public void notifyFragmentHide() {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_FRAGMENT_HIDE);
        notifyObservers(msgObj);
        LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(
                new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED)
                        .build());
        stateLock.unlock();
        // The same message object also goes to EventBus subscribers, posted after the lock is
        // released.
        org.greenrobot.eventbus.EventBus.getDefault().post(msgObj);
    }

    /**
     * Sends a bare TYPE_INTERNET_CHANGED message. switchDevice and onUuidChanged call it, so
     * observers re-check connectivity for the device.
     */
    public void notifyInternetChanged() {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_INTERNET_CHANGED);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Sends a bare TYPE_MDS_CHANGED message with no payload.
     */
    public void notifyMdsChanged() {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_MDS_CHANGED);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Relays a Loogwood MCU status to observers under TYPE_LOOGWOOD_MCU, with the status as the
     * payload.
     */
    public void notifyLoogwoodMcu(MCUCommandStatus mcuCommandStatus) {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj = new MessageMenuObject(MessageMenuType.TYPE_LOOGWOOD_MCU);
        msgObj.setMessage(mcuCommandStatus);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * The message goes to EventBus subscribers first and then to observers, both while the lock is
     * held.
     */
    public void notifyLocalMusicBars() {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj = new MessageMenuObject(MessageMenuType.TYPE_LOC_MUSIC_BARS);
        org.greenrobot.eventbus.EventBus.getDefault().post(msgObj);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Sends the play-queue change to observers, with the PlayQueueMessage as the payload.
     */
    public void notifyPlayQueueChanged(PlayQueueMessage status) {
        stateLock.lock();
        setChanged();
        MessageMenuObject msgObj =
                new MessageMenuObject(MessageMenuType.TYPE_PLAYQUEUE_CHANGED);
        msgObj.setMessage(status);
        notifyObservers(msgObj);
        stateLock.unlock();
    }

    /**
     * Public entry for rebuilding the menu. isClearFragmentStack travels through to the published
     * message's extras.
     */
    public void reloadMenu(final boolean isClearFragmentStack) {
        loadMenuItems(isClearFragmentStack);
    }

    /**
     * Runs on the calling thread up to the post. Loading and sorting the sources happen here, and
     * building and publishing the menu happen later in the posted main-thread task.
     */
    private void loadMenuItems(final boolean isClearFragmentStack) {
        // Song sources from the local repository become the first entries of menuItems in both
        // layouts.
        List<MenuSlideItem> list = LocalMusicRepository.getMenuSlideItems(null);
        // Keys are cached before sorting so the comparator only looks them up. If the sort throws,
        // the exception is swallowed and the list is used in whatever order it was left.
        if (FeatureFlags.sortSourcesByPinyin) {
            // Pré-popular o cache de chaves de ordenação antes de ordenar.
            cacheSortKeys(list);
            try {
                Comparator<MenuSlideItem> comp = createTitleComparator();
                if (comp != null) {
                    Collections.sort(list, comp);
                }
            } catch (Exception e) {
                // ignored
            }
        }

        Logger.log("MUZO-UI", "NewFun_LoadXmlMusicSource isClearFragmentStack = " + isClearFragmentStack);
        // The list is captured by the lambda. The layout choice and every observer notification
        // for this reload happen in refreshMenu on the main thread.
        UiUtils.postToMainThread(() -> refreshMenu(list, isClearFragmentStack));
    }

    /**
     * Chooses the builder by layout flag. Each builder replaces menuItems and publishes the result
     * itself.
     */
    private void refreshMenu(List<MenuSlideItem> songSourceList, boolean isClearFragmentStack) {
        if (FeatureFlags.boxedMenuLayout) {
            buildMuzoMenu(songSourceList, isClearFragmentStack);
        } else {
            buildLegacyMenu(songSourceList, isClearFragmentStack);
        }
    }

    /**
     * Returns a closed box: top, title, the single preset entry, and bottom. buildLibraryItems
     * inserts it before the library box.
     */
    private List<MenuSlideItem> buildPresetItems() {
        List<MenuSlideItem> list = new ArrayList<MenuSlideItem>();
        String strPresets = ThemeUtils.getLocalizedText("content_Preset");
        // Uses the "Presets" wording when that resource exists, and the "Preset" string otherwise.
        if (ThemeUtils.hasString("NewPreset_Presets")) {
            strPresets = ThemeUtils.getLocalizedText("NewPreset_Presets");
        }

        MenuSlideItem itemBoxTop = new MenuSlideItem();
        itemBoxTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);

        list.add(itemBoxTop);

        MenuSlideItem itemBoxTopTitle = new MenuSlideItem(strPresets);
        if (FeatureFlags.newPresetLayout) {
            itemBoxTopTitle.setSlideGroup(EnumSlideGroup.TYPE_NEW_PRESET_TOP_TITLE);
        } else {
        itemBoxTopTitle.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        }

        list.add(itemBoxTopTitle);

        MenuSlideItem itemPresets = new MenuSlideItem(R.drawable.icon_browse_muzo2_preset,
                strPresets, "preset");

        list.add(itemPresets);

        MenuSlideItem itemBoxBottom = new MenuSlideItem();
        itemBoxBottom.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);

        list.add(itemBoxBottom);
        return list;
    }

    /**
     * Builds the library section for the boxed menu: an optional audio-output item, a search item,
     * presets, then a "My library" box of favorites, my music, recently played and home music
     * share. How the box is closed depends on the layout flag and on whether any library entry was
     * added.
     */
    public List<MenuSlideItem> buildLibraryItems() {
        List<MenuSlideItem> list = new ArrayList<>();
        String strSearch = ThemeUtils.getLocalizedText("search_Search");
        String strFavorites = ThemeUtils.getLocalizedText("favorite_Favorites");
        if (FeatureFlags.newContentLayout) {
            strFavorites = ThemeUtils.getLocalizedText("NewContent_My_Songs");
        }
        String strMyMusic = ThemeUtils.getLocalizedText("mymusic_My_Music");
        String strRecentlyPlayed = ThemeUtils.getLocalizedText("mymusic_Recently_Played");
        String strHomeMusicShare = ThemeUtils.getLocalizedText("mymusic_Home_Music_Share");
        boolean isAddSeparator = false;
        // The audio-output item and the search and preset items come before the library box
        // header, so the closing step below never removes them.
        if (FeatureFlags.audioOutputEnabled) {
            MenuSlideItem itemAudioOutput = new MenuSlideItem();
            itemAudioOutput.setSlideGroup(EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT);
            list.add(itemAudioOutput);
        }

        // Search is left out when any of these three flags asks for it: hideSearch,
        // searchSuppressed or newContentLayout.
        if (!FeatureFlags.hideSearch && !FeatureFlags.searchSuppressed
                && !FeatureFlags.newContentLayout) {
            MenuSlideItem itemSearchSource = new MenuSlideItem(
                    R.drawable.select_icon_menu_search,
                    strSearch, "search");
            itemSearchSource.setSlideGroup(EnumSlideGroup.TYPE_SEARCH_ITEM);
            list.add(itemSearchSource);
        }

        // ── Seção de presets ──
        if (!FeatureFlags.presetsHidden) {
            // Presets use this boxed form only when they are enabled and the new preset layout is
            // off, and not when presetsHidden is set.
            if (FeatureFlags.presetsEnabled && !FeatureFlags.newPresetLayout) {
                list.addAll(buildPresetItems());
            }
        }

        // The box header is added before its entries are known, and removed again below if the box
        // ends up empty or the new content layout replaces it.
        MenuSlideItem itemBoxTop = new MenuSlideItem();
        String strBoxTopTitle = ThemeUtils.getLocalizedText("NewContent_My_library");

        MenuSlideItem itemBoxTopTitle = new MenuSlideItem(strBoxTopTitle);

        itemBoxTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);
        list.add(itemBoxTop);
        itemBoxTopTitle.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        list.add(itemBoxTopTitle);

        if (!FeatureFlags.hideFavorites) {
            MenuSlideItem itemFavoritesSource = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_favorites,strFavorites, "favorite");

            // The favorites entry shows a count read from AlbumInfoDatabase for the fixed
            // favorites key, using a new database object on each build.
            AlbumInfoDatabase db = new AlbumInfoDatabase();
            itemFavoritesSource.setCounts(db.countAvailableItems("@Favorite5_@_2_@_0Default"));

            list.add(itemFavoritesSource);

            isAddSeparator = true;
        }

        if (!FeatureFlags.hideMyMusic) {
            MenuSlideItem itemMyMusicSource = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_music,
                    strMyMusic, "music");
            list.add(itemMyMusicSource);

            isAddSeparator = true;
        }

        if (FeatureFlags.recentlyPlayedEnabled && !FeatureFlags.newContentLayout) {
            MenuSlideItem itemRecentlyPlayed = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_recently,
                    strRecentlyPlayed, "recently");

            list.add(itemRecentlyPlayed);

            isAddSeparator = true;
        }

        if (FeatureFlags.homeMusicShareEnabled) {
            MenuSlideItem itemHomeMusicShare = new MenuSlideItem(
                    R.drawable.icon_browse_homeshare,
                    strHomeMusicShare, "homeshareMusic");

            list.add(itemHomeMusicShare);

            isAddSeparator = true;
        }

        // New content layout: the box header is swapped for one TYPE_NEW_LIBRARY item. Otherwise a
        // bottom closes the box when any entry was added; if none was added, the header is removed
        // so no empty box is shown.
        if (FeatureFlags.newContentLayout) {
            list.remove(itemBoxTop);
            list.remove(itemBoxTopTitle);

            MenuSlideItem newLibrary = new MenuSlideItem();
            newLibrary.setSlideGroup(EnumSlideGroup.TYPE_NEW_LIBRARY);
            list.add(newLibrary);
        }else if (isAddSeparator) {
            MenuSlideItem itemBoxBottomAbove = new MenuSlideItem();
            itemBoxBottomAbove.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
            list.add(itemBoxBottomAbove);
        } else {
            list.remove(itemBoxTop);
            list.remove(itemBoxTopTitle);
        }


        return list;
    }

    /**
     * Boxed-layout menu builder. It refills menuItems with song sources and voice-assistant
     * entries. It then publishes, in order, the library items, a "Music service" box holding
     * menuItems and the add-service entry, and the input-source section. isAdd records whether the
     * music-service box has content. isAddLine records whether any voice entry was added.
     */
    private void buildMuzoMenu(List<MenuSlideItem> songSourceList, boolean isClearFragmentStack) {
        DeviceItem device = WAApplication.sInstance.currentDevice;

        if (menuItems != null) {
            menuItems.clear();
        }

        boolean isAdd = false;
        boolean isAddLine = false;

        // Any non-null source list counts as content, even an empty one. Example: with an empty
        // list, no device and the older layout, isAdd is true, so the box still gets its bottom
        // and split.
        if (songSourceList != null) {
            menuItems.addAll(songSourceList);
            isAdd = true;
        }

        // The voice title goes into menuItems only for the new content layout. The "Voice" wording
        // is used instead of "Voice and Streaming" for mini-project devices.
        String strVoiceTitle = ThemeUtils.getLocalizedText("NewDeviceList_Voice_and_Streaming");
        if (null != device && DeviceProperty.isMuzoMiniProject(device.project)) {
            strVoiceTitle = ThemeUtils.getLocalizedText("NewDeviceList_Voice");
        }
        MenuSlideItem itemVoiceTitle = new MenuSlideItem(strVoiceTitle);
        itemVoiceTitle.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        if (FeatureFlags.newContentLayout) {
            menuItems.add(itemVoiceTitle);
        }

        // Alexa is added when the device supports it and either no check is required or
        // LocalMusicRepository reports Alexa as enabled. Adding it marks both the service box and
        // the voice section as filled.
        if (null != device && device.devStatus.isSupportAmazonAlexa()) {
            String strAlexa = ThemeUtils.getLocalizedText("Amazon Alexa");
            MenuSlideItem itemAlexa = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_alexa,
                    strAlexa, "Amazon");
            if (!FeatureFlags.alexaRequiresCheck
                    || LocalMusicRepository.isAlexaEnabled(WAApplication.sInstance.getApplicationContext())) {
                menuItems.add(itemAlexa);

                isAdd = true;
                isAddLine = true;
            }
        }

        // Chromecast appears only in the new content layout for devices reporting bHasCast. It
        // counts for the voice section but not for isAdd.
        if (FeatureFlags.newContentLayout && null != device && device.devStatus.bHasCast) {
            MenuSlideItem itemChromecast = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_chromecast,
                    "Chromecast", "ChromeCast");
            menuItems.add(itemChromecast);

            isAddLine = true;
        }

        // The DuerOS entries need a non-blank dueros_ver on the device and the flag switched on.
        // The skills-store entry is added on top of them only when its own flag is set.
        if (null != device && !StringUtils.isBlank(device.devStatus.dueros_ver)
                && FeatureFlags.duerosEnabled) {
            String strXiaoDuVoice = ThemeUtils.getLocalizedText("dueros_voice");
            MenuSlideItem itemXiaoDuVoice = new MenuSlideItem(
                    R.drawable.select_icon_menu_baiduvoice,
                    strXiaoDuVoice, "baiduvoice");

            menuItems.add(itemXiaoDuVoice);

            if (FeatureFlags.duerosSkillsStoreEnabled) {
                String strDuerosSkillsStore = ThemeUtils.
                        getLocalizedText("dueros_skills_store_item");
                MenuSlideItem itemDuerosSkillsStore = new MenuSlideItem(
                        R.drawable.select_icon_menu_dueros_skills,
                        strDuerosSkillsStore, "duerosskillsstore");

                menuItems.add(itemDuerosSkillsStore);
            }

            isAdd = true;
        }

        {
            // The rest of the build and the notify run under the lock, so this TYPE_SUPPORT_MENU
            // message cannot interleave with another publish.
            stateLock.lock();
            setChanged();
            refreshAddServicesTitle();
            MessageMenuObject msgObj = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);
            msgObj.setExtras(isClearFragmentStack);

            List<MenuSlideItem> groupList = new ArrayList<>();
            MenuSlideItem itemBoxTop = new MenuSlideItem();
            itemBoxTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);

            // Library items always lead the list. The older layout then opens the music-service
            // box with a top item.
            groupList.addAll(buildLibraryItems());
            if (!FeatureFlags.newContentLayout) {
                groupList.add(itemBoxTop);
            }

            // The service box title uses the manage-title group when that flag is on. In that case
            // the add-service entry below is left out.
            String strMyMusicService = ThemeUtils.getLocalizedText("NewContent_Music_service");
            MenuSlideItem itemTop = new MenuSlideItem(strMyMusicService);
            if (FeatureFlags.manageServicesTitleEnabled) {
                itemTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE);
            } else {
                itemTop.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
            }
            groupList.add(itemTop);

            MenuSlideItem itemBottomSpilt = new MenuSlideItem();
            if (menuItems != null) {
                groupList.addAll(menuItems);
            }

            // addServicesTitle was refreshed just above, so this fallback is used only if the
            // field is still null.
            String strAddMoreMusicService = addServicesTitle != null ? addServicesTitle
                    : ThemeUtils.getLocalizedText("NewContent_Manage_Music_services");

            MenuSlideItem addMoreMusicService = new MenuSlideItem(
                    R.drawable.icon_browse_muzo2_add, strAddMoreMusicService, "add_musice_service");

            // The add-service entry also counts as box content, so the older layout closes the box
            // even when menuItems is empty.
            if (FeatureFlags.addMusicServiceEnabled && !FeatureFlags.manageServicesTitleEnabled) {
                groupList.add(addMoreMusicService);

                isAdd = true;
            }

            // New content layout: if nothing was added to the voice section, its title is removed
            // from groupList (menuItems keeps it). Older layout: a box with content is closed with
            // a bottom and a split; an empty box loses its top and title.
            if (FeatureFlags.newContentLayout) {
                if (!isAddLine) {
                    groupList.remove(itemVoiceTitle);
                }
            } else {
                if (isAdd) {
                    MenuSlideItem itemBoxBottom = new MenuSlideItem();
                    itemBoxBottom.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
                    groupList.add(itemBoxBottom);

                    itemBottomSpilt.setSlideGroup(EnumSlideGroup.TYPE_BOTTOM_SPILT);
                    groupList.add(itemBottomSpilt);
                } else {
                    groupList.remove(itemBoxTop);
                    groupList.remove(itemTop);
                }
            }

            // Com fontes PLM, o divisor inferior é substituído pela seção PLM
            List<MenuSlideItem> plmList = buildPlmItemsForCurrentDevice();
            // When there is an input-source section, the split is removed and the section is
            // appended in its place. In the new content layout the split was never added, so the
            // remove changes nothing.
            if (plmList != null && !plmList.isEmpty()) {
                groupList.remove(itemBottomSpilt);
                groupList.addAll(plmList);
            }

            msgObj.setMessage(groupList);
            notifyObservers(msgObj);
            stateLock.unlock();
        }
    }

    /**
     * Builds the leading entries of the legacy menu: search, favorites, my music, and an optional
     * Baidu-with-Xiaodu entry. Each is controlled by its own flag. A trailing separator is added
     * only when a device is selected.
     */
    public List<MenuSlideItem> buildMainMenuItems() {
        List<MenuSlideItem> list = new ArrayList<>();
        String strSearch = ThemeUtils.getLocalizedText("search_Search");
        String strFavorites = ThemeUtils.getLocalizedText("favorite_Favorites");
        if (FeatureFlags.newContentLayout) {
            strFavorites = ThemeUtils.getLocalizedText("NewContent_My_Songs");
        }
        String strMyMusic = ThemeUtils.getLocalizedText("mymusic_My_Music");
        if (!FeatureFlags.hideSearch) {
            MenuSlideItem itemSearchSource = new MenuSlideItem(
                    R.drawable.select_icon_menu_search,strSearch, "search");
            list.add(itemSearchSource);
        }

        if (!FeatureFlags.hideFavorites) {
            MenuSlideItem itemFavoritesSource = new MenuSlideItem(
                    R.drawable.select_icon_menu_favorite,
                    strFavorites, "favorite");
            list.add(itemFavoritesSource);
        }

        if (!FeatureFlags.hideMyMusic) {
            MenuSlideItem itemMyMusicSource = new MenuSlideItem(
                    R.drawable.select_icon_menu_mymusic,
                    strMyMusic, "music");
            list.add(itemMyMusicSource);
        }

        if (FeatureFlags.xiaoduEnabled) {
            MenuSlideItem itemXiaoDuWithXiaodu = new MenuSlideItem(
                    R.drawable.select_icon_menu_xiaodu,
                    "\u5c0f\u5ea6\u4e4b\u5bb6", "BaiduWithXiaodu");
            list.add(itemXiaoDuWithXiaodu);
        }

        // Without a current device the list ends here, with no trailing separator.
        if (null == WAApplication.sInstance.currentDevice) {
            return list;
        }

        if (FeatureFlags.showSeparatorLine) {
            MenuSlideItem itemLine = new MenuSlideItem(R.drawable.icon_menu_plm_line,
                    "beautiful_dividing_line", "plm_sperator");
            itemLine.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            list.add(itemLine);
        }

        return list;
    }

    /**
     * Legacy-layout menu builder. It refills menuItems with song sources, then Alexa, Tencent TVS
     * and DuerOS entries if the device supports them, and hands off to publishMenu, which adds
     * everything else.
     */
    private void buildLegacyMenu(List<MenuSlideItem> songSourceList, boolean isClearFragmentStack) {
        DeviceItem device = WAApplication.sInstance.currentDevice;

        if (menuItems != null) {
            menuItems.clear();
        }

        if (songSourceList != null) {
            menuItems.addAll(songSourceList);
        }

        // The two branches have the same effect as one check: add Alexa when no check is required,
        // or when LocalMusicRepository reports it enabled.
        if (null != device && device.devStatus.isSupportAmazonAlexa()) {
            String str = ThemeUtils.getLocalizedText("Amazon Alexa");
            MenuSlideItem itemAlexa = new MenuSlideItem(
                    R.drawable.select_icon_menu_amazon,
                    str, "Amazon");

            if (!FeatureFlags.alexaRequiresCheck) {
                menuItems.add(itemAlexa);
            } else if (LocalMusicRepository.isAlexaEnabled(WAApplication.sInstance.getApplicationContext())) {
                menuItems.add(itemAlexa);
            }
        }


        // Tencent TVS is listed only when the device reports a non-blank tvs_ver and the flag is
        // on.
        if (null != device && !StringUtils.isBlank(device.devStatus.tvs_ver)
                && FeatureFlags.tencentTvsEnabled) {
            String strTencentTVS = ThemeUtils.getLocalizedText("tvs_tencent_title");
            MenuSlideItem itemTencentTVS = new MenuSlideItem(
                    R.drawable.select_icon_menu_tvs, strTencentTVS, "tencent tvs");

            menuItems.add(itemTencentTVS);
        }

        if (null != device && !StringUtils.isBlank(device.devStatus.dueros_ver)
                && FeatureFlags.duerosEnabled) {
            String strXiaoDuVoice = ThemeUtils.getLocalizedText("dueros_voice");
            MenuSlideItem itemXiaoDuVoice = new MenuSlideItem(
                    R.drawable.select_icon_menu_baiduvoice,
                    strXiaoDuVoice, "baiduvoice");
            menuItems.add(itemXiaoDuVoice);

            if (FeatureFlags.duerosSkillsStoreEnabled) {
                String strDuerosSkillsStore = ThemeUtils.getLocalizedText("dueros_skills_store_item");
                MenuSlideItem itemDuerosSkillsStore = new MenuSlideItem(
                        R.drawable.select_icon_menu_dueros_skills,
                        strDuerosSkillsStore, "duerosskillsstore");

                menuItems.add(itemDuerosSkillsStore);
            }
        }

        // publishMenu reads the menuItems just filled, so these two steps must stay in this order.
        publishMenu(isClearFragmentStack);
    }

    /**
     * switchDevice sets this on each call. Other callers may reset it once they have reloaded.
     */
    public void setReloadPending(boolean reload) {
        this.reloadPending = reload;
    }

    /**
     * Returns the shared model itself rather than a copy, so changes made through it are seen by
     * every holder.
     */
    public MenuBarModel getMenuBarModel() {
        return menuBarModel;
    }

    /** The play-all state (playing or not) lives in the menu bar model. */
    public MenuBarModel getPlayAllState() {
        return menuBarModel;
    }

    /**
     * A device's play status changed: whether any known device plays is worked out at once (the
     * device list's poller does it every 8 s) and handed to the menu bar and the play status
     * listeners.
     */
    public void notifyPlayingChangedNow() {
        // An empty device list or one with no PLAYING device gives false and calls onStopped. Null
        // entries are skipped, and the scan stops at the first device whose DLNA play status is
        // exactly "PLAYING".
        boolean anyPlaying = false;
        for (DeviceItem item : UpnpDeviceManager.getInstance().getDeviceItems()) {
            if (item != null && "PLAYING".equals(item.devInfoExt.getDlnaPlayStatus())) {
                anyPlaying = true;
                break;
            }
        }
        menuBarModel.setPlaying(anyPlaying);
        if (anyPlaying) {
            PlayingStateNotifier.getInstance().onPlaying();
        } else {
            PlayingStateNotifier.getInstance().onStopped();
        }
    }

    /** Closes the slide menu and the content fragments over it. */
    public void closeMenu() {
        // Sends the hide notifications of notifyFragmentHide; closing the views is up to observers
        // and EventBus subscribers.
        notifyFragmentHide();
    }

    /** The device the menu is built for; null = none (the next device counts as a change). */
    public void setSelectedDevice(DeviceItem device) {
        // A null device becomes a null UUID. switchDevice stores it, so the next non-null device
        // takes the first-device path.
        switchDevice(device == null ? null : device.uuid);
    }

    /**
     * Atualiza o dispositivo atual e notifica se o UUID mudou ou continua o mesmo.
     */
    public void switchDevice(String uuid) {

        // First selection, or the first one after a null: deviceId and previousDeviceId both
        // become uuid, the reload is marked pending, the play medium is read, and the menu loads
        // through onFirstDeviceSelected.
        if (deviceId == null) {
            // initially
            this.deviceId = uuid;
            previousDeviceId = deviceId;
            setReloadPending(true);
            refreshPlayMedium();
            onFirstDeviceSelected();
        } else {
            // Later calls shift the current UUID into previousDeviceId before storing the new one.
            previousDeviceId = deviceId;
            this.deviceId = uuid;

            // Example: after switchDevice("A"), calling switchDevice("A") again sends
            // TYPE_UUID_SAME_DISPLAY and clears the pending flag. Calling switchDevice("B")
            // reloads the menu. Calling switchDevice(null) takes the changed branch because
            // "A".equals(null) is false.
            if (previousDeviceId.equals(deviceId)) {
                setReloadPending(false);
                notifyUuidUnchanged();
            } else {
                setReloadPending(true);
                refreshPlayMedium();
                onUuidChanged();
            }
        }
        // Runs on every path, so a change sends TYPE_INTERNET_CHANGED twice: once inside
        // onUuidChanged and once here.
        notifyInternetChanged();
    }

    /**
     * In-memory map from title to pinyin sort key, filled by cacheSortKeys and read by the
     * comparator. It is synchronized because the comparator can read it while loading runs on
     * another thread.
     */
    private final Map<String, String> sortKeyCache =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * For each title not yet in the map, the key comes from PinyinCache if stored there. Otherwise
     * it is computed by PinyinConverter and saved to PinyinCache for later runs. Null titles and
     * null results are never stored, and a repeated title is looked up only once.
     */
    private void cacheSortKeys(Collection<MenuSlideItem> items) {
        for (MenuSlideItem item : items) {
            String title = item.title;
            if (title != null && !sortKeyCache.containsKey(title)) {
                String pinyin = PinyinCache.findPinyin(title);
                if (pinyin == null) {
                    pinyin = PinyinConverter.toPinyinWithSeparator(title, "");
                    if (pinyin != null) {
                        PinyinCache.savePinyin(title, pinyin);
                    }
                }
                if (pinyin != null) {
                    sortKeyCache.put(title, pinyin);
                }
            }
        }
    }

    /**
     * Compares by cached pinyin keys, ignoring case. Titles without a key sort before titles with
     * one. Two titles without keys fall back to PinyinComparator.comparePinyin on the raw titles.
     */
    protected Comparator<MenuSlideItem> createTitleComparator() {
        return new Comparator<MenuSlideItem>() {
            @Override
            public int compare(MenuSlideItem lhs, MenuSlideItem rhs) {

                String pinyin0 = sortKeyCache.get(lhs.title);
                String pinyin1 = sortKeyCache.get(rhs.title);
                if (pinyin0 == null && pinyin1 == null) {
                    return PinyinComparator.comparePinyin(lhs.title, rhs.title);
                }
                // Example: a title with no cached key against one keyed "yinle" gives -1, so the
                // keyless title is placed first.
                if (pinyin0 == null && pinyin1 != null) {
                    return -1;
                }
                if (pinyin0 != null && pinyin1 == null) {
                    return 1;
                }

                // Both keys exist here. Case is ignored, so the keys "Apple" and "apple" compare
                // equal and keep their input order in the stable sort.
                return pinyin0.compareToIgnoreCase(pinyin1);
            }
        };
    }
}
