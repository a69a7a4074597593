/*
 * Setup runs once, on the first view creation. It themes the step, shows the loading view, and
 * subscribes to a one-value Flowable delayed on the io scheduler and observed on the main thread,
 * which calls proceedAfterBind. The loading view is dismissed in onDestroyView, and the delay is
 * disposed in onDestroy so navigation cannot fire after the fragment is destroyed.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Success screen of the binding flow. After 2 seconds it opens the instruction helper when the
 * flow came from calderio, and otherwise finishes the activity.
 */
public class FragIOTBindSuccessEDGE extends FragDirectLinkBase {

  private View rootView = null;

  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Holds the delay subscription; it is set back to null after disposal so a repeated onDestroy
   * does nothing.
   */
  private Disposable delayDisposable = null;

  public FragIOTBindSuccessEDGE() {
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
  }

  /**
   * 初始化相关data
   */
  public void initUtils() {
    updateTheme();
    // The loading view is shown before the delay starts and stays until onDestroyView dismisses
    // it.
    showLoadingView(5000);
    // Without an attached activity no delay is subscribed, so this screen does not move on by
    // itself.
    if (getActivity() != null) {
      //延迟2秒后进入下一步
      delayDisposable = Flowable.just(Boolean.TRUE).delay(2000, TimeUnit.MILLISECONDS, Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> onDelayElapsed(aBoolean));
    }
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
      rootView = inflater.inflate(R.layout.frag_direct_iot_add_success, null);
      initView();
      bindSlots();
      initUtils();
    }
    return rootView;
  }

  private void updateTheme() {
    applyThemeToStep(rootView);
  }

  private void onDelayElapsed(Boolean aBoolean) {
    // The emitted Boolean is ignored; only the arrival of the delayed value matters.
    proceedAfterBind();
  }

  private void proceedAfterBind() {
    // isFromCalderio alone picks between continuing the flow and closing the activity.
    if (((AccountLoginActivity) getActivity()).isFromCalderio()) {
      ((AccountLoginActivity) getActivity()).showFragmentByName("iot instruction helper", true);
    } else {
      getActivity().finish();
    }
  }

  @Override
  public void onDestroyView() {
    // The loading view is dismissed before the base class tears down the view.
    dismissLoadingView();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (delayDisposable != null) {
      delayDisposable.dispose();
      delayDisposable = null;
    }
    super.onDestroy();
  }
}
