/*
 * Lets the user pick the Wi-Fi network a device should join during BLE setup. A scan goes through
 * ConfigManager or BLEManager, and the shared WifiListCallback retries failures before falling
 * back to a refresh prompt. Successful results go to the main-looper handler, which stops the
 * swipe spinner and loading view. Then populateList filters and sorts the access points, and
 * message 2 reattaches the adapter and checks the row matching selectedSsid. Callers set apInfo,
 * and optionally selectedSsid and apItems, before the view is created, because initView starts the
 * scan or reuses apItems at once. OK hands the chosen item to LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.WifiListCallback;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;

import adapt.AdaptRootHost;

import cast.ConfigManager;

import adapters.ApListAdapter;

public class FragBLELink3SelectNetwork extends FragBLELink3Base implements AdaptRootHost {
    TextView tvLabel ;
    ListView listView;
    Button okButton;
    TextView refreshText;
    TextView otherNetworkText;
    public RefreshLayout refreshLayout;
    ApListAdapter adapter;
    ApItem selectedItem;
    /**
     * When true, OK only hands the item back and pops this page; when false it opens the password
     * page for the same device.
     */
    public boolean skipPassword = true;
    private BleDeviceInfo apInfo;
    private String selectedSsid = "";
    /**
     * True while a swipe refresh is running; scanWifi then skips its loading view, and message 0
     * clears it.
     */
    private boolean refreshing = false;
    /**
     * Results supplied through setApItems; when non-empty, initView shows them instead of
     * scanning.
     */
    List<ApItem> apItems = new ArrayList<>();

    /**
     * Uses the main looper so scan callbacks from other threads can reach the views. Message 0
     * ends the swipe refresh, 1 dismisses the loading view, and 2 reattaches the adapter and
     * reselects the remembered SSID.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    refreshing = false;
                    if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    break;
                }
                case 1: {
                    // Skips dismissing when the fragment is no longer attached to an activity.
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingView();
                    break;
                }
                case 2:
                    // Setting the adapter again makes the list rebuild from the items populateList
                    // just stored, before the matching row is checked.
                    listView.setAdapter(adapter);
                    selectMatchingItem();
                    break;
            }
        }
    };

    public void setApInfo(BleDeviceInfo apInfo) {
        this.apInfo = apInfo;
    }
    /**
     * Shows the list when visible is true and the refresh prompt otherwise; INVISIBLE keeps the
     * layout space of whichever view is hidden.
     */
    private void setRefreshVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        refreshText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Counts consecutive scan failures; any success resets it to zero.
     */
    private int retryCount = 0;
    WifiListCallback wifiListCallback =
            new WifiListCallback() {
                @Override
                public void onFailed(Exception e) {
                    Logger.e("BLE-SETUP", tag + " getWiFiList failed: " + e.getLocalizedMessage());
                    
                    // Returns when either is null, so a detached fragment stops retrying.
                    if (handler == null || getActivity() == null) return;
                    
                    // Retry the scan a few times before giving up
                    if (retryCount <= 3) {
                        // The check passes at counts zero to three, so four retries are made; the
                        // fifth consecutive failure finds retryCount at 4 and takes the give-up
                        // branch.
                        retryCount++;
                        try {
                            // Waits two seconds on the callback's thread before rescanning; the
                            // retry passes false so no second loading view is opened.
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        scanWifi(false);
                    } else {
                        Logger.e("DIRECT-LINK", " getWLANList 3 steps onFailed.");
                        // View changes go through the main handler because this callback may run
                        // on another thread; the refresh prompt replaces the list and both the
                        // spinner and the loading view are closed.
                        handler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        setRefreshVisible(false);
                                        handler.sendEmptyMessage(0);
                                        handler.sendEmptyMessage(1);
                                    }
                                });
                    }
                }

                @Override
                public void onSuccess(List<ApItem> list) {
                    retryCount = 0;
                    Logger.e("BLE-SETUP", tag + " getWiFiList success");
                    // A null or empty list is handled like a final failure: spinners stop and the
                    // refresh prompt is shown instead of the list.
                    if (list != null && list.size() > 0) {
                        prepareWifiList(selectedSsid, list);
                    } else {
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessage(1);
                        handler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        setRefreshVisible(false);
                                    }
                                });
                    }
                }
            };

    /**
     * Starts one Wi-Fi list request for the device, with results arriving in wifiListCallback. The
     * loading view, limited to 45 seconds, appears only when asked for and only when no swipe
     * refresh is already showing its own spinner.
     */
    private void scanWifi(boolean showLoadingText) {

        if (!refreshing && showLoadingText) {
            showLoadingView(45 * 1000, ThemeUtils.getString("adddevice_Loading____"));
        }
        Logger.e("BLE-SETUP", tag + " getWiFiList++");
        // Requires apInfo to be set; the ConfigManager route is taken only when the feature flag
        // is on and the device reports support.
        if (FeatureFlags.useConfigManagerWifiList && apInfo.isConfigManagerSupported()){
            ConfigManager.getInstance().getWifiList(wifiListCallback);
        } else {
            BLEManager.getInstance().getWifiList(wifiListCallback);
        }


    }

    /**
     * Queues the stop of both progress indicators first, then posts populateList, so on the main
     * thread the list work runs after them in message order.
     */
    private void prepareWifiList(String selectedSsid, List<ApItem> list) {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        populateList(selectedSsid, list);
                    }
                });
    }

    /**
     * Fonts come either from the skin font config or from the standard text types, chosen by a
     * feature flag.
     */
    @Override
    public void onBleScanReady() {
        super.onBleScanReady();
        if(FeatureFlags.useSkinFonts){
            FontManager.getInstance().applyFont(tvLabel,FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(refreshText,FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(okButton,FontConfig.getInstance().getButtonFont());
            FontManager.getInstance().applyFont(otherNetworkText,FontConfig.getInstance().getButtonFont());
        }else {
            LPFontUtils.getInstance().applyTextType(tvLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(refreshText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(okButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyTextType(otherNetworkText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        if (refreshText != null) {
            refreshText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scanWifi(true);
                        }
                    });
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Set before the delayed scan so scanWifi skips its loading view while
                            // the swipe spinner is showing.
                            refreshing = true;
                            // The scan starts 500 ms after the gesture.
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            scanWifi(false);
                                        }
                                    },
                                    500);
                        }
                    });
        }
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                        handler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The position is looked up in the adapter's current
                                        // items, which are in the order populateList sorted them.
                                        selectedItem = adapter.getItems().get(position);
                                        adapter.setSelectedPosition(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
        if (okButton != null) {
            okButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((LinkDeviceAddActivity) getActivity()).setApItem(selectedItem);
                            
                            // The item stored on the activity above stays null when no row was
                            // tapped or matched; skipPassword then chooses between returning to
                            // the previous page and opening the password page.
                            if (skipPassword) 
                            {
                                FragmentNavigator.popBack(getActivity());
                            } else 
                            {
                                FragBLELink3InputPWD frag = new FragBLELink3InputPWD();
                                frag.setBleDevice(apInfo);
                                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                            }
                        }
                    });
        }
        if (otherNetworkText != null) {
            otherNetworkText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the manual-entry page for a network that is not in the list,
                            // passing the same device, with true as the showFragment flag.
                            FragBLELink3OtherNetwork frag = new FragBLELink3OtherNetwork();
                            frag.setBleDevice(apInfo);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
                        }
                    });
        }
    }

    /**
     * Runs after message 2 reattaches the adapter. SSIDs are compared after normalizing and
     * stripping quotes, so a remembered "Home" in quotes matches Home, and if several rows match
     * the last one wins. The top offset of the current first child is reused, so the list jumps to
     * the match while keeping its offset from the top.
     */
    private void selectMatchingItem() {
        ApListAdapter apListAdapter = (ApListAdapter) listView.getAdapter();
        List<ApItem> list = apListAdapter.getItems();
        for (ApItem ap : list) {
            String ssid = SsidUtils.normalize(ap.getSsid());
            if (selectedSsid != null) {
                
                String selected = WAApplication.stripQuotes(SsidUtils.normalize(selectedSsid));
                if (selected.equals(WAApplication.stripQuotes(ssid))) {
                    selectedItem = ap;
                    int position = list.indexOf(ap);
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : (v.getTop());
                    listView.setItemChecked(position, true);
                    listView.setSelectionFromTop(position, top);
                }
            } else {
                // With no remembered SSID nothing is preselected.
                selectedItem = null;
            }
        }
    }

    private void updateTheme() {
        if (tvLabel != null) {
            tvLabel.setTextColor(ThemeColors.whiteBg);
        }
        if (refreshText != null) {
            refreshText.setTextColor(ThemeColors.whiteBg);
        }
        if (otherNetworkText != null) {
            otherNetworkText.setTextColor(ThemeColors.primaryHighlight);
        }
        // The button background is tinted with a state list built from two theme colors and sized
        // to its minimum dimensions.
        ColorStateList csl = ThemeUtils.colorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (csl != null) {
            drawable = ThemeUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && okButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the background depends on the flag; the text color is set either way.
            if (FeatureFlags.applyButtonBackground) okButton.setBackground(drawable);
            okButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Returns the first index whose normalized SSID equals the normalized target, or -1 for a null
     * or empty list or no match; unlike selectMatchingItem it does not strip quotes.
     */
    private int findNetworkIndex(List<ApItem> items, String selectedSsid) {
        if (items == null || items.size() == 0) return -1;
        for (int i = 0; i < items.size(); i++) {
            ApItem item = items.get(i);
            if (SsidUtils.normalize(selectedSsid).equals(SsidUtils.normalize(item.getSsid()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs on the main thread. It shows the list, drops access points whose BSSID
     * WifiUtils.isDeviceMac accepts, sorts the rest, and stores them in the adapter with the
     * remembered SSID and its index. It then queues the reattach-and-select message ahead of
     * dismissing the loading view.
     */
    private void populateList(String selectedSsid, List<ApItem> items) {
        setRefreshVisible(true);
        String currSsid = SsidUtils.normalize(selectedSsid);
        
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(currSsid, 
                SsidUtils.normalize(items.get(i).getSsid()))) {
                break;
            }
        }
        
        List<ApItem> filteredItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ApItem apItem = items.get(i);
            String ssid = SsidUtils.normalize(items.get(i).getSsid());
            if (!WifiUtils.isDeviceMac(items.get(i).getBssid())) {
                filteredItems.add(apItem);
            }
        }
        
        ApItem[] result = filteredItems.toArray(new ApItem[0]);
        
        // Strongest signal first; equal signals are ordered by SSID
        for (int i = 0; i < result.length; i++) {
            // Each pass i pulls forward any later item with a higher RSSI; for -70 then -50 the
            // first comparison swaps them into -50, -70.
            for (int j = i; j <= result.length - 1; j++) {
                if (result[i].getRssi() < result[j].getRssi()) {
                    ApItem temp = result[i];
                    result[i] = result[j];
                    result[j] = temp;
                } else if (result[i].getRssi() == result[j].getRssi()) {
                    if (result[i].getSsid().compareTo(result[j].getSsid()) < 0) {
                        ApItem temp = result[j];
                        result[j] = result[i];
                        result[i] = temp;
                    }
                }
            }
        }
        
        // Arrays.asList gives a fixed-size list backed by result.
        adapter.setItems(Arrays.asList(result));
        adapter.setCurrentSsid(selectedSsid);
        // Gets -1 when the remembered SSID is not among the filtered items.
        adapter.setSelectedPosition(findNetworkIndex(adapter.getItems(), selectedSsid));
        
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; tag prefixes this page's log lines.
        tag = "FragBLELink3SelectNetwork";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The calls below run in order: initView creates the views, the
        // adapter and the first scan, and bindSlots then attaches listeners to them.
        rootView = inflater.inflate(R.layout.frag_blelink3_select_network, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    @Override
    public View getAdaptRootView() {
        // Null before the view is created.
        return rootView != null ? rootView.findViewById(R.id.contentContainer) : null;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (handler != null) {
            // Drops pending delayed scans and queued list updates so none of them touch this page
            // after it is left.
            handler.removeCallbacksAndMessages(null);
        }
        if (getActivity() != null) {
            FragmentNavigator.popBack(getActivity());
        }
    }

    @Override
    public void initView() {
        super.initView();
        listView = rootView.findViewById(R.id.vlist);
        
        refreshText = rootView.findViewById(R.id.tv_refresh);
        tvLabel = rootView.findViewById(R.id.tv_label1);
        okButton = rootView.findViewById(R.id.btn_ok);
        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        otherNetworkText = rootView.findViewById(R.id.tv_other_network);
        // The adapter starts empty; rows appear once populateList fills it and message 2
        // reattaches it.
        adapter = new ApListAdapter(getActivity());
        
        listView.setAdapter(adapter);
        
        setHeaderTitle(rootView, ThemeUtils.getString("newadddevice_Device_setup"));
        if (otherNetworkText != null) {
            otherNetworkText.setText(ThemeUtils.getString("newadddevice_Other_Network"));
            otherNetworkText.setVisibility(View.VISIBLE);
        }
        if (tvLabel != null) {
            tvLabel.setText(ThemeUtils.getString("adddevice_Please_choose_from_the_list_of_available_networks"));
        }
        if (FeatureFlags.nextButtonStyled){
            styleNextButton(rootView, true);
        }else {
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
        
        // Preloaded results skip the scan; otherwise a scan with the loading view starts straight
        // away.
        if (apItems == null || apItems.size() == 0) {
            scanWifi(true);
        } else {
            prepareWifiList(selectedSsid, apItems);
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        
        applyThemeToStep(rootView);
        updateTheme();
    }

    /**
     * Must be called before the view is created to affect the first list built.
     */
    public void setSelectedSsid(String ssid) {
        this.selectedSsid = ssid;
    }

    /**
     * Like setSelectedSsid, this only affects the first list if it is called before the view is
     * created.
     */
    public void setApItems(List<ApItem> apItems) {
        this.apItems = apItems;
    }
}
