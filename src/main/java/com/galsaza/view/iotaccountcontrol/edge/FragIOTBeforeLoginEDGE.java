/*
 * Shows the intro screen of IoT login, with a hint text and two buttons, and opens the next screen
 * by name through AccountLoginActivity. onCreateView inflates the layout once and caches it in
 * rootView, then runs initView, bindSlots and initUtils, then wires the shared prev/next controls.
 * "Later" opens the instruction helper. "Login" opens SIGN IN or SWITCH ACCOUNT, depending on
 * whether IOTLocalPreference.Companion.a() is blank. Going back from this screen finishes the
 * whole activity.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

public class FragIOTBeforeLoginEDGE extends FragIOTAccountLoginBase {

  private final String TAG = " FragIOTBeforeLoginEDGE ";

  private View rootView = null;

  private Handler handler = new Handler();

  private TextView hintText;

  private Button cancelButton, loginButton;

  /**
   * 初始化 Fragment
   */
  public FragIOTBeforeLoginEDGE() {
    super();

  }

  /**
   * 初始化view
   */
  public void initView() {

    // The buttons are looked up here so that bindSlots and initUtils can use them; initUtils calls
    // setText without a null check, so initView must run before it.
    cancelButton = (Button) rootView.findViewById(R.id.bt_iot_cancel);
    loginButton = (Button) rootView.findViewById(R.id.bt_iot_login);

    hintText = rootView.findViewById(R.id.tv_hint_title);
    hintText.setText(ThemeUtils.getLocalizedText(
        "You can bind the device with your IoT account. After successful login you can use alexa voice command to control the light of the speaker"));
    showPrevViewInVisible(rootView, true);
    setHeaderTitle(rootView,
        ThemeUtils.getLocalizedText("IoT Login").toUpperCase());
  }

  /**
   * 初始化相关data
   */
  public void initUtils() {

    cancelButton
        .setText(ThemeUtils.getLocalizedText("Later"));
    loginButton
        .setText(ThemeUtils.getLocalizedText("Login"));
    // The tint is applied after initView has assigned loginButton; if the button or the tinted
    // drawable is null, the helper leaves the default background.
    applyLoginButtonBackground();
  }

  /**
   * 绑定事件
   */
  public void bindSlots() {
    if (cancelButton != null) {
      // "Later" does not close the flow; it moves on to the instruction helper screen.
      cancelButton.setOnClickListener(view -> onInstructionHelperClick(view));
    }
    if (loginButton != null) {
      loginButton.setOnClickListener(view -> onLoginClick(view));
    }

  }

  private void onInstructionHelperClick(View view) {
    ((AccountLoginActivity) getActivity()).showFragmentByName("iot instruction helper", true);
  }

  private void onLoginClick(View view) {
    // A blank result from a() opens SIGN IN, and any other value opens SWITCH ACCOUNT; both are
    // pushed with the same flag.
    if (StringUtils2.isBlank(IOTLocalPreference.Companion.a())) {
      ((AccountLoginActivity) getActivity()).showFragmentByName("SIGN IN", true);
    } else {
      ((AccountLoginActivity) getActivity()).showFragmentByName("SWITCH ACCOUNT", true);
    }
  }

  @Override
  public void onClickPrev() {
    // The base handling runs first, then the activity is finished, so back from this first step
    // leaves login entirely instead of popping a fragment.
    super.onClickPrev();
    //返回时退出登录界面
    getActivity().finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // rootView survives view recreation, so returning to this screen reuses the cached view, and
    // the setup and listener binding run only once per fragment instance.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_iot_before_login, null);
      initView();
      bindSlots();
      initUtils();

      /** prev next 事件 */
      bindSlots4StepPrevNext(rootView);
    }
    return rootView;
  }

  private void applyLoginButtonBackground() {
    // The normal colour and the pressed colour become a pressed-state colour list, which tints the
    // shared login button shape.
    int high = ThemeColors.buttonBgColor;
    int low = ThemeColors.buttonBgPressedColor;
    Drawable bgBtn = ThemeUtils.getDrawableByName("shape_iot_login_bg");
    ColorStateList stateList = ThemeUtils.createPressedColorList(high, low);
    Drawable tinted = ThemeUtils.tintDrawable(bgBtn, stateList);
    if (loginButton != null && tinted != null) {
      loginButton.setBackground(tinted);
    }
  }

}
