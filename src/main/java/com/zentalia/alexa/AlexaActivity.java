/*
 * Hosts the Alexa setup screens for the application's selected device, swapping fragments into one
 * container with back-stack entries. On creation it either fetches the device's login state and
 * picks the splash or switch-account screen from the result, or, when a profile is already held,
 * chooses by the ZENTALIA_ALEXA_VIEW extra. The profile sits in a static field that setProfileInfo
 * fills before launch and onDestroy clears, so every instance shares it. Each creation also
 * records the device's initial configuration once.
 */
package com.zentalia.alexa;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.zentalia.base.LPActivity;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.device.DeviceStateCache;

import app.net.NoOpCallback;

import ui.ViewUtils;

public class AlexaActivity extends LPActivity {
  /**
   * Static so it can be set before the activity exists; a non-null value skips the lookup in
   * onCreate.
   */
  private static AlexaProfileInfo profileInfo;
  
  private boolean configured = false;
  
  private DeviceItem device;
  
  /**
   * onCreate overwrites this with the "ZENTALIA_ALEXA_VIEW" extra, which may be null.
   */
  private String loginAction = "ZENTALIA_ALEXA_LOGIN";
  
  // Marks the device's initial configuration as done, once per activity.
  private void configureDevice() {
    if (!this.configured) {
      this.configured = true;
      // Devices failing isWiiMNotMiniDevice, or a null device, are still marked configured but
      // left unchanged.
      if (this.device != null && DeviceProperty.isWiiMNotMiniDevice(this.device.project)) {
        // The local cache, the in-memory model and the device itself all receive value 1; the
        // callback overrides only defer to NoOpCallback.
        DeviceStateCache.INSTANCE.saveWifiSetupState(this.device.uuid, 1);
        this.device.devStatus.initialConfiguration = 1;
        DeviceSettingAction.setInitialConfiguration(this.device, 1, new NoOpCallback() {
              @Override
              public void onError(Exception param1Exception) {
                super.onError(param1Exception);
              }
              
              @Override
              public void onSuccess(Object param1Object) {
                super.onSuccess(param1Object);
              }
            });
      } 
    } 
  }
  
  private void loadUserInfo() {
    AlexaActionUtil.getUserInfo(this.device.uuid, new AlexaActionUtil.IAlexaLoginCallback() {
          public void failed() {
            // Each branch posts its fragment change through runOnUiThread so the transaction runs
            // on the main thread, whichever thread delivers the callback.
            AlexaActivity.this.runOnUiThread(new Runnable() {
                  public void run() {
                    AlexaSplashFragment alexaSplashFragment = new AlexaSplashFragment();
                    // loadUserInfo is only started while the static profile is null, so the splash
                    // usually gets null here.
                    alexaSplashFragment.setProfileInfo(AlexaActivity.profileInfo);
                    AlexaActivity.this.showFragment(alexaSplashFragment);
                  }
                });
          }
          
          public void logged() {
            AlexaActivity.this.runOnUiThread(new Runnable() {
                  public void run() {
                    AlexaActivity.this.showFragment(new AlexaSwitchAccountFragment());
                  }
                });
          }
          
          public void login(final AlexaProfileInfo profileInfo) {
            AlexaActivity.this.runOnUiThread(new Runnable() {
                  public void run() {
                    AlexaSplashFragment alexaSplashFragment = new AlexaSplashFragment();
                    alexaSplashFragment.setProfileInfo(profileInfo);
                    AlexaActivity.this.showFragment(alexaSplashFragment);
                  }
                });
          }
        });
  }
  
  private void showFragment(Fragment paramFragment) {
    // Every screen uses the same container and tag and is pushed onto the back stack.
    replaceFragmentWithBackStack(paramFragment, R.id.rl_alexa_container, true, "ZENTALIA_ALEXA_VIEW");
  }
  
  public static void setProfileInfo(AlexaProfileInfo paramAlexaProfileInfo) {
    profileInfo = paramAlexaProfileInfo;
  }
  
  public void close() {
    finish();
  }
  
  public DeviceItem getDevice() {
    return this.device;
  }
  
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_alexa);
    // May be null; then no lookup runs and the extra decides the screen.
    this.device = WAApplication.sInstance.selectedDevice;
    ViewUtils.initActivity(this);
    this.loginAction = getIntent().getStringExtra("ZENTALIA_ALEXA_VIEW");
    // Example: a selected device with no profile triggers the lookup; a held profile with extra
    // "ZENTALIA_ALEXA_SWITCH" shows the switch screen; anything else shows the splash with the
    // held profile.
    if (this.device != null && profileInfo == null) {
      loadUserInfo();
    } else if ("ZENTALIA_ALEXA_SWITCH".equals(this.loginAction)) {
      showFragment(new AlexaSwitchAccountFragment());
    } else {
      AlexaSplashFragment alexaSplashFragment = new AlexaSplashFragment();
      alexaSplashFragment.setProfileInfo(profileInfo);
      showFragment(alexaSplashFragment);
    } 
    configureDevice();
  }
  
  protected void onDestroy() {
    super.onDestroy();
    // The next launch queries the device again unless setProfileInfo is called first.
    profileInfo = null;
  }
  
  protected void onResume() {
    super.onResume();
  }
  
  // Key presses are reported as unhandled and are not passed to the base class.
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    return false;
  }
}
