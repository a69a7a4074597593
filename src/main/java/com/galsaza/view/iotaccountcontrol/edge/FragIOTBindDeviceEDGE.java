/*
 * Registers the activity's current device with IotDeviceRegistrar while a loading icon spins,
 * racing the registration against a 20-second timer. Success sets registered and shows a dialog
 * asking the user to tell Alexa to discover the device; its OK button opens the success screen.
 * Failure, or the timer firing while registered is still false, opens the failed screen. The
 * registered and registrationStarted flags and the CompositeDisposable are shared by the registrar
 * callbacks, the timer and onResume. The subscriptions are cleared on failure and disposed in
 * onDestroy.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.json.IotDeviceRegistrar;
import app.dialog.MessageDialogHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragIOTBindDeviceEDGE extends FragDirectLinkBase {

  private final String TAG = " FragIOTBindDeviceEDGE ";

  private View rootView = null;

  private ImageView loadingImage;

  private Handler handler = new Handler();
  private final String deviceKey = "DEVICE";
  private final String lightKey = "LIGHT";
  private final String getDeviceInfoAction = "GetDeviceInfo";
  private final String uuidKey = "UUID";
  private final String macAddressKey = "MacAddress";
  /**
   * Set to true only by onSuccess; the timer's filter reads it when the timer fires, so a timeout
   * after a success is dropped.
   */
  private boolean registered = false;
  /**
   * Set while the registration and its timer run, so a resume does not repeat them. Cleared when
   * the failed screen opens, whose Retry pops back here to register again.
   */
  private boolean registrationStarted = false;

  /**
   * 初始化 Fragment
   */
  public FragIOTBindDeviceEDGE() {
    super();
  }

  /**
   * 初始化view
   */
  public void initView() {
    setHeaderTitle(rootView,
        ThemeUtils.getLocalizedText("ALMOST DONE"));
    showPrevViewInVisible(rootView, false);
    showNextViewInVisible(rootView, false);
    loadingImage = rootView.findViewById(R.id.iv_loading);

  }

  /**
   * 初始化相关data
   */
  public void initUtils() {
    updateTheme();
  }

  /**
   * 绑定事件
   */
  public void bindSlots() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_direct_iot_add_device, null);
      initView();
      bindSlots();
      initUtils();
    }
    return rootView;
  }

  private void showDiscoverDialog() {
    MessageDlgItem item = new MessageDlgItem();
    item.activity = (AccountLoginActivity) getActivity();
    item.title = ThemeUtils.getLocalizedText("");
    item.message =
        ThemeUtils.getLocalizedText("Now_please_tell_Alexa_to_discover_this_device");
    item.btnConfimText = ThemeUtils.getLocalizedText("OK");
    item.btnConfimColor = ThemeColors.dialogConfirmColor;

    MessageDialogHelper.showWithConfirmListener(item, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The dialog is dismissed before navigating, so it does not stay over the success screen.
        MessageDialogHelper.dismissCurrent();
        ((AccountLoginActivity) getActivity()).showFragmentByName("added device successfully", true);
      }
    });
  }

  /**
   * Holds the timeout subscription. clear() on failure cancels it but keeps the container usable
   * for a retry; dispose() in onDestroy also makes it refuse later additions.
   */
  CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onDestroy() {
    if (disposables != null) {
      disposables.dispose();
    }
    super.onDestroy();
  }

  private void registerDevice() {
    // Each early return (no activity, another activity type, no current device) skips registration
    // without a callback. The timer started in onResume still fires after 20 seconds and opens the
    // failed screen.
    if (this.getActivity() == null) {
      return;
    }

    if (!(getActivity() instanceof AccountLoginActivity)) {
      return;
    }

    AccountLoginActivity activity = (AccountLoginActivity) this.getActivity();


    DeviceItem deviceItem = activity.getCurrentDevice();
    if (deviceItem == null) {
      return;
    }
    IOTRegistDeviceParam infoParam = new IOTRegistDeviceParam();
    infoParam.deviceItem = deviceItem;
    infoParam.bShowDlg = false;
    infoParam.cxt = activity;
    infoParam.oldDeviceName = deviceItem.Name;
    IotDeviceRegistrar
        .registerDevice(infoParam, new IotDeviceRegistrar.RegisterCallback() {

          @Override
          public void onSuccess() {
            // The flag is set before the dialog opens, so a timer that fires while the dialog is
            // showing is filtered out.
            registered = true;
            showDiscoverDialog();
          }

          @Override
          public void onFailure() {
            // Failure cancels the pending timeout, so the failed screen is opened only once.
            registered = false;
            registrationStarted = false;
            disposables.clear();
            activity.showFragmentByName("added device failed", true);
          }
        });
  }


  @Override
  public void onResume() {
    super.onResume();
    // The animation restarts on every resume; the registration and its 20-second timer start
    // only when none is running.
    startLoadingAnimation();

    // For example, returning from the background mid-registration only restarts the spin. After a
    // failure, Retry brings this fragment back with the flag false, so a new registration and
    // timer start.
    if (registrationStarted) {
      return;
    }
    registrationStarted = true;

    registerDevice();

    // The timer emits once after 20 seconds on the io scheduler and is observed on the main
    // thread, so any navigation happens on the UI thread.
    disposables.add(Flowable.timer(20, TimeUnit.SECONDS, Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(aLong -> isRegistrationPending(aLong))
        .subscribe(aLong -> onRegistrationTimeout(aLong)));
  }

  /**
   * The emitted value is ignored; the decision depends only on registered at the moment the timer
   * fires.
   */
  private boolean isRegistrationPending(Long aLong) {
    return !registered;
  }

  private void onRegistrationTimeout(Long aLong) {
    // The flag is reset so that coming back from the failed screen starts a new attempt;
    // registered is already false here.
    registrationStarted = false;
    ((AccountLoginActivity) getActivity()).showFragmentByName("added device failed", true);
  }

  private void startLoadingAnimation() {
    // A full turn about the view's centre (pivot 0.5 of its own width and height) every 2500 ms,
    // at linear speed, restarting forever.
    RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setRepeatMode(Animation.RESTART);
    animation.setRepeatCount(RotateAnimation.INFINITE);
    animation.setDuration(2500);
    animation.setInterpolator(new LinearInterpolator());
    loadingImage.startAnimation(animation);
  }

  private void updateTheme() {
    applyThemeToStep(rootView);

  }
}
