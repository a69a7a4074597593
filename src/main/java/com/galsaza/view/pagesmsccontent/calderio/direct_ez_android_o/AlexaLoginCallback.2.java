package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import alexa.AlexaCallback;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

/**
 * Receives the result of AlexaManager.getUserInfo. Each method hides the loading dialog first,
 * then posts any screen change to the fragment's handler.
 */
class AlexaLoginCallback implements AlexaCallback {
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
      // A null profile closes the dialog and leaves the user on this screen.
      if (alexaProfileInfo == null) return;
      fragment.handler.post(new AlexaSplashTask(this, alexaProfileInfo));
   }

   @Override
   public void onFailure(Exception e) {
      // The user sees the fail toast, then the ready screen in the not-logged-in state.
      WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
      WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
      fragment.handler.post(new AlexaErrorTask(this));
   }
}
