/*
 * Drives the connecting step of adding a device. It shows progress labels, sends the chosen access
 * point and password to the device, then polls on a background thread until the device reappears
 * on that network or a time limit ends the wait. connectSelectedAp hands the selection to
 * DeviceConnectHelper, and a successful reply calls startWaitingThread, which runs
 * waitDeviceOnline inside an RxJava Single on the io scheduler, tied to this fragment's lifecycle
 * by RxLife. The loop shares the waiting flag, waitStartTime and needSetNetwork with
 * device-property callbacks that may run on other threads. All three page changes are posted to
 * the main-thread handler. When the activity's returnFromWifiSettings flag is set, onResume starts
 * the wait again.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.rxjava.rxlife.RxLife;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import logging.Logger;
import app.statistics.DirectSetupStatistics;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import device.label.DeviceLabels;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;

import org.teleal.cling.protocol.UdnRecords;

public class FragDirectEZ4Connecting extends FragDirectLinkBase {
	private TextView connectingText;
	private TextView tipText;
	private TextView label1;
	private TextView label2;
	private String ssid;
	/**
	 * Bound to the main looper, so runnables posted from the polling thread or from network
	 * callbacks run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private View rootView = null;
	/**
	 * Captured in onCreateView; the page-switch runnables read it at run time and do nothing if it
	 * is null.
	 */
	LinkDeviceAddActivity activity = null;
	/**
	 * Filled from WAApplication.sInstance.selectedDevice in initView; waitDeviceOnline throws when
	 * it is still null, and statistics reports receive it as their device.
	 */
	DeviceItem deviceItem = null ;
	/**
	 * Cache read by generatePassword; because it starts empty, the first call always creates new
	 * digits.
	 */
	String password = "";

	/**
	 * Volatile because the polling thread and the property callbacks both write it and the loop
	 * condition reads it; clearing it ends the loop after the current 2 s sleep.
	 */
	private volatile boolean waiting = false;
	/**
	 * Start time for the 20 s and 90 s limits; set when polling begins and set again when the
	 * network flag is sent, which restarts both limits.
	 */
	long waitStartTime = 0;
	/**
	 * Makes setDeviceFlagValue go out at most once per wait run; waitDeviceOnline sets it back to
	 * true at each start.
	 */
	boolean needSetNetwork = true;
	CompositeDisposable disposables = new CompositeDisposable();

	private void connectSelectedAp(){
		// Returns silently when detached, since the password lives on the activity while the
		// selected access point is read from the static selectedApScan.
		if(getActivity() == null ) return ;
		connectAp(LinkDeviceAddActivity.selectedApScan, ((LinkDeviceAddActivity)getActivity()).wifiPassword);
	}

	private void connectAp(ApScanItem selectedApItem, String selectedPassword) {
		// Success starts the polling loop. An error leaves for the failure page only when
		// FeatureFlags.retryOnFailure is set, clearing directConnectPending first; otherwise the
		// page stays as it is and nothing is polling.
		DeviceConnectHelper.connectAp(deviceItem, selectedApItem, selectedPassword, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);
                HttpResult httpResult = (HttpResult) result;
                if (httpResult != null) {
                    Logger.debug("DirectConnect", "FragDirectEZ4Connect:onSuccess: connectAp onSuccess " + httpResult.url);
                }
                startWaitingThread();
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.error("DirectConnect", "FragDirectEZ4Connect:onFailure: connectAp onFailure: " + e);
                if (FeatureFlags.retryOnFailure) {
                    LinkDeviceAddActivity.directConnectPending = false;
                    toFailPage();
                }
            }
        });
	}

	// Returns the cached 16-digit value, creating a new one when it is missing or malformed.
	private String generatePassword(){
		if(password==null)
			password =new  String();
		// A cached value of exactly 16 characters is reused, so a repeated call hands the device
		// the same value; any other length, such as 4, is thrown away and rebuilt.
		if(password.length()==16)
			return password;
		password="";
		SecureRandom random = new SecureRandom();
        // Each pass appends one digit from nextInt(10), so the result is exactly 16 characters
        // from 0 to 9, and leading zeros are kept because it is a string.
        for(int i=0 ;i<16 ;i++){
            password +=String.valueOf(random.nextInt(10));
        }
		return password;
	}


	private boolean isPhoneConnectSuccess(){
        // selectedApScan.SSID holds hex bytes, decoded here with the platform charset before an
        // exact comparison; for example "48656C6C6F" becomes "Hello". TextUtils.equals also counts
        // two nulls as equal.
        boolean isPhoneConnectSuccess =TextUtils.equals(WiFiUtils.getConnectedSsid(), new String(ConvertUtils.hexString2Bytes(LinkDeviceAddActivity.selectedApScan.SSID)));
        Logger.debug("DirectConnect", "FragDirectEZ4Connect:isPhoneConnectSuccess:phoneConnectSuccess=" + isPhoneConnectSuccess);
		return isPhoneConnectSuccess;
	}

	private boolean isDeviceEssidMatch(com.galsaza.model.DeviceItem u) {
		// A null device or null devStatus gives false without any log line.
		if (u != null && u.devStatus != null) {
            String essid = u.devStatus.essid;
            String ssid = new String(ConvertUtils.hexString2Bytes(LinkDeviceAddActivity.selectedApScan.SSID));
            if (TextUtils.equals(essid, ssid)) {
                Logger.info("DirectConnect", "FragDirectEZ4Connect:essid=" + essid + ",destSSID=" + ssid + ":phone direct connect, equal, wait");
                return true;
            }
            Logger.error("DirectConnect", "FragDirectEZ4Connect:essid=" + essid + ",destSSID=" + ssid + ":phone direct connect, not equal, failed");
        }
		return false;
	}

	// Polls every 2 seconds until the device is back online on the selected network or a timeout is hit.
	private void waitDeviceOnline(SingleEmitter emitter) throws InterruptedException {
        waiting = true;
        // The 6 s pause comes before the timer is set, so the 20 s and 90 s limits count from
        // after it, and the worst case runs about 96 s plus one final sleep.
        Thread.sleep(6000);
        needSetNetwork = true;
        waitStartTime = SystemClock.elapsedRealtime();
        final DeviceItem d = deviceItem;
        // A null device throws from inside Single.create, which routes it to onWaitError, so no
        // page change happens in that case.
        if (d == null) {
            throw new IllegalArgumentException("FragDirectEZ4Connecting deviceItem is Null!!!");
        }
        final String uuid = d.uuid;
        Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline start [thread:" + Thread.currentThread().getId() + "]");
        while (waiting) {
            // The overall limit is 90 s after the initial 6 s pause. This check runs before the 20
            // s check, so once 90 s have passed the failure page always wins. The second reported
            // argument is 4 or 2 depending on UdnRecords.getInstance().contains(uuid).
            if (SystemClock.elapsedRealtime() - waitStartTime >= 90 * 1000) {
                if (UdnRecords.getInstance().contains(uuid)) {
                    DirectSetupStatistics.instance.reportDirectSetup(0, 4, deviceItem);
                } else {
                    DirectSetupStatistics.instance.reportDirectSetup(0, 2, deviceItem);
                }
                toFailPage();
                waiting = false;
                break;
            }
            // Looked up fresh on every pass; null means the UPnP layer has not rediscovered the
            // device yet.
            final com.galsaza.model.DeviceItem find = UpnpDeviceManager.getInstance().findByUuid(uuid);
            // At 22 s, with the device not found and the phone still on another network, the loop
            // switches to the change-Wi-Fi page. If the phone is already on the target network, it
            // keeps polling up to 90 s.
            if (SystemClock.elapsedRealtime() - waitStartTime >= 20 * 1000 && find == null && !isPhoneConnectSuccess()) {
                toChangeWiFiPage();
                waiting = false;
                break;
            }
            if (find != null) {
                // The found device replaces the app-wide and activity selection before its network
                // state is checked, so the selection changes even if the wait later fails.
                WAApplication.sInstance.selectedDevice = find;
                ((LinkDeviceAddActivity) getActivity()).setDeviceItem(find);
                Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline find != null");
                if (WiFiUtils.instance.isZentaliaAp()) {
                    Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline is ZentaliaAp");
                    // Asynchronous request: the loop does not wait for the callback and goes on to
                    // sleep, so callbacks from successive passes can overlap.
                    DeviceSettingAction.getDeviceProperty(find, new DeviceSettingAction.DevicePropertyCallback() {
                        @Override
                        public void onSuccess(String nsResult, DeviceProperty deviceProperty) {
                            Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline:getStatusEx: response=" + nsResult);
                            // Only a device reporting netstat 2 with SSIDStrategy "2" gets the
                            // generated value, once, and the timer restart gives it a fresh 20 s
                            // and 90 s window. In this branch the success page is reached only
                            // from onFailure, using the cached devStatus.
                            if (deviceProperty.netstat == 2 && TextUtils.equals(deviceProperty.SSIDStrategy, "2")) {
                                Logger.debug("DirectConnect", "FragDirectEZ4Connect:setNetWork");
                                if (needSetNetwork) {
                                    needSetNetwork = false;
                                    waitStartTime = SystemClock.elapsedRealtime();
                                    DeviceSettingAction.setDeviceFlagValue(find, generatePassword(), new NoOpCallback() {
                                        @Override
                                        public void onSuccess2(Object result) {
                                            super.onSuccess2(result);
                                            Logger.debug("DirectConnect", "FragDirectEZ4Connect:setNetWork success");
                                        }

                                        @Override
                                        public void onError2(Exception e) {
                                            super.onError2(e);
                                            Logger.debug("DirectConnect", "FragDirectEZ4Connect:setNetWork failed");
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Logger.error("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline essid:" + (find.devStatus != null ? find.devStatus.essid : null));
                            // Checking waiting stops a late callback from navigating again after
                            // the loop has already ended.
                            if (waiting && find.devStatus != null && find.devStatus.netstat == 2 && isDeviceEssidMatch(find)) {
                                toSuccessPage();
                                waiting = false;
                            }
                        }
                    });
                } else {
                    Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline is not ZentaliaAp");
                    // Success needs netstat 2 plus an essid equal to the decoded target SSID;
                    // otherwise polling goes on.
                    if (find.devStatus != null && find.devStatus.netstat == 2 && isDeviceEssidMatch(find)) {
                        toSuccessPage();
                        waiting = false;
                    }
                }
            } else {
                Logger.info("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline find == null");
            }
            // At 2 s per pass, roughly 45 passes fit inside the 90 s limit.
            Thread.sleep(2000);
        }
    }

	private static void onWaitSuccess(com.galsaza.model.DeviceItem u) {
		Logger.info("DirectConnect", "[thread:" + Thread.currentThread().getId() + "] FragDirectEZ4Connect:waitDeviceOnline success:");
	}

	private static void onWaitError(Throwable e) {
		Logger.error("DirectConnect", "[thread:" + Thread.currentThread().getId() + "] FragDirectEZ4Connect:waitDeviceOnline Error:" + e);
	}

	private void checkPendingResume(){
		// The one-shot flag is cleared before restarting, so a later resume does not start a
		// second loop.
		if(LinkDeviceAddActivity.returnFromWifiSettings){
			LinkDeviceAddActivity.returnFromWifiSettings = false;
			startWaitingThread();
		}
	}

	private void toChangeWiFiPage(){
        Logger.debug("DirectConnect", "FragDirectEZ4Connect:toChangeWiFiPage: toChangeWiFiPage");
        // Posted because callers run on the io thread or in network callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity linkActivity = FragDirectEZ4Connecting.this.activity;
                if( linkActivity== null) return ;
                linkActivity.showFragment(new FragDirectEZ4ChangePhoneWiFi(),true);
            }
        });
	}

	private void toFailPage() {
        Logger.debug("DirectConnect", "FragDirectEZ4Connect:toFailPage: toFailPage");
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity linkActivity = FragDirectEZ4Connecting.this.activity;
                if( linkActivity== null) return ;
                linkActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECT_FAILED);
            }
        });
	}

	private void toSuccessPage() {
        Logger.debug("DirectConnect", "FragDirectEZ4Connect:toSuccessPage: toSuccessPage");
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity linkActivity = FragDirectEZ4Connecting.this.activity;
                if( linkActivity== null) return ;
                linkActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_SUCCESS);
            }
        });
		// Reported at once on the calling thread, before the posted page switch runs; the success
		// report uses (1, 0), while timeouts use (0, 4) or (0, 2).
		DirectSetupStatistics.instance.reportDirectSetup(1,0,deviceItem);
	}

	public void bindSlots() {
	}

	private void applyFontIfEnabled() {
        // Applied only when the font feature flag is on; label2 keeps its layout font.
        if (FeatureFlags.fontEnabled) {
            FontManager.getInstance().applyFont(tipText, FontConfig.getInstance().getFont());
            FontManager.getInstance().applyFont(connectingText, FontConfig.getInstance().getFont());
            FontManager.getInstance().applyFont(label1, FontConfig.getInstance().getFont());
        }
    }

    private void updateTheme() {
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.whiteBg);
        }
        if (label1 != null) {
            label1.setTextColor(ThemeColors.grayHint);
        }
        // Runs after the colour overrides above, using the base class step theming on the whole
        // root view.
        applyThemeToStep(rootView);
    }

	public void initUtils() {
		applyFontIfEnabled();
		updateTheme();
	}

	public void initView() {
		 connectingText =(TextView) rootView.findViewById(R.id.txt_connecting);
		 label1=(TextView) rootView.findViewById(R.id.txt_label1);
		 tipText=(TextView) rootView.findViewById(R.id.tv_label0);
		 label2=(TextView) rootView.findViewById(R.id.txt_label2);
		 if(null != tipText){
             tipText.setText( ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
         }
		 showNextViewInVisible(rootView, false);
		 showPrevViewInVisible(rootView, false);
		 setHeaderTitle(rootView, DeviceLabels.localize("adddevice_CONNECTING"));
		 TextViewHelper.setText(connectingText, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);
		 label1.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait__it_might_take_a_minute_"));
		 // With no selected access point the format receives "", and the highlight step below is
		 // skipped.
		 ssid = "" ;
		 if(LinkDeviceAddActivity.selectedApScan !=null){
	         	ssid = SsidUtils.decodeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
	        }
         String strLabel2 = String.format(ThemeUtils.getLocalizedText(ThemeUtils.getLocalizedText("adddevice_The_speaker_is_connecting_to_network_________")), ssid);
         // indexOf finds the first match; for a text like "connecting to Home" with ssid "Home",
         // the span covers those four characters, but an earlier identical run in the template
         // would be coloured instead.
         int strIndexHightlight = strLabel2.indexOf(ssid);
         SpannableString ssLabel2 = new SpannableString(strLabel2);
         // Highlights the network name inside the label
         if(!TextUtils.isEmpty(ssid) && strIndexHightlight>=0){
            // The span only recolours the text: onClick is empty, and updateDrawState sets the
            // highlight colour and removes the underline.
            ClickableSpan udns = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ThemeColors.primaryHighlight);
                        ds.setUnderlineText(false);
                    }
             };
			 ssLabel2.setSpan(udns, strIndexHightlight, strIndexHightlight+ssid.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		 }
		 label2.setText(ssLabel2);
		 // A highlight colour of 0 is transparent, so a tap on the span shows no press background.
		 label2.setHighlightColor(0);
		 label2.setMovementMethod(LinkMovementMethod.getInstance());
		 // The connection request starts from initView, so it runs only on the first view creation
		 // for this fragment instance.
		 deviceItem  = WAApplication.sInstance.selectedDevice ;
		 if(deviceItem==null)	return ;
		 connectSelectedAp();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity = (LinkDeviceAddActivity) getActivity();
		// The inflated view is kept and reused, so initView, and with it the connection request,
		// runs once per instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_directez3_connecting, null);
			initView();
			bindSlots();
			initUtils();
		} 
		return rootView;
	}

	@Override
	public void onPause() 
	{
		// The keep-screen-on flag is held only while this page is resumed.
		super.onPause();
		((Activity) getActivity()).getWindow()  
		.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 	 
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		((Activity) getActivity()).getWindow()  
		.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		checkPendingResume();

	}

	void startWaitingThread() {
		// Both callbacks only log; page changes come from waitDeviceOnline itself. RxLife ends the
		// subscription along with the fragment's lifecycle.
		Single.<DeviceItem>create(emitter -> FragDirectEZ4Connecting.this.waitDeviceOnline(emitter)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).as(RxLife.as(this)).subscribe((u) -> onWaitSuccess(u), (e) -> onWaitError(e));
	}
}
