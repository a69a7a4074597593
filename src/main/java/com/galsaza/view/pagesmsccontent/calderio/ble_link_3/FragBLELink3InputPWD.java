/*
 * Runs the Wi-Fi step of BLE device setup. It shows the SSID the device should join, fills in a
 * remembered password, and passes the SSID and password to the next step. onCreateView inflates a
 * layout chosen by the tablet and UI flags, then calls initView, bindSlots, initUtils and
 * onBleScanReady in that order. onResume then refreshes the SSID and attaches a layout listener
 * that scrolls the page while the soft keyboard covers the button. The Next button sends any SSID
 * containing "GUEST" to the guest step and every other SSID to the connecting step, saving the
 * password by SSID on that path.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.storage.WifiPasswordStore;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEManager;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ColorUtil;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import adapt.AdaptRootHost;

import setup.ConfigManager;

public class FragBLELink3InputPWD extends FragBLELink3Base implements AdaptRootHost {

    private ToggleButton tbShower;
    private TextView tvWiFiName;
    private TextView tvWiFiNameHint;
    private TextView tvPwdHint;
    private TextView tvSetup;
    private TextView tvHint;
    private TextView tvChangeWifi;
    private EditText etPwd;
    private Button btnNext;
    private View iv_logo;
    private ImageView iv_product;
    /**
     * Taken from the hosting LinkDeviceAddActivity in initView. refreshWifiInfo rewrites its hex
     * SSID and display SSID in place, and later steps receive this same object.
     */
    private ApItem apItem;
    private BleDeviceInfo bleDeviceInfo;
    /**
     * Created in onCreate. Passwords are stored and looked up under the hex SSID held in apItem,
     * not under the readable name.
     */
    private WifiPasswordStore wifiPasswordStore = null;
    /**
     * Passed on to the select-network and guest steps. setApItemList replaces the reference, so it
     * holds the caller's list and not a copy.
     */
    private List<ApItem> apItems = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Fires on every layout pass while the fragment is resumed. A visible display frame that ends
     * above the decor view's bottom is taken as the soft keyboard showing.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Caches the last frame bottom and button bottom so the listener only acts when one of
        // them changes. setLayoutParams below causes another layout pass, and the cache lets it
        // settle instead of re-applying the same change.
        int lastBottom = 0;
        int lastButtomBottom = 0;
        @Override
        public void onGlobalLayout() {
            // The listener can outlive the attachment to the activity, so it does nothing when no
            // activity is present.
            if (getActivity() == null) {
                return;
            }
            Rect r = new Rect();
            ((Activity)(getActivity())).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ((Activity)(getActivity())).getWindow().getDecorView().getHeight();
            // Height of the window hidden below the visible frame, which is roughly the keyboard
            // height.
            int heightDifference = screenHeight - r.bottom;

            if (lastBottom == r.bottom && lastButtomBottom == btnNext.getBottom()) {
                //没有变化
            } else {
                lastBottom = r.bottom;
                lastButtomBottom = btnNext.getBottom();
                // Subtracting the gap under the button leaves how much of the button is covered.
                // Example: screen 2000, frame bottom 1200, button bottom 1900 gives 800 minus 100,
                // so 700, and the page scrolls by 800 including the extra 100.
                int blank = screenHeight - btnNext.getBottom();
                heightDifference -= blank;
                // While the keyboard shows, the button is re-anchored under rl_pwd with a 100 px
                // top margin so it moves up with the password row.
                if(r.bottom < screenHeight){
                    rootView.scrollTo(0, heightDifference + 100);//偏移上来
                    RelativeLayout.LayoutParams params4btnNext = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
                    params4btnNext.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params4btnNext.addRule(RelativeLayout.BELOW, com.galsaza.triangle.R.id.rl_pwd);
                    params4btnNext.topMargin = 100;
                    btnNext.setLayoutParams(params4btnNext);
                }else{
                    // With no keyboard, the scroll is undone and the button returns to the bottom
                    // of the parent.
                    rootView.scrollTo(0, 0);//恢复原状
                    RelativeLayout.LayoutParams params4btnNext = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
                    params4btnNext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params4btnNext.removeRule(RelativeLayout.BELOW);
                    params4btnNext.topMargin = 0;
                    btnNext.setLayoutParams(params4btnNext);
                }
            }
        }
    };

    /**
     * Uses etPwd's window token, so it must only run after initView has found etPwd.
     */
    protected void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(etPwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setBleDevice(BleDeviceInfo bleDeviceInfo) {
        this.bleDeviceInfo = bleDeviceInfo;
    }

    public void setApItemList(List<ApItem> apItemList) {
        this.apItems = apItemList;
    }

    @Override
    public void initView() {
        super.initView();
        // The host must be a LinkDeviceAddActivity, otherwise this cast throws.
        apItem = ((LinkDeviceAddActivity) getActivity()).getApItem();

        tbShower = (ToggleButton) rootView.findViewById(R.id.tb_shower);

        tvWiFiName = (TextView) rootView.findViewById(R.id.tv_wifi_name);
        tvWiFiNameHint = (TextView) rootView.findViewById(R.id.tv_wifiname_hint);
        tvPwdHint = (TextView) rootView.findViewById(R.id.tv_pwd_hint);

        tvSetup = (TextView) rootView.findViewById(R.id.tv_setup);
        tvHint = (TextView) rootView.findViewById(R.id.tv_hint);

        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        etPwd = (EditText) rootView.findViewById(R.id.et_pwd);
        tvChangeWifi = (TextView) rootView.findViewById(R.id.tv_change_wifi);
        iv_logo = rootView.findViewById(R.id.iv_logo);

        // The product icon is only set when the inflated layout contains this view.
        iv_product = (ImageView)rootView.findViewById(com.galsaza.triangle.R.id.iv_product);
        if(iv_product != null){
            iv_product.setImageDrawable(getDeviceIcon(bleDeviceInfo));
        }
        showHeaderTitleView(rootView, true);
        if(FeatureFlags.isNewUi){
            setHeaderTitle(rootView,ThemeUtils.getLocalizedText(""));
        }else{
            setHeaderTitle(rootView,ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        }
        // Depending on the flag, the shared step header either styles its next control or hides
        // it.
        if(FeatureFlags.showNextButton){
            styleNextButton(rootView, true);
        }else {
            showNextViewInVisible(rootView, false);
        }
        showPrevViewInVisible(rootView, true);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        updateTheme();
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Listeners are bound after initView because every view reference is still null before it.
        btnNext.setOnClickListener(view -> onNextClick(view));
        // ToggleButton 必须用 CheckedChangeListener
        tbShower.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordVisibilityChanged(buttonView, isChecked));
        tvChangeWifi.setOnClickListener(view -> onChangeWifiClick(view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView and again on return from the system Wi-Fi settings. The SSID and
        // stored password therefore replace the placeholder texts set by onBleScanReady and pick
        // up a network the user just joined.
        refreshWifiInfo();
        // Added on resume and removed on pause, so the listener is registered once per visible
        // period and never runs while paused.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 热点或纯BLE设备打开选择网络页面，否则打开系统WiFi设置
     */
    private void openNetworkOrSettings() {
        // Hotspot and BLE-only devices pick a network from an in-app list. For other devices the
        // phone itself must join the target network, so the system settings open and onResume
        // reads the new SSID afterwards.
        if(bleDeviceInfo.isHotspotMode() || bleDeviceInfo.isBleOnly()){
            gotoSelectNetwork();
        }else{
            openWifiSettings();
        }
    }

    /**
     * 直接下一步，连接wifi
     */
    private void onNextClick(View view) {
        // Disabled first to ignore repeated taps. It is re-enabled only when the SSID is empty;
        // the other paths move to a new fragment.
        btnNext.setEnabled(false);
        hideKeyboard();
        String ssid = tvWiFiName.getText().toString();
        if(TextUtils.isEmpty(ssid)){
            btnNext.setEnabled(true);
            return;
        }
        // Case-insensitive substring match: "MyGuest_5G" becomes "MYGUEST_5G" and goes to the
        // guest step.
        if(ssid.toUpperCase().contains("GUEST")){
            connectGuestNetwork();
        }else{
            // 无线名称和密码确定后再点击登录连接
            connectToNetwork();
        }
    }

    /**
     * 密码是否显示
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        hideKeyboard();
        if (isChecked) {
            // The input type alone switches masking. Focus and caret are then restored so typing
            // continues at the end of the text.
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        etPwd.requestFocus();
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    /**
     * 切换wifi按钮
     */
    private void onChangeWifiClick(View view) {
        openNetworkOrSettings();
    }

    /**
     * 打开选择网络页面
     */
    private void gotoSelectNetwork() {
        FragBLELink3SelectNetwork fragment = new FragBLELink3SelectNetwork();
        // The select-network step is told to skip its own password entry, since this page collects
        // the password.
        fragment.setSelectedSsid(apItem.getSsid());
        fragment.setApInfo(bleDeviceInfo);
        fragment.setApItems(apItems);
        fragment.skipPassword = true;
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
    }

    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 如果是手动，用户点击设置wifi回来之后，也需要刷新wifi信息
     */
    private void refreshWifiInfo() {
        String hintText = ThemeUtils.getLocalizedText("newadddevice_Make_sure_your____is_connected_to_2_4GHz_Wi_Fi__This____does_not_support_5GHz_network__");
        String colorText = ColorUtil.colorToHex(ThemeColors.primaryAccent);
        // displaySSID is the readable name. The stored SSID is the hex of its bytes in the default
        // charset, for example "AB" becomes "4142", and a null name becomes the empty string.
        String displaySSID = WifiUtils.getCurrentSsidDecoded();
        String ssid = "";
        if(displaySSID == null){
            ssid = "";
        }else{
            ssid = com.blankj.utilcode.util.ConvertUtils.bytes2HexString(displaySSID.getBytes());
        }

        // 非热点、非纯BLE 设备，采用当前wifi属性
        // 其他ApItem 设备，采用原始属性
        if(bleDeviceInfo != null && !bleDeviceInfo.isHotspotMode() && !bleDeviceInfo.isBleOnly()){
            apItem.setSsid(ssid);
            apItem.setDisplaySSID(displaySSID);
        }else{
            if(TextUtils.isEmpty(apItem.getSsid())){
                apItem.setSsid(ssid);
                apItem.setDisplaySSID(displaySSID);
            }
        }
        // Both format arguments receive the display SSID wrapped in an accent-coloured font tag,
        // which Html.fromHtml renders as coloured text.
        hintText = String.format(hintText, "<font color='"+colorText+"'>"+apItem.getDisplaySSID()+"</font>", "<font color='"+colorText+"'>"+apItem.getDisplaySSID()+"</font>");
        tvHint.setText(Html.fromHtml(hintText));

        tvWiFiName.setText(apItem.getDisplaySSID());
        // The lookup uses the hex SSID, so the password saved by connectToNetwork for the same
        // network is found again here.
        String s = wifiPasswordStore.getPassword(apItem.getSsid());
        etPwd.setText(s);
        if(bleDeviceInfo != null && bleDeviceInfo.isHotspotMode()){
            tvHint.setVisibility(View.GONE);
        }else{
            tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * 密码登录，密码保存，然后进入正式连接流程。
     */
    private void connectToNetwork() {
        String pwd = etPwd.getText().toString();
        // Nothing is saved without an SSID, which avoids storing a password under an empty key.
        if(!TextUtils.isEmpty(apItem.getSsid())){
            wifiPasswordStore.savePassword(apItem.getSsid(), pwd);
        }

        FragBLELink3Connecting fragment = new FragBLELink3Connecting();
        fragment.setConnectEntity(bleDeviceInfo);
        // Hotspot devices receive the hex SSID, while all other devices receive the readable name
        // together with the same password.
        if(bleDeviceInfo != null && bleDeviceInfo.isHotspotMode()){
            fragment.setWifiCredentials(apItem.getSsid(), pwd);
        }else{
            fragment.setWifiCredentials(apItem.getDisplaySSID(), pwd);     // BLE_ONLY 这里也使用Display SSID
        }
        fragment.setApItem(apItem);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    /**
     * 进入WiFi Guest连接
     */
    private void connectGuestNetwork() {
        // The guest path passes the typed password on without saving it to the store.
        String pwd = etPwd.getText().toString();
        FragBLELink3GuestNetWork fragment = new FragBLELink3GuestNetWork();
        fragment.setSelection(apItem, pwd);
        fragment.setDevice(bleDeviceInfo);
        fragment.setApItems(apItems);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    @Override
    public void onBleScanReady(){
        if(tvSetup != null){
            String formatter = ThemeUtils.getLocalizedText("newadddevice_Set_up_Wi_Fi_for____");
            // Precedence: the device-name-header flag wins, then the new UI's real device name,
            // otherwise a fixed generic title.
            if(FeatureFlags.useDeviceNameHeader){
                String deviceNameHeader = ThemeUtils.getLocalizedText("Device_name_header");
                tvSetup.setText(String.format(formatter, deviceNameHeader));
            }else if(FeatureFlags.isNewUi){
                tvSetup.setText(String.format(formatter, getDeviceName(bleDeviceInfo)));
            }else{
                String text = ThemeUtils.getLocalizedText("newadddevice_Set_up_Wi_Fi_for_Device");
                tvSetup.setText(text);
            }
        }
        if(tvWiFiNameHint != null){
            tvWiFiNameHint.setText(ThemeUtils.getLocalizedText("newadddevice_Wi_Fi_name_"));
        }
        if(tvChangeWifi != null){
            tvChangeWifi.setText(" | " + ThemeUtils.getLocalizedText("newadddevice_Change_Wi_Fi"));
        }
        if(tvWiFiName != null){
            tvWiFiName.setText(ThemeUtils.getLocalizedText("newadddevice_Wi_Fi_name_"));
        }
        if(tvPwdHint != null){
            tvPwdHint.setText(ThemeUtils.getLocalizedText("newadddevice_Enter_password_"));
        }
        if(btnNext != null){
            if(FeatureFlags.isNewUi){
                btnNext.setText(ThemeUtils.getLocalizedText("devicelist_Connect"));
            }else{
                btnNext.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            }
        }

        // Either the configured body and button fonts or the LP text-type fonts are applied, never
        // both.
        if(FeatureFlags.useCustomFont){
            FontManager.getInstance().applyFont(tvSetup, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(tvHint, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(tvWiFiName, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(etPwd, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(tvChangeWifi, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(tvWiFiNameHint, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(tvPwdHint, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(btnNext, FontConfig.getInstance().getButtonFont());
        }else{
            LPFontUtils.getInstance().applyFont(tvSetup, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyFont(tvHint, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(tvWiFiName, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
            LPFontUtils.getInstance().applyFont(etPwd, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
            LPFontUtils.getInstance().applyFont(btnNext, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyFont(tvChangeWifi, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(tvWiFiNameHint, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(tvPwdHint, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        }
    }

    /**
     * Called from initUtils after initView, so the views are normally set. The null checks still
     * let it run on any view that is missing.
     */
    public void updateTheme() {
        if (tvSetup != null) {
            tvSetup.setTextColor(ThemeColors.whiteBg);
        }
        if (tvChangeWifi != null) {
            tvChangeWifi.setTextColor(ThemeColors.primaryHighlight);
        }
        if (tvHint != null) {
            tvHint.setTextColor(ThemeColors.grayHint);
        }
        if (tvWiFiName != null) {
            tvWiFiName.setTextColor(ThemeColors.whiteBg);
        }
        if (tvWiFiNameHint != null) {
            tvWiFiNameHint.setTextColor(ThemeColors.whiteBg);
        }
        if (etPwd != null) {
            etPwd.setTextColor(ThemeColors.whiteBg);
            etPwd.setHintTextColor(ThemeColors.grayHint);
        }
        if (tvPwdHint != null) {
            tvPwdHint.setTextColor(ThemeColors.whiteBg);
        }
        applyButtonTheme();
        applyToggleTheme();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Going back optionally resets setup config and stops the BLE scan. It then closes the
        // activity when UPnP devices already exist, otherwise it returns to the device search
        // step.
        if(FeatureFlags.clearConfigOnExit){
            ConfigManager.getInstance().reset();
        }
        BLEManager.getInstance().stopScan();
        if(UpnpDeviceManager.getInstance().hasDevices()){
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else{
            LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getActivity();
            linkDeviceAddActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set first so it is already in place when super.onCreate runs.
        tag = "FragBLELink3InputPWD";
        super.onCreate(savedInstanceState);
        wifiPasswordStore = new WifiPasswordStore(getActivity());
        // Pan mode keeps the window size fixed, which lets the layout listener measure the
        // keyboard from the visible frame.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The new-UI flag overrides the layout family, and within each family a tablet gets the
        // tablet variant.
        int layoutId = R.layout.frag_blelink3_input_pwd;
        if(TabletUtils.isTablet() == true){
            layoutId = R.layout.frag_blelink3_input_pwd_tablet;
        }
        if(FeatureFlags.isNewUi){
            layoutId = R.layout.frag_blelink3_input_pwd_new;
            if(TabletUtils.isTablet() == true){
                layoutId = R.layout.frag_blelink3_input_pwd_new_tablet;
            }
        }
        // Inflated with no parent. The calls that follow depend on their order, because bindSlots,
        // initUtils and onBleScanReady all use views found in initView.
        rootView = layoutInflater.inflate(layoutId, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }


    /**
     * 获取用于适配的内容容器View
     */
    @Override
    public View getAdaptRootView() {
        // Null before onCreateView has inflated rootView.
        return (rootView != null) ? rootView.findViewById(R.id.contentContainer) : null;
    }

    private void applyButtonTheme() {
        // Pressed and normal states get different tints. The drawable is mutated first so tinting
        // does not change other users of the same resource.
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable bg = getResources().getDrawable(R.drawable.btn_background);
        Drawable tintedBg = ThemeUtils.mutateDrawable(bg);
        if (colorList != null) {
            tintedBg = ThemeUtils.tintDrawable(tintedBg, colorList);
        }

        if (tintedBg != null && btnNext != null) {
            // Bounds come from the untinted drawable's minimum size.
            tintedBg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
            // The background is only replaced when the flag is set, but the text colour is always
            // applied.
            if(FeatureFlags.useCustomButtonBg){
                btnNext.setBackground(tintedBg);
            }
            btnNext.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void applyToggleTheme() {
        Drawable normal = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,
                "select_icon_pwd_shower_ggmm");
        normal = ThemeUtils.mutateDrawable(normal);
        // Checked and unchecked get the same colour, so the eye icon's tint stays the same when
        // visibility toggles.
        int onColor = ThemeColors.grayHint;
        int offColor = ThemeColors.grayHint;
        ColorStateList tint = ThemeUtils
                .createCheckedColorList(onColor, offColor);
        Drawable tinted = ThemeUtils.tintDrawable(normal, tint);
        if (tbShower != null && tinted != null) {
            tbShower.setBackground(tinted);
        }
    }
}
