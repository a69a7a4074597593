/*
 * Runs the Bluetooth LE search step of device setup. Once Bluetooth is on, it either hands
 * scanning to BleServiceManager or starts its own BLEManager scan, whose accepted results collect
 * in scannedDevices. refreshSearchState decides what comes next and is called on each accepted
 * device, when the scan ends or fails, and by a 15-second timer armed in startTimeoutCheck.
 * onCreateView looks up the views in initView before bindSlots and initUtils read them.
 * WAApplication.outdoorMode switches the texts, the buttons and where the exit paths lead.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.outdoor.OutdoorManager;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.permission.view.PermissionFragment;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BLEDialogUtil;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.ble.BLEHelper;
import com.galsaza.utils.ble.BleServiceManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * rootView, tag and productInfo are used here but not declared in this class, so they come from
 * the inherited type along with the header and prev/next helpers.
 */
public class FragBLELink3SearchBLE extends FragBLELink3Base {
    SimpleProgressBar loadingProgressBar;
    TextView titleLabel;
    TextView subtitleLabel;
    Button alternativeButton;
    Button cancelButton;
    private ImageView statusImage;
    TextView tipText;
    TextView outdoorModeText;
    private RelativeLayout bottomLayout;
    private RelativeLayout bottomLayoutAlt;
    private View logoView;
    /**
     * onDeviceFound appends devices in arrival order, and nothing here clears the list.
     * refreshSearchState runs right after each add, so the first accepted device is enough to
     * leave this step.
     */
    List<BleDeviceInfo> scannedDevices = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It holds
     * both the timeout runnable and the delayed service-scan runnable, so clearing it cancels
     * both.
     */
    Handler delayHandler = new Handler();
    private boolean searchEnabled = false;
    /**
     * Set through setScanRestart and read only by the delayed runnable in the service-scan branch
     * of onBluetoothEnabled.
     */
    private boolean scanRestart = false;
    Button findButton;

    /**
     * Scan callbacks and the timer can fire after the fragment is hidden or detached, so it
     * returns early in those cases rather than touching views or casting a null activity.
     */
    private void refreshSearchState() {

        if (!isVisible()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // In service-scan mode the scanned list is not used at all. It only swaps which bottom bar
        // shows, and it returns before the navigation below can run.
        if (FeatureFlags.useBleServiceScan) {

            if (bottomLayoutAlt != null) {
                bottomLayoutAlt.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);

            // In outdoor mode the not-found state appears: the Retry bar (bottomLayout) and the
            // status image show, the spinner hides and the title reads no speakers found.
            if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                if (tipText != null) {
                    tipText.setVisibility(View.VISIBLE);
                }
                if (outdoorModeText != null) {
                    outdoorModeText.setVisibility(View.VISIBLE);
                }
                if (bottomLayoutAlt != null) {
                    bottomLayoutAlt.setVisibility(View.GONE);
                }
                bottomLayout.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
                if (statusImage != null) {
                    statusImage.setVisibility(View.VISIBLE);
                }
                titleLabel.setText(ThemeUtils.getLocalizedText("no_speakers_found"));
            }


            return;
        }

        // The scan is stopped before navigating so that later callbacks do not grow the list
        // handed to FragBLELink3DeviceList. For example, one named, non-hidden device makes the
        // size 1, and the list page opens at once.
        if (scannedDevices != null && scannedDevices.size() > 0) {
            BLEManager.getInstance().stopScan();

            FragBLELink3DeviceList nextFragment = new FragBLELink3DeviceList();
            nextFragment.setSavedDevices(scannedDevices);
            ((LinkDeviceAddActivity) getActivity()).showFragment(nextFragment, true);
        } else {
            // With no devices, the FAQ flow moves on to Fraghomewerkstep1 only if productInfo is
            // known and its project matches neither is75105Ax nor is7148Ax. Every other case just
            // shows the buttons.
            if (productInfo != null && FeatureFlags.faqSetupFlow && !DeviceProperty.ProjectAxMatcher.is75105Ax(productInfo.project) && !DeviceProperty.ProjectAxMatcher.is7148Ax(productInfo.project)) {
                BLEManager.getInstance().stopScan();
                Fraghomewerkstep1 nextFragment = new Fraghomewerkstep1();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, nextFragment, false);
            } else {
                // This reveals the bottom buttons that startTimeoutCheck hid at the start of the
                // search.
                bottomLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Clearing all callbacks first restarts the 15000 ms timer instead of stacking a second one.
     * It also drops any pending delayed runnable from onBluetoothEnabled. INVISIBLE hides the
     * buttons but keeps their layout space.
     */
    private void startTimeoutCheck() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()) {
                        refreshSearchState();
                    }
                }
            }, 15000);
        }
    }

    /**
     * All labels start white. The outdoor-mode text is then recoloured with primaryColor, so in
     * outdoor mode that line ends up in the theme colour.
     */
    private void updateTheme() {
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.whiteBg);
        }
        if (subtitleLabel != null) {
            subtitleLabel.setTextColor(ThemeColors.whiteBg);
        }
        if (tipText != null) {
            tipText.setTextColor(ThemeColors.whiteBg);
        }

        if (outdoorModeText != null) {
            outdoorModeText.setTextColor(ThemeColors.whiteBg);
            if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                outdoorModeText.setTextColor(ThemeColors.primaryColor);
            }
        }

        // A pressed and normal colour list tints the btn_background drawable. If
        // createPressedColorList returns null, the drawable stays untinted.
        ColorStateList color = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (color != null) {
            drawable = ThemeUtils.tintDrawable(drawable, color);
        }

        if (findButton != null) {
            findButton.setTextColor(ThemeColors.whiteDivider);
        }

        // For FAQ-flow products matching is75105Ax, the alternative button is hidden with
        // INVISIBLE, so it keeps its space in the layout.
        if (productInfo != null && FeatureFlags.faqSetupFlow && DeviceProperty.ProjectAxMatcher.is75105Ax(productInfo.project)) {
            if (alternativeButton != null) {
                alternativeButton.setVisibility(View.INVISIBLE);
            }
        }


        if (drawable != null) {
            if (alternativeButton != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Its background is replaced only when tintAlternativeButton is on, while its text
                // colour is set in every case.
                if (FeatureFlags.tintAlternativeButton) {
                    alternativeButton.setBackground(drawable);
                }
                alternativeButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * This has two paths. The service path waits 1000 ms, hands off to BleServiceManager and
     * returns without calling super, the timer or a local scan. The direct path calls super, arms
     * the timeout and scans with BLEManager.
     */
    @Override
    public void onBluetoothEnabled() {
        Logger.e("BLE-SETUP", tag + " start scan ble...");
        if (FeatureFlags.useBleServiceScan) {
            // Because this runnable is posted on delayHandler, onPause or startTimeoutCheck
            // running within the first second removes it before it can run.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The show and hide calls run only for a restarted scan while the fragment is
                    // visible. checkAndShowBleDialog(false, …) runs in every case.
                    if (isVisible() && scanRestart) {
                        BleServiceManager.INSTANCE.showBleDialog();
                        BleServiceManager.INSTANCE.hideBleDialog();
                    }
                    BleServiceManager.INSTANCE.checkAndShowBleDialog(false, new BLEDialogUtil.SearchListener() {
                        @Override
                        public void onNoDevices() {
                            super.onNoDevices();
                        }

                        @Override
                        public void onDialogShown() {
                            super.onDialogShown();
                        }
                    });
                }
            }, 1000);
            return;
        }
        super.onBluetoothEnabled();
        startTimeoutCheck();
        BLEManager.getInstance().startScan(new BLEScanListener() {
            @Override
            public void onDeviceFound(BleDeviceInfo scanResult) {
                // Results are filtered in order. A blank device name is dropped first, then hidden
                // devices unless showHiddenBleDevices is on, then (with skipUnpairedDevices)
                // devices in pairing mode that are not yet paired.
                if (StringUtils2.isBlank(scanResult.getDevice().getName())) {
                    return;
                }
                if (!FeatureFlags.showHiddenBleDevices && scanResult.isHidden()) {
                    return;
                }

                Logger.e("BLE-SETUP", "ble scan result add ++");
                if (FeatureFlags.skipUnpairedDevices && scanResult.isPairingMode() && !scanResult.isPaired()) {
                    return;
                }
                scannedDevices.add(scanResult);
                refreshSearchState();
            }

            @Override
            public void onScanFinished() {
                Logger.e("BLE-SETUP", "ble scan finished.");
                refreshSearchState();
            }

            // The UI is refreshed before handleError receives the raw error code, so the search
            // state is updated whatever handleError then shows.
            @Override
            public void onScanFailed(int errorcode) {
                Logger.e("BLE-SETUP", "ble scan failed.");
                refreshSearchState();
                BLEHelper.getInstance().handleError(getActivity(), errorcode);
            }
        });
    }

    /**
     * alternativeButton and cancelButton are used without null checks, so initView must already
     * have run, as onCreateView ensures.
     */
    @Override
    public void bindSlots() {
        super.bindSlots();
        alternativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In outdoor mode this button is labelled Retry. It restores the searching layout
                // and rearms the timeout, and nothing in this branch starts a new scan.
                if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                    if (bottomLayoutAlt != null) {
                        bottomLayoutAlt.setVisibility(View.GONE);
                    }
                    if (tipText != null) {
                        tipText.setVisibility(View.GONE);
                    }
                    if (outdoorModeText != null) {
                        outdoorModeText.setVisibility(View.GONE);
                    }
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    if (statusImage != null) {
                        statusImage.setVisibility(View.GONE);
                    }
                    titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System"));
                    startTimeoutCheck();
                } else {


                    // Outside outdoor mode, the scan is stopped before leaving for the FAQ help
                    // step or the direct device-selection step, chosen by faqSetupFlow.
                    BLEManager.getInstance().stopScan();

                    if (FeatureFlags.faqSetupFlow) {
                        Fraghomewerkstep1 nextFragment = new Fraghomewerkstep1();
                        FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, nextFragment, true);
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BLEManager.getInstance().stopScan();

                /**
                 * 离线，非离线逻辑
                 */

                WAApplication.selectedOutdoorIndex = -1;
                // outdoorMode is flipped before the check, so the test applies to the new mode.
                // For example, if normal mode flips to outdoor and OutdoorManager holds 2 devices,
                // the activity finishes; with 0 it goes to LINK_DEVICES_SEARCH.
                WAApplication.outdoorMode = !WAApplication.outdoorMode;
                if ((!WAApplication.outdoorMode && UpnpDeviceManager.getInstance().hasDevices()) || (WAApplication.outdoorMode && OutdoorManager.getInstance().getDevices().size() > 0)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }


            }
        });
        // findButton comes from an id that may be missing from the layout, so it is null-checked.
        // In outdoor mode it acts as Retry; otherwise it opens FragBLELink3IndicatorNotOn with
        // setReturnToRoot(false).
        if (findButton != null) {
            findButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                        if (bottomLayoutAlt != null) {
                            bottomLayoutAlt.setVisibility(View.GONE);
                        }
                        if (tipText != null) {
                            tipText.setVisibility(View.GONE);
                        }
                        if (outdoorModeText != null) {
                            outdoorModeText.setVisibility(View.GONE);
                        }
                        startTimeoutCheck();
                    } else {
                        FragBLELink3IndicatorNotOn nextFragment = new FragBLELink3IndicatorNotOn();
                        nextFragment.setReturnToRoot(false);
                        ((LinkDeviceAddActivity) getActivity()).showFragment(nextFragment, false);
                    }
                }
            });
        }
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
    }

    /**
     * updateTheme reads the view fields, so this has to run after initView.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        updateTheme();
    }

    /**
     * The views tv1, tv2, iv1, btm_layout1 and btn_find are null-checked wherever they are used,
     * while the other fields are used directly.
     */
    @Override
    public void initView() {
        super.initView();
        loadingProgressBar = rootView.findViewById(R.id.anim_load);
        titleLabel = rootView.findViewById(R.id.tv_label1);
        subtitleLabel = rootView.findViewById(R.id.tv_label2);
        tipText = rootView.findViewById(R.id.tv1);
        outdoorModeText = rootView.findViewById(R.id.tv2);
        subtitleLabel = rootView.findViewById(R.id.tv_label2);
        bottomLayout = rootView.findViewById(R.id.btm_layout);
        bottomLayoutAlt = rootView.findViewById(R.id.btm_layout1);
        alternativeButton = rootView.findViewById(R.id.btn_alternative);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        findButton = rootView.findViewById(R.id.btn_find);
        logoView = rootView.findViewById(R.id.iv_logo);
        statusImage = rootView.findViewById(R.id.iv1);


        titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System"));
        // In the FAQ flow, a fixed English hint is appended to the localized subtitle. Otherwise
        // an empty string is appended and the subtitle is unchanged.
        String str = FeatureFlags.faqSetupFlow ? "If you still can't discover the device in app, you can try to hold the microphone button(about 5 seconds) until you hear the voice prompt." : "";
        subtitleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_") + str);

        if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
            subtitleLabel.setVisibility(View.GONE);
        } else {
            subtitleLabel.setVisibility(View.VISIBLE);
        }

        // The label is picked in priority order: Retry in outdoor mode, otherwise Help in the FAQ
        // flow, otherwise the alternate-setup text set first.
        alternativeButton.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
            alternativeButton.setText(ThemeUtils.getLocalizedText("alexa_Retry"));
        } else {
            if (FeatureFlags.faqSetupFlow) {
                alternativeButton.setText(ThemeUtils.getLocalizedText("adddevice_Help"));
            }
        }

        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        if (FeatureFlags.faqSetupFlow) {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("setting_FAQ"));
        } else {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Help"));
        }
        ColorStateList nextColor = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
        setNextTextColor(rootView, nextColor);
        setNextBackground(rootView, null);
        // faqSetupFlow takes precedence over styledNextButton in choosing among
        // showNextViewInVisible(true), styleNextButton and showNextViewInVisible(false).
        if (FeatureFlags.faqSetupFlow) {
            showNextViewInVisible(rootView, true);
        } else if (FeatureFlags.styledNextButton) {
            styleNextButton(rootView, true);
        } else {
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);


        // showPrevViewInVisible gets true only with service scanning outside outdoor mode. Every
        // other combination passes false.
        if (FeatureFlags.useBleServiceScan) {
            if (!WAApplication.outdoorMode) {
                showPrevViewInVisible(rootView, true);
            } else {
                showPrevViewInVisible(rootView, false);
            }
        } else {
            showPrevViewInVisible(rootView, false);
        }

        if (tipText != null) {
            if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_14));
                String colorString = HtmlUtils.colorToHex(ThemeColors.primaryColor);
                String tip = ThemeUtils.getLocalizedText("Please_make_sure_your_speakers_enter_outdoor____");
                String selectColor = "<font color=" + colorString + ">" + ThemeUtils.getLocalizedText("alexa_Retry") + "</font>";
                // The localized tip is a format string whose single argument is the Retry label
                // wrapped in a font tag coloured primaryColor. Html.fromHtml turns the result into
                // styled text.
                Spanned spanned = Html.fromHtml(String.format(tip, selectColor));
                tipText.setText(spanned);
            } else {
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_12));
                String tip = ThemeUtils.getLocalizedText("devicelist_1__Make_sure_the_power_adapter_is_plugged_in_the");
                // One product-specific phrase in the localized tip is replaced with a generic
                // device wording.
                tip = tip.replace("WiiM Mini", "WiiM device");
                tipText.setText(tip);
            }
        }

        if (outdoorModeText != null) {
            if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                outdoorModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_14));
                String outdoor = ThemeUtils.getLocalizedText("how_to_enter_outdoor_mode");
                outdoorModeText.setText(outdoor);
            } else {
                outdoorModeText.setVisibility(View.INVISIBLE);
                outdoorModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_12));
                String outdoor = ThemeUtils.getLocalizedText("");
                outdoorModeText.setText(outdoor);
            }
        }

        if (findButton != null) {
            if (FeatureFlags.outdoorModeSupported && WAApplication.outdoorMode) {
                findButton.setText(ThemeUtils.getLocalizedText("alexa_Retry"));
            } else {
                // The newadddevice_Device_Not_Found string is used when it exists, with the older
                // key as a fallback.
                if (ThemeUtils.hasString("newadddevice_Device_Not_Found")) {
                    findButton.setText(ThemeUtils.getLocalizedText("newadddevice_Device_Not_Found"));
                } else {
                    findButton.setText(ThemeUtils.getLocalizedText("newadddevice_Couldn_t_find_device"));
                }
            }

        }


    }

    public void setScanRestart(boolean scanRestart) {
        this.scanRestart = scanRestart;
    }

    /**
     * The help URL stays empty unless the FAQ flow is on. In that flow, useHelpdeskFaq chooses
     * between two addresses, and is75105Ax projects override both with a third and get the FAQ
     * title.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        BLEManager.getInstance().stopScan();
        FragBLELink3HelperH5 fragment = new FragBLELink3HelperH5();
        String url = "";
        if (FeatureFlags.faqSetupFlow) {
            if (FeatureFlags.useHelpdeskFaq) {
                url = "https://helpdesk.example/support/solutions/articles/72000558419";
            } else {
                url = "https://faq.example/faq/faqView.html?faqId=1&category=deviceSetup&index=7";
            }
            if (productInfo != null && DeviceProperty.ProjectAxMatcher.is75105Ax(productInfo.project)) {
                url = "https://faq.example/faq/faqView.html?faqId=14&index=269&category=deviceSetup&sign=sign";
            }
            fragment.setTitle(ThemeUtils.getLocalizedText("setting_FAQ"));
        }
        fragment.setUrl(url);
        FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, fragment, true);
    }

    /**
     * Uses the same exit rule as the cancel button but leaves outdoorMode unchanged. If the
     * current mode already has devices, the activity finishes; otherwise it returns to the device
     * search step.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        BLEManager.getInstance().stopScan();

        //离线，非离线逻辑
        if ((!WAApplication.outdoorMode && UpnpDeviceManager.getInstance().hasDevices()) || (WAApplication.outdoorMode && OutdoorManager.getInstance().getDevices().size() > 0)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }


    }

    /**
     * tag and the pending-check flag are set before super.onCreate, so the inherited onCreate
     * already sees both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = "FragBLELink3SearchBLE";
        // The search page runs its own Bluetooth check, which starts the scan.
        LinkDeviceAddActivity.bleCheckPending = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_search_ble, null);

        // The fragment is registered at its first view creation and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This order matters: views are looked up, then click handlers bind to them, then the
        // theme reads them. Only after that are the prev/next controls wired and onBleScanReady
        // called.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    /**
     * This pairs with the registration in onCreateView, so the fragment receives events for its
     * whole life, not just while its view exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. It applies the same finish-or-return rule as
     * onClickPrev but does not stop the scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PermissionFragment.EmptyHolder holder) {
        if ((!WAApplication.outdoorMode && UpnpDeviceManager.getInstance().hasDevices()) || (WAApplication.outdoorMode && OutdoorManager.getInstance().getDevices().size() > 0)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    /**
     * Pausing removes both the timeout and any pending delayed service-scan runnable. onResume
     * rearms the timer only in service-scan mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resuming restarts the spinner animation and marks the search page as shown. The BLE
     * permission check runs on every resume when alwaysCheckBlePermissions is set, otherwise only
     * while canAskPermission holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingProgressBar != null) {
            loadingProgressBar.start();
        }
        LinkDeviceAddActivity.bleSearchShown = true;
        if (FeatureFlags.useBleServiceScan) {
            startTimeoutCheck();
        }
        if (FeatureFlags.alwaysCheckBlePermissions) {
            checkBlePermissions();
        } else {
            if (canAskPermission) {
                checkBlePermissions();
            }
        }
    }

}
