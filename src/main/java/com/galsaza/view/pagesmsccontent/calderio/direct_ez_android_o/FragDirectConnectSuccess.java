/*
 * Setup step shown once a device is connected: it displays the device's Wi-Fi signal strength and,
 * on Next, routes the user onward. The route is a rename screen, an Alexa or Dueros login-state
 * screen, a network-switch step, or closing the activity. A rename result comes back through
 * onActivityResult with request code 1, and the extras it returns pick the next screen. Login
 * checks run asynchronously: each callback hides the loading dialog and posts a Runnable to the
 * fragment's shared handler, which then calls showAlexaReadyInfo, showAlexaSplash or
 * showDuerosReadyInfo to swap fragments inside the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import alexa.AlexaCallback;
import alexa.AlexaManager;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.zalmeno.DuerosLogin;
import logging.Logger;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.StrengthView;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

/**
 * Assumes the host activity is a LinkDeviceAddActivity; every getActivity() cast here depends on
 * that.
 */
public class FragDirectConnectSuccess extends FragCaldeRioBackBase {
   View rootView;
   StrengthView strengthView;
   /**
    * Created with the no-argument constructor, so it posts to the looper of the thread that built
    * the fragment. All login callbacks and posted tasks share it.
    */
   Handler handler = new Handler();
   private TextView wifiStrengthTip, wifiWeakTip;
   private Button nextButton;

   /**
    * Inflates and sets up the view only on the first call. Later calls return the cached rootView,
    * so the timezone sync and the listener and theme setup are not repeated when the view is
    * recreated.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.frag_direct_connect_success, null);
         // initView must run before bindSlots and initUtils, because those read nextButton and the
         // tip views that initView assigns; in the other order they would hit null fields.
         requestDeviceInfo();
         initView();
         bindSlots();
         initUtils();
      }
      return rootView;
   }

   public void initView() {
      strengthView = rootView.findViewById(R.id.view_strength);
      strengthView.setPaintColor(ThemeColors.primaryHighlight);
      wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
      wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
      // Three localized lines joined with newlines form the weak-signal advice.
      String grayWifitips =
              ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_")
                      + '\n' +
                      ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router") + '\n' +
                      ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
      TextViewHelper.setText(wifiWeakTip, grayWifitips, -1);
      // INVISIBLE keeps the advice's layout space; refreshWifiStrength reveals it when the
      // strength is 50% or lower.
      wifiWeakTip.setVisibility(View.INVISIBLE);
      nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
      // Placeholder text: the loading string fills the strength sentence until refreshWifiStrength
      // replaces it with a percentage.
      TextViewHelper.setText(wifiStrengthTip, String.format(ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___"), ThemeUtils.getLocalizedText("adddevice_Loading____")), 0);
      nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
      showHeaderTitleView(rootView, true);
      showNextViewInVisible(rootView, false);
      showPrevViewInVisible(rootView, false);
      setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
   }

   public void bindSlots() {
      nextButton.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onClickNext();
         }
      });
   }

   public void initUtils() {
      updateTheme();
   }

   /**
    * The rename check uses the activity's device, while the assistant choice uses
    * WAApplication.selectedDevice; if that is null, the click does nothing after
    * super.onClickNext().
    */
   @Override
   public void onClickNext() {
      super.onClickNext();

      DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

      if (device != null) {
         // A name that is blank after trimming (e.g. "   ") or equal to the network SSID counts as
         // unnamed and sends the user to rename first.
         if (device.Name.trim().length() == 0 || device.Name.equals(device.ssidName)) {
            AliasSettingActivity.currentDevice = new DeviceWFUPItem(
                    "upnp", device);
            Intent it = new Intent(getActivity(), AliasSettingActivity.class);
            it.putExtra("fromWPS", "fromWPS");
            // Request code 1 is the only code onActivityResult treats as a rename that may carry
            // login extras.
            startActivityForResult(it, 1);
         } else {
            DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
            if (deviceItem == null) {
               return;
            } else {
               Logger.e("AMAZON_Alexa", "deviceItem.Name: " + deviceItem.Name + "   " + deviceItem.devStatus.alexa_ver);
            }
            // Alexa is tested before Dueros, so a device reporting both versions with both flags
            // on always takes the Alexa path.
            if (!StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.alexa_ver) && FeatureFlags.alexaEnabled) {
               loginAlexa(deviceItem);
            } else if (!StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
               loginDueros(deviceItem);
            } else {
               // Fallback also used by onActivityResult: go to the network-switch step only when
               // the notifications flag is on and the phone is still on the device's hotspot,
               // otherwise close the setup activity.
               if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                  FragDirectSwitchNetwork_Android_O fragNext = new FragDirectSwitchNetwork_Android_O();
                  ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, false);
               } else {
                  getActivity().finish();
               }
            }
         }
      }
   }

   @Override
   public void onClickPrev() {
      super.onClickPrev();
   }

   /**
    * Only result code 2 for request 1 is read for extras. Any other pair, such as a cancelled
    * rename, takes the same switch-or-finish fallback.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1 && resultCode == 2) {
         DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
         if (item == null) return;

         if (data.hasExtra("Alexa")) {
            boolean isAlexa = data.getBooleanExtra("Alexa", false);
            // With the splash flag off, the Alexa boolean goes straight to ready-info. With it on,
            // a false value opens the splash only if an "AlexaSplash" profile was returned,
            // otherwise ready-info as not logged in.
            if (!FeatureFlags.alexaSplashEnabled) {
               showAlexaReadyInfo(item, isAlexa);
            } else {
               if (isAlexa) {
                  showAlexaReadyInfo(item, true);
               } else {
                  if (data.hasExtra("AlexaSplash")) {
                     showAlexaSplash(item, (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash"));
                  } else {
                     showAlexaReadyInfo(item, false);
                  }
               }
            }
         } else if (data.hasExtra("DUEROS")) {
            boolean isDueros = data.getBooleanExtra("DUEROS", false);
            showDuerosReadyInfo(item, isDueros);
         } else {
            if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
               FragDirectSwitchNetwork_Android_O fragNext = new FragDirectSwitchNetwork_Android_O();
               ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, false);
            } else {
               getActivity().finish();
            }
         }
      } else {
         if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
            FragDirectSwitchNetwork_Android_O fragNext = new FragDirectSwitchNetwork_Android_O();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, false);
         } else {
            getActivity().finish();
         }
      }
   }

   /**
    * Package-private so the posted task classes in this package can call it. The next fragment is
    * told to draw into vlink_add_frame and that it comes from this setup flow.
    */
   final void showAlexaReadyInfo(DeviceItem device, boolean isLogin) {
      FragAmazonAlexaReadyInfo fragNext = new FragAmazonAlexaReadyInfo();
      DataInfo dataInfo = new DataInfo();
      dataInfo.deviceItem = device;
      dataInfo.frameId = R.id.vlink_add_frame;
      fragNext.setDataInfo(dataInfo);
      fragNext.setLoginIn(isLogin);
      fragNext.setFromEzlink(true);
      ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, false);
   }

   /**
    * Same setup as showAlexaReadyInfo, but the splash also receives the profile delivered by the
    * login check.
    */
   final void showAlexaSplash(DeviceItem item, AlexaProfileInfo profileInfo) {
      FragAlexaSplash splash = new FragAlexaSplash();
      DataInfo dataInfo = new DataInfo();
      dataInfo.deviceItem = item;
      dataInfo.frameId = R.id.vlink_add_frame;
      splash.setDataInfo(dataInfo);
      splash.setProfileInfo(profileInfo);
      splash.setFromEzlink(true);
      ((LinkDeviceAddActivity) getActivity()).showFragment(splash, false);
   }

   /**
    * Called from a posted Dueros callback, so it checks for an attached activity before the cast.
    * The fragment is built before that check and simply dropped if detached.
    */
   private void showDuerosReadyInfo(DeviceItem device, boolean isLogin) {
      FragDuerosReadyInfo fragNext = new FragDuerosReadyInfo();
      DuerosDataInfo dataInfo = new DuerosDataInfo(1);
      dataInfo.deviceItem = device;
      dataInfo.frameId = R.id.vlink_add_frame;
      fragNext.setDataInfo(dataInfo);
      fragNext.setLoginStatus(isLogin);
      if (getActivity() == null) return;
      ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, false);
   }

   /**
    * The loading dialog opened here is hidden by whichever callback fires. The splash flag picks
    * the callback: AlexaLoginCallback, which can deliver a profile for the splash, or
    * AmazonLoginCallback, which reports a login-state string.
    */
   private void loginAlexa(DeviceItem deviceItem) {
      WAApplication.sInstance.showLoadingDialog(getActivity(), true, null);
      if (FeatureFlags.alexaSplashEnabled) {
         AlexaManager.getUserInfo(deviceItem, new AlexaLoginCallback(this, deviceItem));
      } else {
         app.alexa.AlexaManager
                 .getUserInfo(deviceItem, "ALEXA", new AmazonLoginCallback(this, deviceItem));
      }
   }

   private void loginDueros(DeviceItem deviceItem) {
      String msg = ThemeUtils.getLocalizedText("content_Please_wait");
      WAApplication.sInstance.showLoadingDialog(getActivity(), true, msg);

      // The delayed hide is queued on the same handler before the request starts, so the dialog
      // closes even if neither callback ever arrives.
      if (handler == null) return;
      // hide the loading dialog after 20 s in case no reply arrives
      handler.postDelayed(() -> hideLoading(), 20000);
      DuerosLogin.fetchUserInfo(deviceItem, "ALEXA", new DuerosLogin.DuerosLoginCallback() {
         private void onDuerosLogin(DeviceItem deviceItem, DuerosLoginInfo loginInfo) {
            // Any message other than "login", including "not login", is treated as logged out,
            // unlike AmazonLoginResultTask, which ignores unknown messages.
            boolean isLogin = loginInfo.msg.equals("login") ? true : false;
            showDuerosReadyInfo(deviceItem, isLogin);
         }

         @Override
         public void onSuccess(DuerosLoginInfo loginInfo) {
            WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);
            if (handler == null) return;
            // Hops onto the handler's thread before swapping fragments, since the callback thread
            // is not known here.
            handler.post(() -> onDuerosLogin(deviceItem, loginInfo));
         }

         @Override
         public void onError(int errCode, Exception e) {
            // On error this step stays on screen; only the dialog is hidden and the failure toast
            // shown.
            WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
         }
      });
   }

   private void hideLoading() {
      WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);
   }


   /**
    * Runs once from onCreateView; with no device set in the activity, no sync is made.
    */
   private void requestDeviceInfo() {
      DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
      if (device != null) {
         DeviceSettingAction.syncTimezone(device, false, null);
      }
   }

   /**
    * Runs on every onResume, so the reading is refreshed after returning from rename.
    */
   private void refreshWifiStrength() {
      DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
      if (device == null) return;
      DeviceSettingAction.refreshDeviceProperty(device, new DeviceSettingAction.DevicePropertyCallback() {
         @Override
         public void onSuccess(String s, DeviceProperty devicePropertyInfo) {
            // rssi is turned into a percentage; e.g. a level of 50 shows "50%" and reveals the
            // weak-signal advice, while 51 hides it.
            int strength = WifiUtils.getSignalLevel(devicePropertyInfo.rssi);
            String strStrength = strength + "%";

            TextViewHelper.setText(wifiStrengthTip, String.format(ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___"), strStrength), 0);
            if (strength <= 50) {
               wifiWeakTip.setVisibility(View.VISIBLE);
            } else {
               wifiWeakTip.setVisibility(View.INVISIBLE);
            }

            showStrength(strength);
         }

         // On failure nothing changes: the loading placeholder text stays and the strength view is
         // not shown.
         @Override
         public void onFailure(Throwable throwable) {

         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
      refreshWifiStrength();
      onStepShown();
   }

   /**
    * The strength view is made visible here, only once a reading has arrived.
    */
   private void showStrength(int strength) {
      strengthView.setVisibility(View.VISIBLE);
      strengthView.setStrength(strength);
   }

   /**
    * Colors the tips and the Next button from ThemeColors. The button background is the shared
    * btn_background drawable, passed through mutateDrawable and then tinted with a color list
    * built from accentSecondary and greenMuted.
    */
   @TargetApi(Build.VERSION_CODES.LOLLIPOP)
   private void updateTheme() {
      wifiStrengthTip.setTextColor(ThemeColors.grayHint);
      wifiWeakTip.setTextColor(ThemeColors.grayHint);

      applyThemeToStep(rootView);

      nextButton.setTextColor(ThemeColors.whiteDivider);
      ColorStateList nextButtonTextColorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
      //noinspection deprecation
      Drawable buttonBackground = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background)), nextButtonTextColorList);
      nextButton.setBackground(buttonBackground);
   }

   /**
    * Result handler for alexa.AlexaManager.getUserInfo. Each callback hides the loading dialog
    * first, then posts a task to fragment.handler so the fragment switch runs on the handler's
    * thread.
    */
   static class AlexaLoginCallback implements AlexaCallback {
      final DeviceItem deviceItem;
      final FragDirectConnectSuccess fragment;
      AlexaLoginCallback(FragDirectConnectSuccess fragmentAlexaLoginSuccess, DeviceItem item) {
         this.fragment = fragmentAlexaLoginSuccess;
         this.deviceItem = item;
      }

      @Override
      public void onLoggedIn() {
         WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
         fragment.handler.post(new AlexaLoggedInTask(this));
      }

      @Override
      public void onNotLoggedIn() {
         WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
         fragment.handler.post(new AlexaNotLoggedInTask(this));
      }

      @Override
      public void onProfileLoaded(AlexaProfileInfo alexaProfileInfo) {
         WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
         // A null profile leaves the dialog hidden and shows no next screen, so the user stays on
         // this step.
         if (alexaProfileInfo == null) return;
         fragment.handler.post(new AlexaSplashTask(this, alexaProfileInfo));
      }

      @Override
      public void onFailure(Exception e) {
         // Failure shows a toast and then the same not-logged-in ready-info screen as
         // onNotLoggedIn.
         WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
         WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
         fragment.handler.post(new AlexaErrorTask(this));
      }
   }

   /**
    * Logged-in counterpart of AlexaNotLoggedInTask: it shows the ready-info screen for the
    * callback's device with the login flag true.
    */
   static class AlexaLoggedInTask implements Runnable {
      final AlexaLoginCallback callback;
      AlexaLoggedInTask(AlexaLoginCallback callback) {
         this.callback = callback;
      }

      @Override
      public void run() {
         callback.fragment.showAlexaReadyInfo(callback.deviceItem, true);
      }
   }
}
