package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import app.alexa.AlexaManager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AmazonLoginInfo;

/**
 * Receives the login-state result (AlexaManager.getUserInfo), used when the splash flag is off. Both paths hide the loading
 * dialog first. A success is dropped when the fragment has no handler.
 */
class AmazonLoginCallback implements AlexaManager.LoginCallback {
   final DeviceItem deviceItem;
   final FragDirectConnectSuccess fragment;
   AmazonLoginCallback(FragDirectConnectSuccess fragment, DeviceItem item) {
      this.fragment = fragment;
      this.deviceItem = item;
   }

   @Override
   public void onSuccess3(AmazonLoginInfo loginInfo) {
      WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
      if (fragment.handler == null) return;
      fragment.handler.post(new AmazonLoginResultTask(this, loginInfo));
   }

   @Override
   public void onError(int i, Exception e) {
      WAApplication.sInstance.showLoadingDialog(fragment.getActivity(), false, null);
      fragment.handler.post(new AmazonLoginFailTask(this));
   }
}
