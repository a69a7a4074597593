/*
 * Hosts one fragment container and picks the first page from the launching intent. A string in
 * "FRAGMENT_TAG" is matched against a fixed chain of cases; failing that, a fragment Class in
 * "TAG_NEW_FRAGMENT" is built by reflection; failing that, the extras are handed to FragmentRouter
 * as a route. Many branches look up a DeviceItem by UUID, first in UpnpDeviceManager and then in
 * SlaveListDeviceManager, and wrap it in a DataFragInfo whose frame id is the same container id.
 * The activity registers itself with FragmentRouter after creation and on every resume, and calls
 * FragmentRouter.clearFragment on pause, stop and destroy. Back-key handling depends on the type
 * of the fragment on top, and navigate and backOrFinish share one fragment argument to choose
 * between popping and finishing.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.ota.view.CheckForUpdateFragment;
import com.zentalia.ota.view.FragSelectBetaFW;
import com.zentalia.ixbenix.common.app.internal.ContainerHost;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.app.FragGuide;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ScreenBrightnessInfo;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.FragGroupAudioDelay;
import com.galsaza.view.pagesdevcenter.FragOvrriedVolumeButton;
import com.galsaza.view.pagesdevcenter.FragTestUPNP;
import com.galsaza.view.pagesdevcenter.FragWiFiStatus;
import com.galsaza.view.pagesdevcenter.FragWifiRoaming;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting;
import com.galsaza.view.pagesdevcenter.audioOutput.FragSPDIF;
import com.galsaza.view.pagesdevcenter.audioinput.FragAudioInput;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevOnOffUnitTest;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevRebootUnitTest;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragEQPlaceMent;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerEQMuzoTest;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerPlaceMent;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view.FragIOT4NormalLightSetting;
import com.galsaza.view.pagesdevcenter.local.AppearanceFragment;
import com.galsaza.view.pagesdevcenter.local.ChinaMusicEditFragment;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.FragFreshdeskFragment;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.HelpCenterFragment;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCIntroduction;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCStepMeasureStereo;
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService;
import com.galsaza.view.pagesdevcenter.screenSettings.FragScreenSettings;
import com.galsaza.view.pagesdevcenter.subwoofer.FragMeasurement;
import com.galsaza.view.pagesdevcenter.subwoofer.FragSubwoofer;
import com.galsaza.view.pagesdevconfig.FragSilenceUpgrade;
import com.galsaza.view.pagesmsccontent.calibration.FragCalibrationDesc;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastBase;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastEnableService;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastManager;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.Fraghomewerkstep1;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo.FragFirstGuide;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo.FragZoloLicense;
import com.galsaza.view.pagesmsccontent.menu_settings.lan.FragSettingAppLanguage;
import com.galsaza.view.pagesmsccontent.newgroup.FragGroupSetting;
import com.galsaza.view.pagesmsccontent.newgroup.FragMRMGroup;
import com.galsaza.view.pagesmsccontent.remote.FragRemoteCantFind;
import com.galsaza.view.pagesmsccontent.remote.FragRemoteSwitch;
import com.galsaza.view.pagesmsccontent.remote.RemoteConstants;
import com.galsaza.view.pagesmsccontent.remote.RemotePairManager;
import com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInstructions;
import com.galsaza.view.pagesmsccontent.thirdpartystreaming.FragThirdPartyStreamingPortal;

import appcore.CoreUtils;
import app.equalizer.EqHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import router.FragmentRouter;
import app.settings.FeatureFlags;
import ui.ViewUtils;

/**
 * The route path must stay equal to the string returned by getContainerPath, since both name this
 * same screen.
 */
@Route(path = "/activity/container")
public class ContainerActivity extends FragmentActivity implements ContainerHost {

    private long lastEventTime = 0;

    /**
     * The same view id is used by every branch of onCreate, by onKeyDown and by navigate, so all
     * fragment transactions target one container.
     */
    public int getContainerId() {
        return R.id.activity_container;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any fragment transaction below, because the container view
        // R.id.activity_container comes from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_container);
        ViewUtils.applyActivityStyle(this);
        Intent intent = getIntent();
        // The three launch modes are checked in priority order: when "FRAGMENT_TAG" is present,
        // "TAG_NEW_FRAGMENT" and the router path are ignored. A tag that matches no case, or that
        // hits a branch holding only a placeholder comment, leaves the container empty, though
        // FragmentRouter.setContainer still runs at the end.
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");

            if (tag.equals("orbitsoud_edit_china_music")) {
                // The first four branches use the replace variant; most later branches use the add
                // variant. All of them pass false for both flags.
                FragmentNavigator.replaceFragmentAnimated(this, R.id.activity_container, new ChinaMusicEditFragment(),
                        false, false);
            } else if (tag.equals("silence_upgrade_fragment")) {
                FragmentNavigator.replaceFragmentAnimated(this, R.id.activity_container, new FragSilenceUpgrade(),
                        false, false);
            } else if (tag.equals("first_guide_zolo")) {
                FragmentNavigator.replaceFragmentAnimated(this, R.id.activity_container, new FragFirstGuide(),
                        false, false);
            } else if (tag.equals("privacy_license_zolo")) {
                Fragment fragZolo = new FragZoloLicense();
                // Arguments come directly from the "TYPE_HINT" bundle extra; if that extra is
                // absent, getBundleExtra returns null and the fragment gets null arguments.
                fragZolo.setArguments(intent.getBundleExtra("TYPE_HINT"));
                FragmentNavigator.replaceFragmentAnimated(this, R.id.activity_container, fragZolo, false, false);
            } else if (tag.equals("spotify_instructions")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragSpotifyInstructions(), false, false);
            } else if (tag.equals("equalizer_setting")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragSpeakerEQ(), false, false);
            } else if (tag.equals("equalizer_setting_muzo")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragSpeakerEQMuzoTest(), false, false);
            } else if (tag.equals("device_reboot_unit_test")) {
                FragDevRebootUnitTest fragDevRebootUnitTest = new FragDevRebootUnitTest();
                // The device comes from the application-wide selectedDevice as it is at creation
                // time, not from the intent, and the same holds for the on/off test below.
                fragDevRebootUnitTest.setDeviceItem(WAApplication.sInstance.selectedDevice);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragDevRebootUnitTest, false, false);
            } else if (tag.equals("device_onoff_unit_test")) {
                FragDevOnOffUnitTest fragDevOnOffUnitTest = new FragDevOnOffUnitTest();
                fragDevOnOffUnitTest.setDeviceItem(WAApplication.sInstance.selectedDevice);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragDevOnOffUnitTest, false, false);
            } else if (tag.equals("iot_light_settings")) {
                // When the flag is off, nothing is added and the activity shows an empty
                // container.
                if (FeatureFlags.iotLightSettingsEnabled) {
                    FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragIOT4NormalLightSetting(), false, false);
                }
            } else if ("yamaha_sound_control".equals(tag) || "yamaha_other_mcu_ver".equals(tag)) {
                // 不使用
            } else if ("homenetwerks_light_control".equals(tag) || "homenetwerks_fan_control".equals(tag)) {
                // 不使用
            } else if (tag.equals("send_us_deedback")) {
                // There are three outcomes: flag on and online adds the web-based log page; flag
                // on but offline shows only a toast and adds no fragment; flag off adds the native
                // log page whatever the connectivity.
                if (FeatureFlags.h5DebugLogEnabled) {
                    if (WifiUtils.isWifiOrEthernetConnected()) {
                        FragSendDebugLogH5 f = new FragSendDebugLogH5();
                        f.setKeepOnBack(true);
                        FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
                    } else {
                        // The toast text is looked up by key through ThemeUtils, so it follows the
                        // app's localized strings.
                        String showMsg = ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet");
                        WAApplication.sInstance.showToast(this, true, showMsg);
                    }
                } else {
                    SendDebugLogFragment sendDebugLogFragment = new SendDebugLogFragment();
                    sendDebugLogFragment.setFinishOnBack(true);
                    FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, sendDebugLogFragment, false, false);
                }
            } else if (tag.equals("app_version")) {
                LogoFragment logoFragment = new LogoFragment();
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, logoFragment, false, false);
            } else if (tag.equals("app_appearance")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new AppearanceFragment(), false, false);
            } else if (tag.equals("privacy_details")) {
                // 不使用
            } else if (tag.equals("device_settings")) {
                // 不使用
            } else if (tag.equals("accept_terms")) {
                // 不使用
            } else if (tag.equals("audio calibration")) {
                // 不使用
            } else if (tag.equals("stream service")) {
                // 不使用
            } else if (tag.equals("app pre language")) {
                FragSettingAppLanguage f = new FragSettingAppLanguage();
                // This is the shared lookup pattern: UpnpDeviceManager is tried first, and
                // SlaveListDeviceManager is tried only when it returns null. If neither knows the
                // UUID, a null DeviceItem is stored in the DataFragInfo.
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                DataFragInfo dataFragInfo = new DataFragInfo();
                dataFragInfo.setDeviceItem(deviceItem);
                // The frame id records the activity's container, so the fragment holds the same id
                // the activity uses for its transactions.
                dataFragInfo.setFrameId(R.id.activity_container);
                f.setFragInfo(dataFragInfo);
                // This branch uses the non-animated add, with a single false flag.
                FragmentNavigator.addFragment(this, R.id.activity_container, f, false);
            } else if (tag.equals("app pre legal")) {
                // 不使用
            } else if (tag.equals("app network management")) {
                // 不使用
            } else if (tag.equals("app pre FAQ")) {
                // Title and URL are both taken from extras, and either is null when the caller did
                // not supply it.
                String title = intent.getStringExtra("header_title");
                String url = intent.getStringExtra("faq_url");
                FAQFragment FAQFragment = new FAQFragment();
                FAQFragment.setTitle(title);
                FAQFragment.setUrl(url);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, FAQFragment, false, false);
            } else if (tag.equals("app txt FAQ")) {
                // 不使用
            } else if (tag.equals("standby_mode")) {
                // 不使用
            } else if (tag.equals("equalizer_setting_defunc")) {
                // 不使用
            } else if (tag.equals("placement_defunc")) {
                // 不使用
            } else if ("how_to_preset_shortcut".equals(tag)) {
                // The configured string is a format pattern whose placeholder receives the phone's
                // language prefix. If the pattern has no format specifier, String.format ignores
                // the extra argument and the URL is the pattern unchanged.
                String format = ConfigManager.instance.getConfig().getString("how_to_preset_shortcut_url");
                String lan = UserPhoneInfo.getUYeseeCustomLanPrefix();
                String url = String.format(format, lan);
                FAQFragment FAQFragment = new FAQFragment();
                // The title is set to an empty string rather than read from the intent, unlike the
                // other FAQ branches.
                FAQFragment.setTitle("");
                FAQFragment.setUrl(url);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, FAQFragment, false, false);
            } else if (tag.equals("first_guide_wiimhome")) {
                FragGuide fragGuide = new FragGuide();
                FragmentNavigator.replaceFragmentAnimated(this, R.id.activity_container, fragGuide, false, false);
            } else if (tag.equals("config_dns")) {
                // 不使用
            } else if (tag.equals("placement_pantheone")) {
                FragSpeakerPlaceMent fragSpeakerPlaceMent = new FragSpeakerPlaceMent();
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragSpeakerPlaceMent, false, false);
            } else if (tag.equals("can_not_control")) {
                FragBLElink3Product fl3p = new FragBLElink3Product();
                // The same fragment class serves two entry points, told apart only by the mode
                // string: "CNC" here and "FAQ" in the "faq" branch.
                fl3p.setMode("CNC");
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fl3p, false, false);
            } else if (tag.equals("can_not_search_ble")) {
                Fraghomewerkstep1 f = new Fraghomewerkstep1();
                FragmentNavigator.addFragment(this, R.id.activity_container, f, false);
            } else if (tag.equals("faq")) {
                FragBLElink3Product fl3p = new FragBLElink3Product();
                fl3p.setMode("FAQ");
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fl3p, false, false);
            } else if (tag.equals("HDMI_control")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new HDMIControlFragment(), false, false);
            } else if (tag.equals("Audio_Settings")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragAudioSetting(), false, false);
            } else if (tag.equals("Audio_Output")) {
                // 不使用
            } else if (tag.equals("check_indoor_mode")) {
                // 不使用
            } else if (tag.equals("CALIBRATION")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragCalibrationDesc(), false, false);
            } else if (tag.equals("Out_Door")) {
                // 不使用
            } else if (tag.equals("bit_perfect")) {
                // 不使用
            } else if (tag.equals("SPDIF_STEAM")) {
                FragSPDIF fSpdif = new FragSPDIF();
                // The from-setup flag is set to true only on this entry point.
                fSpdif.setFromSetup(true);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fSpdif, false, false);
            } else if (tag.equals("need more help")) {
                // This uses the same FAQFragment as "app pre FAQ" with the same extras, but it
                // also turns the feedback control on.
                FAQFragment helpCenterFragment = new FAQFragment();
                String title = intent.getStringExtra("header_title");
                String url = intent.getStringExtra("faq_url");
                helpCenterFragment.setTitle(title);
                helpCenterFragment.setUrl(url);
                helpCenterFragment.setFeedbackVisible(true);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, helpCenterFragment, false, false);
            } else if (tag.equals("WiFi_Status")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragWiFiStatus(), false, false);
            } else if (tag.equals("ONLY5G")) {
                // FragWiFiStatus has three entries: plain ("WiFi_Status"), with only5G set here,
                // and with preferDns set in the "PREFERDNS" branch.
                FragWiFiStatus fWifi = new FragWiFiStatus();
                fWifi.setOnly5G(true);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fWifi, false, false);
            } else if (tag.equals("Overried_Volume_Buttons")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragOvrriedVolumeButton(), false, false);
            } else if (tag.equals("app fresh FAQ")) {
                String faqTitle = intent.getStringExtra("header_title");
                String faqUrl = intent.getStringExtra("faq_url");
                FragFreshdeskFragment commonWebFragment = new FragFreshdeskFragment();
                commonWebFragment.setTitle(faqTitle);
                commonWebFragment.setUrl(faqUrl);
                // The submit-ticket option is on and finish-on-back is off, the reverse of the
                // native debug-log branch.
                commonWebFragment.setShowSubmitTicket(true);
                commonWebFragment.setFinishOnBack(false);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, commonWebFragment, false, false);
            } else if (tag.equals("help center")) {
                HelpCenterFragment helpCenterFragment = new HelpCenterFragment();
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, helpCenterFragment, false, false);
            } else if (tag.equals("PREFERDNS")) {
                FragWiFiStatus fWifi = new FragWiFiStatus();
                fWifi.setPreferDns(true);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fWifi, false, false);
            } else if (tag.equals("new EQ")) {
                // EqHelper decides which fragment class to build, so it is held only as a plain
                // Fragment.
                Fragment f = EqHelper.createEqFragment();
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
            } else if (tag.equals("room correction")) {
                Fragment roomCorrectionInfoFragment = new FragRCIntroduction();
                // This branch reads the key "uuid", not the "Device_UUID" key used elsewhere.
                String deviceUUID = intent.getStringExtra("uuid");
                Logger.info("RoomCorrection", "room correction:uuid=" + deviceUUID);
                // The UUID goes into the shared RoomCorrectionService singleton, not into the
                // fragment, before the fragment is added, so the later measurement steps read it
                // from there.
                RoomCorrectionService.INSTANCE.setDeviceUuid(deviceUUID);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, roomCorrectionInfoFragment, false, false);
            } else if (tag.equals("Chromecast built in enable service")) {
                FragChromecastBase f = new FragChromecastEnableService();
                String uuid = intent.getStringExtra("Device_UUID");
                // When "Opt_Source" is absent, the source type falls back to DataFragInfo's
                // default source type.
                int source = intent.getIntExtra("Opt_Source", DataFragInfo.Companion.getDefaultSourceType());
                DataFragInfo info = new DataFragInfo();
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                info.setType(source);
                f.setInfo(info);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
            } else if (tag.equals("Chromecast enable manager")) {
                FragChromecastBase f = new FragChromecastManager();
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                DataFragInfo info = new DataFragInfo();
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                f.setInfo(info);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
            } else if (tag.equals("wifi roaming")) {
                // The key here is "DeviceUUID" with no underscore, and the value is passed to
                // setDeviceName as it stands.
                String uuid = intent.getStringExtra("DeviceUUID");
                FragWifiRoaming fragRing = new FragWifiRoaming();
                fragRing.setDeviceName(uuid);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragRing, false, false);
            } else if (tag.equals("audio input")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragAudioInput(), false, false);
            } else if (tag.equals("SubWoofer")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragSubwoofer(), false, false);
            } else if (tag.equals("Light_alarm")) {
                // 不使用
            } else if (tag.equals("LIGHT_ALARM_LIST")) {
                // 不使用
            } else if (tag.equals("EDIT_ROUTINE")) {
                // 不使用
            } else if (tag.equals("Remote Control")) {
                String uuid = intent.getStringExtra("Device_UUID");
                DataFragInfo info = new DataFragInfo();
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) {
                    deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                }
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                info.setType(intent.getIntExtra("Opt_Source", DataFragInfo.Companion.getDefaultSourceType()));
                // The pair manager's dialog flag is reset before either remote page is chosen.
                RemotePairManager.INSTANCE.setDialogShowing(false);
                // The switch page is chosen only when all four checks pass: the device is found,
                // it has an HID status, the status equals the connected text, and the name is
                // non-empty. For example, a connected status with name "" leads to the can't-find
                // page with auto-pair on.
                if (deviceItem != null && deviceItem.remoteBleHIDStatus != null &&
                        TextUtils.equals(deviceItem.remoteBleHIDStatus.getStatus(), RemoteConstants.Companion.getConnectedText()) &&
                        !TextUtils.isEmpty(deviceItem.remoteBleHIDStatus.getName())) {
                    FragRemoteSwitch fragRemoteSwitch = new FragRemoteSwitch();
                    fragRemoteSwitch.setDataFragInfo(info);
                    FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragRemoteSwitch, false, false);
                } else {
                    FragRemoteCantFind fragRemoteCantFind = new FragRemoteCantFind();
                    fragRemoteCantFind.setDataFragInfo(info);
                    fragRemoteCantFind.setAutoPair(true);
                    FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragRemoteCantFind, false, false);
                }
            } else if (tag.equals("BTSpeakerSetting")) {
                // 不使用
            } else if (tag.equals("PLACEMENT_EQ")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragEQPlaceMent(), false, false);
            } else if (tag.equals("SET_ROUTINES_TIME")) {
                // 不使用
            } else if (tag.equals("TEST_UPNP")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragTestUPNP(), false, false);
            } else if (tag.equals("Clock Display")) {
                // 不使用
            } else if (tag.equals("Clock Display Time")) {
                // 不使用
            } else if (tag.equals("Schedule Time")) {
                // 不使用
            } else if (tag.equals("Device Tutorial")) {
                // 不使用
            } else if (tag.equals("ROUTINE_ACTIONS")) {
                // 不使用
            } else if (tag.equals("first_guide_wiimlight")) {
                // 不使用
            } else if (tag.equals("3rd_party_streaming_portal")) {
                FragThirdPartyStreamingPortal f = new FragThirdPartyStreamingPortal();
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                DataFragInfo info = new DataFragInfo();
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                f.setInfo(info);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
            } else if (tag.equals("Check fo Update")) {
                CheckForUpdateFragment checkForUpdateFragment = new CheckForUpdateFragment();
                checkForUpdateFragment.setSkipUpdateCheck(true);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, checkForUpdateFragment, false, false);
            } else if (tag.equals("GroupAudioDelay")) {
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, new FragGroupAudioDelay(), false, false);
            } else if (tag.equals("Group_Item_Setting")) {
                FragGroupSetting fGroupSetting = new FragGroupSetting();
                String uuid = intent.getStringExtra("Device_UUID");
                String groupId = intent.getStringExtra("Group_ID");
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                DataFragInfo info = new DataFragInfo();
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                fGroupSetting.setDataFragInfo(info);
                fGroupSetting.setGroupId(groupId);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fGroupSetting, false, false);
            } else if (tag.equals("mrm group v2")) {
                FragMRMGroup fragMRMGroupV2 = new FragMRMGroup();
                String uuid = intent.getStringExtra("Device_UUID");
                // "From_Type" defaults to -1 when absent, and that value is passed unchanged as
                // the target role.
                int targetRole = intent.getIntExtra("From_Type", -1);
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (deviceItem == null) deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                // The current group is looked up only when the device was found; otherwise the
                // fragment gets a null persistent group.
                Group currentGroup = deviceItem != null ? LPDeviceNewGroupManager.INSTANCE.getCurrentGroup(deviceItem.uuid) : null;
                DataFragInfo info = new DataFragInfo();
                info.setDeviceItem(deviceItem);
                info.setFrameId(R.id.activity_container);
                fragMRMGroupV2.setDataFragInfo(info);
                fragMRMGroupV2.setGroupType(GROUP_TYPE.DEVICE_JOIN_GROUP_UI2);
                fragMRMGroupV2.setTargetRole(targetRole);
                fragMRMGroupV2.setCurrentDevice(deviceItem);
                fragMRMGroupV2.setPersistentGroup(currentGroup);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragMRMGroupV2, false, false);
            } else if (tag.equals("Select Beta Firmware")) {
                Fragment f = new FragSelectBetaFW();
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, f, false, false);
            } else if (tag.equals("ScreenSettings")) {
                FragScreenSettings fragScreenSettings = new FragScreenSettings();
                // The cast covers a missing extra, since getSerializableExtra then returns null
                // and a null brightness info is passed on.
                ScreenBrightnessInfo info = (ScreenBrightnessInfo) intent.getSerializableExtra("ScreenSettings_Info");
                String uuid = intent.getStringExtra("Device_UUID");
                fragScreenSettings.setBrightnessInfo(info);
                fragScreenSettings.setDeviceIdentifier(uuid);
                FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragScreenSettings, false, false);
            }
        } else if (intent.hasExtra("TAG_NEW_FRAGMENT")) {
            // The instanceof check guards the cast below; any other value type skips creation
            // silently and leaves the container empty.
            if (intent.getSerializableExtra("TAG_NEW_FRAGMENT") instanceof Class) {
                Class<?> cls = (Class<?>) intent.getSerializableExtra("TAG_NEW_FRAGMENT");
                try {
                    // Reflection needs an accessible no-argument constructor. Any failure,
                    // including a class that is not a Fragment and so fails the cast, is caught
                    // and printed, leaving the container empty.
                    Fragment fragment = (Fragment) cls.newInstance();
                    Bundle bundle = intent.getBundleExtra("data");
                    // The "data" bundle becomes the arguments only when present, so a fragment
                    // launched without it keeps null arguments.
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                    }
                    FragmentNavigator.addFragmentAnimated(this, R.id.activity_container, fragment, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The router navigates only when the extras carry a non-empty fragment path; otherwise
            // the activity opens with an empty container.
            if (CoreUtils.isNotEmptyObject(FragmentRouter.getFragmentPath(getIntent().getExtras()))) {
                FragmentRouter.navigateFromBundle(getIntent().getExtras(), this);
            }
        }
        // This runs after every launch path, including the paths that added nothing, so
        // FragmentRouter always has this activity as its container once creation ends.
        FragmentRouter.setContainer(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called here, so getIntent() in finish still returns the original launch
        // intent.
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");
            if (tag.equals("Light_alarm")) {
                // 不使用
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearFragment is called on destroy, pause and stop, while setContainer is called again
        // in onResume. A pause followed by a resume therefore restores the registration.
        FragmentRouter.clearFragment();
    }

    @Override
    protected void onResume() {
        // Phones are locked to portrait unless landscape was already requested; tablets keep
        // whatever orientation was requested. The request is made before super.onResume.
        if (!TabletUtils.isTablet()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
        FragmentRouter.setContainer(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentRouter.clearFragment();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FragmentRouter.clearFragment();
    }

    @Override
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        // The close animation depends on the launch tag: "mrm group v2" slides down, and every
        // other tag, or no tag, uses push_right_out.
        if (intent != null && intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");
            if (tag.equals("mrm group v2")) {
                // On API 34 and later the close transition is set through
                // overrideActivityTransition; older versions use overridePendingTransition.
                if (DeviceUtils.INSTANCE.isApi34OrLater()) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.act_down_out);
                } else {
                    overridePendingTransition(0, R.anim.act_down_out);
                }
                // The return stops the default push_right_out transition from replacing the
                // slide-down one.
                return;
            }
        }
        overridePendingTransition(0, R.anim.push_right_out);
    }


    @Override
    public void navigate(Fragment fragment, boolean needBack) {
        // needBack is stored in the fragment's own arguments so that backOrFinish can read the
        // same value later, without the activity tracking it.
        FragmentNavigator.setArgument(fragment, "key_fragment_need_back", needBack);
        FragmentNavigator.addFragment(this, getContainerId(), fragment, needBack);
    }

    public static void backOrFinish(Fragment fragment) {
        // A missing argument defaults to FALSE, so fragments that were not opened through navigate
        // finish the activity on back instead of popping.
        boolean needBack = FragmentNavigator.getArgument(fragment, "key_fragment_need_back", Boolean.FALSE);
        if (needBack) {
            FragmentNavigator.popFragment(fragment);
        } else {
            // getActivity() is null once the fragment is detached, and then nothing happens.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the fragment currently in the container is checked, and the first matching type in
        // this order decides how the key is handled.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (frag instanceof FragTabBackBase) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                FragTabBackBase fragBack = (FragTabBackBase) frag;
                fragBack.onBackKeyDown();
            }
            // This returns true for every key code, not only back, so no key-down event reaches
            // super while such a fragment is on top.
            return true;
        } else if (frag instanceof FragCaldeRioBackBase) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                FragCaldeRioBackBase fragBack = (FragCaldeRioBackBase) frag;
                fragBack.onBackKeyDown();
            }
            return true;
        } else if (frag instanceof RootFragment) {
            if (handleBackKey(keyCode, (RootFragment) frag)) {
                // When handleBackKey popped a stack it returns false without calling super; when
                // nothing was popped, control falls through to super.onKeyDown and the default
                // back handling runs.
                return false;
            }
        } else if (frag instanceof FragRCStepMeasureStereo) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is swallowed only while a measurement is running; otherwise it goes to
                // super as usual.
                if (((FragRCStepMeasureStereo) frag).isMeasuring()) {
                    return true;
                }
            }
        } else if (frag instanceof FragMeasurement) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (((FragMeasurement) frag).isMeasuring()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键时弹出子Fragment栈或容器的Fragment栈
     *
     * @return 有Fragment被弹出时返回true，否则返回false
     */
    private boolean handleBackKey(int keyCode, RootFragment frag) {
        // The child fragment stack is popped before the activity's stack. For example, with two
        // child entries the top child is popped and true is returned; with none in either stack
        // false is returned. Keys other than back always return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (frag.getChildFragmentManager().getBackStackEntryCount() > 0) {
                FragmentUtils.popTopFragment(frag);
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String getContainerPath() {
        // This must match the @Route path on the class.
        return "/activity/container";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null base context is passed straight to super without the language wrapping.
        if (newBase == null) {
            super.attachBaseContext(newBase);
            return;
        }
        if (FeatureFlags.sLanSwitchEnabled) {
            // When language switching is on, the base context is replaced by one set to the app
            // language, so this activity's resources use it. The wrapped context is also stored on
            // the application instance's baseContext.
            Context cw = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
            WAApplication.sInstance.baseContext = cw;
            super.attachBaseContext(cw);
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
