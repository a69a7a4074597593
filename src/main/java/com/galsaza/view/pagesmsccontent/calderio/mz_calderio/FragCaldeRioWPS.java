/*
 * Shows the add-device step that tells the user to press the device's WPS key and then continue.
 * The layout holds several content variants, modes A to H, each shown by its own method. getMode
 * fixes the choice at mode A, so only showModeA's background, hint text and looping animation run.
 * initView must find contentBox and the two theme images before updateTheme and showMode use them.
 * Next moves the activity to the device-config step, and Back picks an earlier step from a feature
 * flag and from whether any UPnP devices are known.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.settings.FeatureFlags;
import app.lang.ThemeUtils;
import ui.wps.WpsTipsAnimation;

public class FragCaldeRioWPS extends FragCaldeRioBackBase {
  private View rootView = null;
  private FrameLayout contentBox;
  private ImageView topImage = null;
  private ImageView bottomImage = null;
  /**
   * Holds the drawable started in showModeA so the running animation stays referenced by the
   * fragment.
   */
  private AnimationDrawable animation;

  //////////////////////////////////////ui related//////////////////////////////////////
  private int modeA = 0x41;
  private int modeB = 0x42;
  private int modeC = 0x43;
  private int modeD = 0x44;
  private int modeE = 0x45;
  private int modeF = 0x46;
  private int modeG = 0x47;
  private int modeH = 0x48;

  ////////////////////////////////////business related////////////////////////////////////
  // Only layout mode A is used.
  private int getMode() {

    return modeA;
  }

  /**
   * A value that matches no mode shows no variant and leaves every content layout as inflated.
   */
  private void showMode() {
    int mode = getMode();
    if (mode == modeA) {
      showModeA();
    } else if (mode == modeB) {
      showModeB();
    } else if (mode == modeC) {
      showModeC();
    } else if (mode == modeD) {
      showModeD();
    } else if (mode == modeE) {
      showModeE();
    } else if (mode == modeF) {
      showModeF();
    } else if (mode == modeG) {
      showModeG();
    } else if (mode == modeH) {
      showModeH();
    }
  }

  ///////////////////////////////////wps ui////////////////////////////////////
  private void showModeA() {
    // Modes A, B, D and G share this fallback: use the themed background, or plain white when the
    // theme has no such drawable.
    Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
    if(bgDrawable == null){
      rootView.setBackgroundColor(Color.WHITE);
    }else{
      rootView.setBackgroundDrawable(bgDrawable);
    }
    TextView txtHint = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
    // Returning here skips making the mode A layout visible and starting the animation, so a
    // layout without this hint shows no WPS content.
    if(txtHint == null) return;
    txtHint.setText(ThemeUtils.getLocalizedText(
        "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

    View layout = contentBox.findViewById(R.id.vcontent_layout_modeA);
    layout.setVisibility(View.VISIBLE);
    ImageView animView = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxa);
    animView.setVisibility(View.VISIBLE);
    // setOneShot(false) makes the frames loop until stopped; when no animation is built, the image
    // view is shown empty.
    animation = WpsTipsAnimation.buildWpsAnimation();
    if (animation != null) {
      animView.setImageDrawable(animation);
      animation.setOneShot(false);
      animation.start();
    }
  }

  private void showModeB() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeB);
    layout.setVisibility(View.VISIBLE);

    // This is the same view id that initView stores as topImage. Because updateTheme runs before
    // showMode, a non-null drawable set here replaces the theme image.
    ImageView txtHint = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
    Drawable drawTop =
        ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");
    if (txtHint != null && drawTop != null) {
      txtHint.setBackground(drawTop);
    }

    TextView txt = (TextView) contentBox.findViewById(R.id.txt_press_wps);
    if (txt != null) {
      String strText = ThemeUtils.getLocalizedText(
          "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
      txt.setText(strText);
    }

    Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
    if(bgDrawable == null){
      rootView.setBackgroundColor(Color.WHITE);
    }else{
      rootView.setBackgroundDrawable(bgDrawable);
    }
  }

  private void showModeC() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeC);
    layout.setVisibility(View.VISIBLE);

    TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hintc);
    if (txt != null) {
      String strText = ThemeUtils.getLocalizedText(
          "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
      txt.setText(strText);
    }

    Drawable drawable2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
    // Modes C, E and H set the drawable without a white fallback, so a missing theme drawable
    // clears the root background.
    rootView.setBackgroundDrawable(drawable2);
  }

  private void showModeD() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeD);
    layout.setVisibility(View.VISIBLE);

    Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
    ImageView img = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd);
    Drawable drawable1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_002");

    ImageView imgFront = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd_front);
    Drawable drawableFront = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");

    // Mode D layers two images, and each one is set only when both the view and its drawable
    // exist.
    if (img != null && drawable1 != null) {
      img.setBackground(drawable1);
    }

    if(drawableFront != null && imgFront != null) {
      imgFront.setBackground(drawableFront);
    }

    if(bgDrawable == null){
      rootView.setBackgroundColor(Color.WHITE);
    }else{
      rootView.setBackgroundDrawable(bgDrawable);
    }
  }

  private void showModeE() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeE);
    layout.setVisibility(View.VISIBLE);

    ImageView img = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxe);
    Drawable drawable1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");
    if (img != null && drawable1 != null) {
      img.setBackground(drawable1);
    }

    TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hinte);
    if (txt != null) {
      String strText = ThemeUtils.getLocalizedText(
          "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
      txt.setText(strText);
    }

    Button btn = (Button) contentBox.findViewById(R.id.vezlink_wps_nexte);
    if (btn != null) {
      String strText = ThemeUtils.getLocalizedText("adddevice_Next");
      btn.setText(strText);
    }

    Drawable drawable2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
    rootView.setBackgroundDrawable(drawable2);

  }

  private void showModeF() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeF);
    layout.setVisibility(View.VISIBLE);

    // Mode F looks up its views inside its own layout rather than rootView, and sets the logo,
    // line and hint without null checks.
    Drawable drawable_logo = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_logo");
    ImageView imgLogo = (ImageView) layout.findViewById(R.id.vezlink_wps_logof);
    imgLogo.setImageDrawable(drawable_logo);

    ImageView animView = (ImageView) layout.findViewById(R.id.vezlink_wps_boxf);
    // The theme drawable is cast to AnimationDrawable and is started only when the theme returns
    // one.
    AnimationDrawable animationDrawable = (AnimationDrawable) ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "anim_device_switch");
    if (animationDrawable != null) {
      animView.setBackgroundDrawable(animationDrawable);
      animationDrawable.start();
    }

    Drawable drawable_line = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_line");
    ImageView imgLine = (ImageView) layout.findViewById(R.id.vezlink_wps_linef);
    imgLine.setImageDrawable(drawable_line);

    TextView txt = (TextView) layout.findViewById(R.id.vezlink_wps_hintf);
    txt.setText(ThemeUtils.getLocalizedText(
        "Press the CONNECT button\n on the back of speaker to\n connect your network"));

  }

  private void showModeG() {

    Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
    if(bgDrawable == null){
      rootView.setBackgroundColor(Color.WHITE);
    }else{
      rootView.setBackgroundDrawable(bgDrawable);
    }

    View layout = contentBox.findViewById(R.id.vcontent_layout_modeG);
    layout.setVisibility(View.VISIBLE);

    TextView txt = (TextView) rootView.findViewById(R.id.vezlink_wps_hintg);
    if(txt != null){
      String strText = ThemeUtils.getLocalizedText(
          "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
      txt.setText(strText);
    }
    ImageView animView = (ImageView) layout.findViewById(R.id.vezlink_wps_boxg);
    // Mode G starts the themed animation as the view background, and it runs only if the theme
    // supplies it.
    AnimationDrawable animationDrawable = (AnimationDrawable) ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "wifi_load_switch");
    if (animationDrawable != null) {
      animView.setBackgroundDrawable(animationDrawable);
      animationDrawable.start();
    }
  }

  private void showModeH() {
    View layout = contentBox.findViewById(R.id.vcontent_layout_modeH);
    layout.setVisibility(View.VISIBLE);

    TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hinth);
    if (txt != null) {
      String strText = ThemeUtils.getLocalizedText(
          "adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
      txt.setText(strText);
    }

    Drawable drawable2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
    rootView.setBackgroundDrawable(drawable2);
  }


  public void initView() {
    setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK"));
    setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Continue"));
    setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Setup_Wi_Fi").toUpperCase());
    // contentBox has to be assigned before showMode, because every mode method looks up its layout
    // inside it.
    contentBox = (FrameLayout) rootView.findViewById(R.id.vcontent_box);
    topImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
    bottomImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_btmb);

    // updateTheme runs first, so any mode that sets a background on topImage's view overrides the
    // theme image.
    updateTheme();
    showMode();
  }

  public void updateTheme() {
    // Guards calls made before the view is inflated; the image fields are checked separately
    // because the layout may lack them.
    if (rootView == null) return;

    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_topb");
    if (drawable != null && topImage != null) {
      topImage.setBackgroundDrawable(drawable);
    }

    Drawable drawable2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_btmb");
    if (drawable2 != null && bottomImage != null) {
      bottomImage.setBackgroundDrawable(drawable2);
    }
  }

  @Override public void onClickNext() {
    // Next always moves the activity to the device-config step; the choice of WPS content plays no
    // part.
    super.onClickNext();

    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);

  }

  @Override public void onClickPrev() {
    super.onClickPrev();
    // When inputPwdEnabled is false, Back returns to the password step. Otherwise it closes the
    // activity if UPnP devices are already known, or goes back to device search when none are.
    if (!FeatureFlags.inputPwdEnabled) {
      ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD,
          false);
    } else {
      if (UpnpDeviceManager.getInstance().hasDevices()) {
        ActivityStackManager.getInstance().finishActivity(getActivity());
      } else {
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated once and reused, but initView runs on each call, so the mode A
    // animation is rebuilt and restarted each time.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_link_wpsgif, null);
    }
    initView();
    bindSlots();
    initUtils();
    bindSlots4StepPrevNext(rootView);
    // The header is made visible after bindSlots4StepPrevNext, so this call has the last say over
    // its visibility.
    showHeaderTitleView(rootView, true);
    return rootView;
  }

  public void bindSlots() {

  }

  public void initUtils() {

  }
}
