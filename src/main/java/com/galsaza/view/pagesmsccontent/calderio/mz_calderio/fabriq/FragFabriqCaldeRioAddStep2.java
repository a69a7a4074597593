/*
 * Runs the Wi-Fi password step of the add-device flow: it reads the phone's current network name,
 * fills the password field with the password stored for that name, and lets the user show or hide
 * what they type. While the fragment is resumed, a receiver listens for Wi-Fi state changes and
 * refills the network name and password when Wi-Fi becomes enabled. onCreate must run first,
 * because it builds the intent filter and the password store that the later callbacks use.
 * Continue saves the typed password under the network name, hands it to the host activity and
 * moves it to step 3.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

/**
 * 添加设备 used for LinkDeviceAddActivity
 */
public class FragFabriqCaldeRioAddStep2 extends FragCaldeRioBackBase {

	/**
	 * Kept across onCreateView calls, so the layout is inflated once per fragment instance and
	 * later calls rebind listeners and theme on the same views.
	 */
	private View rootView = null;
	private ImageView vImg1 = null;
	private ImageView vImg2 = null;
	private ImageView vImg3 = null;
	private TextView vTxt1;
	private TextView vTxt2;
    private TextView vTxtW3;
    private TextView vTxt4;
	private Resources resources = null;
	private Button vBtn1 = null;
	private Button veasy_link_prev = null;
	private TextView vtxt_title = null;
	private ToggleButton pwd_shower = null;
	private EditText vEdit1 = null;
	/**
	 * Both eye icons are loaded in updateTheme and can stay null when the themed image is missing,
	 * which is why every use checks them first.
	 */
	private Drawable eyeOpen = null;
	private Drawable eyeClose = null;
	/**
	 * Raw SSID as WifiInfo returns it. It is the key for the password store, and Continue does
	 * nothing while it is null.
	 */
	private String ssid = null;
	/**
	 * Created in onCreate, so it exists before onCreateView or any broadcast can read it.
	 */
	private WifiPasswordStore configHelper = null;

    View v_easy_link_fabriq_step_btm;

    private IntentFilter wifiReceiverFilter = null;
    /**
     * Registered in onResume and unregistered in onPause. It only acts on WIFI_STATE_ENABLED and
     * then replaces the password field with the stored password for the current network,
     * discarding anything the user had typed.
     */
    private BroadcastReceiver mWifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }
            // A missing extra reads as 0, which matches no case in the switch, so the broadcast is
            // ignored.
            int nWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (nWifiState) {
            case WifiManager.WIFI_STATE_ENABLED:
            	WifiInfo wInfo = WifiUtils.getWifiInfo();
    			if(wInfo == null){
    				return;
    			}
    			// Updating the field here means a later Continue saves the password under the
    			// newly connected network.
    			ssid = wInfo.getSSID();
    			if(ssid == null){
    				return;
    			}
    			String pwd = configHelper.getPassword(ssid);
    			vEdit1.setText(pwd);

                // Quotes are stripped only for display. The store key keeps the raw SSID.
                String showName = WifiUtils.stripQuotes(ssid);
    			vTxt2.setText(showName);
                break;
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Built once here so onResume can register the receiver with it on every resume.
    	wifiReceiverFilter = new IntentFilter();
    	wifiReceiverFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    	configHelper = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here; the caller attaches the returned
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_add_step2, null);
        }
        // initView must come first, because bindSlots and updateTheme use the views it looks up.
        // updateTheme runs last, so it can read the toggle's current checked state.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
    
    public void initView() {
    	resources = WAApplication.sInstance.getResources();
        v_easy_link_fabriq_step_btm = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
    	this.vTxt1 = (TextView) this.rootView.findViewById(R.id.vtxt1);
    	this.vTxt2 = (TextView) this.rootView.findViewById(R.id.vtxt2);
    	this.vImg1 = (ImageView) this.rootView.findViewById(R.id.vimg1);
    	this.vImg2 = (ImageView) this.rootView.findViewById(R.id.vimg2);
    	this.vImg3 = (ImageView) this.rootView.findViewById(R.id.vimg3);
        this.vBtn1 = (Button) this.rootView.findViewById(R.id.vbtn1);
    	this.veasy_link_prev = (Button) this.rootView.findViewById(R.id.veasy_link_prev);
    	this.vtxt_title = (TextView) this.rootView.findViewById(R.id.vtxt_title);
    	this.pwd_shower =  (ToggleButton) this.rootView.findViewById(R.id.pwd_shower);
    	this.vEdit1 = (EditText) this.rootView.findViewById(R.id.vedit1);
    	this.vTxtW3 = (TextView) this.rootView.findViewById(R.id.vtxt3);
        this.vTxt4 = (TextView) this.rootView.findViewById(R.id.vtxt4);

        // These three views are null-checked, but the edit field, button and title below are used
        // directly, so the layout must contain them.
        if (this.vTxtW3 != null) {
        	this.vTxtW3.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        }
        if (this.vTxt1 != null) {
        	this.vTxt1.setText(ThemeUtils.getLocalizedText("Your speaker will be configured on the following network:"));
        }
        if (this.vTxt4 != null) {
        	this.vTxt4.setText(ThemeUtils.getLocalizedText("adddevice_Password"));
        }
        vEdit1.setHint(ThemeUtils.getLocalizedText("adddevice_Password"));
        vBtn1.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        vtxt_title.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));
        
        // This first fill works without the receiver. If getWifiInfo returns null, ssid keeps
        // whatever value it held before, for example one set by an earlier broadcast.
        WifiInfo wInfo = WifiUtils.getWifiInfo();
		if(wInfo != null){
			ssid = wInfo.getSSID();
		}
		if(ssid != null){
			String pwd = configHelper.getPassword(ssid);
			vEdit1.setText(pwd);
            String showName = WAApplication.stripQuotes(ssid);
			vTxt2.setText(showName);
		}
    }

    public void initUtils() {
    	updateTheme();
    }

    public void bindSlots() {
        // 显示密码
    	pwd_shower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示
                    vEdit1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (eyeOpen!=null){
                        pwd_shower.setBackgroundDrawable(eyeOpen);
                    }
                } else {
                    // 隐藏
                    vEdit1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (eyeClose!=null){
                        pwd_shower.setBackgroundDrawable(eyeClose);
                    }
                }
                vEdit1.requestFocus();
                vEdit1.setSelection(vEdit1.getText().toString().length());
            }
        });
    	// Same effect as onClickPrev: pops this step off the activity's fragment back stack.
    	veasy_link_prev.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View arg0) {
    			if(getActivity() != null){
    				getActivity().getSupportFragmentManager().popBackStack();
    			}
    		}
    	});
    	// Accepts an empty password and saves it as is. The cast requires the host to be
    	// LinkDeviceAddActivity. The password is saved and passed on before step 3 is shown.
    	vBtn1.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			String pwd = vEdit1.getText().toString();
    			if(ssid != null){
    				// 保存wifi密码
    				configHelper.savePassword(ssid, pwd);
    				((LinkDeviceAddActivity)getActivity()).setWifiPassword(pwd);
    				((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP3, true);
    			}
    		}
    	});
    }

    /**
     * Pairs with the registration in onResume, so broadcasts are only handled while the fragment
     * is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 停止wifi 监听
        getActivity().unregisterReceiver(mWifiStatusReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When needsExportFlag is true, the overload with an explicit RECEIVER_EXPORTED flag is
        // used; otherwise the older two-argument overload is used.
        if (SdkVersionUtils.ConnectionState.needsExportFlag()){
            getActivity().registerReceiver(mWifiStatusReceiver, wifiReceiverFilter, Context.RECEIVER_EXPORTED);
        }else{
            getActivity().registerReceiver(mWifiStatusReceiver, wifiReceiverFilter);
        }

    }

    private void updateTheme() {
        // Skips all theming if no view has been inflated yet.
        if (rootView == null) {
            return;
        }

        v_easy_link_fabriq_step_btm.setBackgroundColor(ThemeColors.darkBg);
        // 前2
        Drawable d0 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_006");
        if (d0 != null) {
            this.vImg1.setBackgroundDrawable(d0);
        } else {
            this.vImg1.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // 前3
        Drawable d1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_passwordinput_fabriq_001");
        if (d1 != null) {
            this.vImg2.setBackgroundDrawable(d1);
        } else {
            this.vImg2.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // 前4
        Drawable d2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_passwordinput_fabriq_002");
        if (d2 != null) {
        	this.vImg3.setBackgroundDrawable(d2);
        } else {
        	this.vImg3.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // 回显密码图片
        eyeOpen = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_passwordinput_fabriq_004");
        eyeClose = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_passwordinput_fabriq_003");
        // The icon is chosen from the toggle's current state, so a reused view shows the eye that
        // matches the current visibility.
        if (pwd_shower.isChecked()){
            if (eyeOpen!=null){
                pwd_shower.setBackgroundDrawable(eyeOpen);
            }
        }else{
            if (eyeClose!=null){
                pwd_shower.setBackgroundDrawable(eyeClose);
            }
        }

        // 设置btn1 背景
        Drawable d4 = resources.getDrawable(R.drawable.alexa_button8);
        // The button background goes through mutateDrawable and is then tinted with a
        // pressed/normal color list. If the list is null, the untinted drawable is used.
        d4 = ThemeUtils.mutateDrawable(d4);
        ColorStateList cls = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (cls != null){
            d4 = ThemeUtils.tintDrawable(d4, cls);
        }
        if (d4 != null) {
            if (vBtn1 != null) {
                vBtn1.setBackground(d4);
            }
        }

        // 回退键
        Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (db != null) {
            // setCompoundDrawables draws using the bounds already set on the drawable, so without
            // setBounds the back arrow would have zero size.
            db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
            veasy_link_prev.setCompoundDrawables(db, null, null, null);
        }
    }

    @Override
    public void onClickPrev() {
        if (this.getActivity() != null) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
