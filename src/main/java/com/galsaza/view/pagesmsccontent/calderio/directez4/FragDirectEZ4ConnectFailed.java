/*
 * Shows the failure step of the device-add flow, with localized hints and a retry button that
 * sends the flow back to device selection. onCreateView inflates the layout once, configures the
 * shared step header with the prev and next views hidden, and then runs initView, bindSlots and
 * initUtils in that order. That order matters because the later two use the views initView looks
 * up without null checks.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

public class FragDirectEZ4ConnectFailed extends FragDirectLinkBase {

  private View rootView;
  private TextView label1;
  private TextView failedText;

  ImageView failedImage;
  TextView info1, info2;
  Button retryButton;

  /**
   * retryRequested is set before the activity check, so the flag is raised even when the fragment
   * is detached. The cast requires the host to be LinkDeviceAddActivity.
   */
  private void onRetryClick(View v) {
    LinkDeviceAddActivity.retryRequested = true;
    if (getActivity() == null) {
      return;
    }
    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
  }

  /**
   * Tints the failure artwork with primaryAccent. The image is replaced only when both the result
   * and the view are non-null; otherwise the layout's own image stays.
   */
  private void applyFailedIcon() {
    Drawable failed =
        ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addfail_001_an_2");

    Drawable adjusted = ThemeUtils.applyAlpha(WAApplication.sInstance, failed, ThemeColors.primaryAccent);

    if (adjusted != null && failedImage != null) {
      failedImage.setImageDrawable(adjusted);
    }
  }

  /**
   * No null checks are made here, so initView must have found every view; a missing id would
   * throw.
   */
  private void updateTheme() {
    info1.setTextColor(ThemeColors.grayHint);
    info2.setTextColor(ThemeColors.grayHint);
    label1.setTextColor(ThemeColors.whiteBg);
    failedText.setTextColor(ThemeColors.whiteBg);

    retryButton.setTextColor(ThemeColors.whiteDivider);
    Drawable nextButtonDrawable =
        WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
    nextButtonDrawable = ThemeUtils.mutateDrawable(nextButtonDrawable);
    nextButtonDrawable =
        ThemeUtils.tintDrawable(
            nextButtonDrawable,
            ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
    // The background is replaced only when tinting returned a drawable.
    if (nextButtonDrawable != null) {
      retryButton.setBackground(nextButtonDrawable);
    }

    applyFailedIcon();
    applyThemeToStep(rootView);
  }

  public void bindSlots() {
    retryButton.setOnClickListener(v -> onRetryClick(v));
  }

  public void initUtils() {
    updateTheme();
  }

  public void initView() {
    failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
    label1 = (TextView) rootView.findViewById(R.id.tv_label1);
    failedText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
    info1 = (TextView) rootView.findViewById(R.id.tv_info1);
    info2 = (TextView) rootView.findViewById(R.id.tv_info2);
    retryButton = (Button) rootView.findViewById(R.id.btn_retry);

    label1.setText(ThemeUtils.getLocalizedText("adddevice_connection_failed"));
    info1.setText(
        ThemeUtils.getLocalizedText("adddevice_Please_check_if_the_Wi_Fi_password_you_entered_is_correct"));
    info2.setText(
        ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
    retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated once and reused, while the header setup and initialization rerun on
    // every call.
    if (rootView == null) {
      rootView =
          inflater.inflate(R.layout.frag_directez4_connect_failed, null);
    }

    bindSlots4StepPrevNext(rootView);
    showHeaderTitleView(rootView, true);
    showPrevViewInVisible(rootView, false);
    showNextViewInVisible(rootView, false);
    setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_connection_failed"));

    initView();
    bindSlots();
    initUtils();

    return rootView;
  }

  /**
   * Empty overrides make the header's next and prev actions do nothing on this step.
   */
  @Override
  public void onClickNext() {}

  @Override
  public void onClickPrev() {}
}
