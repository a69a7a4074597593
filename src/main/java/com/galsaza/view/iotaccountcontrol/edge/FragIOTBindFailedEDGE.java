/*
 * Failure screen of the binding flow, with the step's prev and next controls hidden and two
 * buttons instead. Skip calls closeScreen on AccountLoginActivity. Retry pops one entry off the
 * activity's fragment back stack. As on the other steps, the view is inflated once and cached in
 * rootView.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

public class FragIOTBindFailedEDGE extends FragDirectLinkBase {

  private View rootView = null;

  private Button retryButton;

  private Button skipButton;

  private Handler handler = new Handler(Looper.getMainLooper());

  public FragIOTBindFailedEDGE() {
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
    retryButton = rootView.findViewById(R.id.btn_retry);
    skipButton = rootView.findViewById(R.id.btn_skip);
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
    // The buttons are used without null checks, which relies on onCreateView running initView
    // before bindSlots.
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((AccountLoginActivity) getActivity()).closeScreen();
      }
    });

    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The pop is queued on the fragment manager and runs asynchronously, not during this
        // click.
        getActivity().getSupportFragmentManager().popBackStack();

      }
    });

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflation and listener binding happen only on the first view creation; later calls return
    // the cached view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_direct_iot_add_failed, null);
      initView();
      bindSlots();
      initUtils();
    }
    return rootView;
  }

  private void updateTheme() {
    applyThemeToStep(rootView);
  }
}
