/*
 * Shows a step of the device-add flow that asks the user to switch the phone's Wi-Fi to the
 * network of the access point chosen in LinkDeviceAddActivity, and leaves the step once that
 * switch is seen. onCreateView inflates the layout once, then initView finds the views, reads the
 * target SSID and fills the texts and legend image. bindSlots wires the button to the system Wi-Fi
 * settings screen, and initUtils applies theme colors. Each onResume compares the phone's
 * connected SSID with the target and, on a match, sets phoneWifiSwitched on LinkDeviceAddActivity
 * and pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import device.label.DeviceLabels;

import logging.Logger;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

public class FragDirectEZ4ChangePhoneWiFi extends FragDirectLinkBase {
  private View rootView;

  private Button wifiSettingsButton = null;

  TextView label1, label2, label3, label4;

  ImageView ssidHintImage;

  /**
   * Normalized SSID of the selected scan result. It stays empty when no scan result is selected;
   * then no span is added, because indexOf of an empty string returns 0, which the index > 0
   * checks reject.
   */
  String targetSsid = "";

  /**
   * After the user leaves the settings screen and comes back, onResume runs the SSID comparison
   * that can close this step.
   */
  private void openWifiSettings(View v) {
    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    startActivity(intent);
  }

  /**
   * Fills the three numbered steps into label2 to label4, so initView must have assigned those
   * labels and targetSsid first.
   */
  private void setupInstructions() {
    label2.setText(
        "1. "
            + ThemeUtils.getLocalizedText("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi"));
    label4.setText(
        "3. " + ThemeUtils.getLocalizedText("adddevice_3__Return_to_this_App"));

    // Highlight the target SSID in the second step
    String stepTemplate =
        "2. "
            + ThemeUtils.getLocalizedText("adddevice_2__Tap_on_______XXX____in_the_list_of_networks")
                .replace("_XXXX", "");
    // String.format puts targetSsid into the localized template, and indexOf then finds where it
    // landed. For example, in "2. Tap on Home ..." with SSID "Home", the index is 10 and the span
    // covers 10 to 14. If the same text appears earlier in the sentence, the first occurrence is
    // the one colored.
    String stepText = String.format(stepTemplate, targetSsid);
    int startingIndex = stepText.indexOf(targetSsid);
    SpannableString mySpannableString = new SpannableString(stepText);
    // A span is only added when the SSID starts after position 0. Text that begins with the SSID
    // stays plain.
    if (startingIndex > 0) {
      mySpannableString.setSpan(
          new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              ds.setColor(ThemeColors.primaryHighlight);
              ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {}
          },
          startingIndex,
          targetSsid.length() + startingIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    label3.setText(mySpannableString);
    // The transparent highlight hides the press color that LinkMovementMethod would otherwise show
    // when the span is tapped.
    label3.setHighlightColor(Color.TRANSPARENT);
    label3.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Places the tvt_ssid_hint label over the SSID area of the legend image. View sizes are only
   * known after layout, so the work is done in a global layout listener.
   */
  private void setupLegendImage() {
    ssidHintImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);

    // Obtain dynamic positioning data first
    rootView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                int contentViewHeight = ssidHintImage.getHeight(); // height is ready
                int contentViewWidth = ssidHintImage.getWidth(); // width is ready

                // Obtain image size data
                Drawable vd = ssidHintImage.getDrawable();
                int ivHeight = vd.getIntrinsicHeight();
                int ivWidth = vd.getIntrinsicWidth();

                // The following are taken as percentages of the legend image size
                float topOffsetPercentage = 0.2439f;
                float leftOffsetPercentage = 0.1065f;
                float heightPercentage = 0.4878f;

                float topOffset = ivHeight * topOffsetPercentage;
                float leftOffset = ivWidth * leftOffsetPercentage;
                float ssidHeight = ivHeight * heightPercentage;

                // When the view is larger than the drawable, half the extra space is added,
                // treating the image as centered. For example, a view 600 px high and a drawable
                // 400 px high give 400 × 0.2439 = 97.56 plus (600 − 400) / 2 = 100, so the top
                // margin is 197.
                if (contentViewHeight > ivHeight) {
                  topOffset = topOffset + (contentViewHeight - ivHeight) / 2;
                }
                if (contentViewWidth > ivWidth) {
                  leftOffset = leftOffset + (contentViewWidth - ivWidth) / 2;
                }

                TextView tvSSID = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) tvSSID.getLayoutParams();
                lp.width = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_100);
                lp.height = (int) ssidHeight;
                lp.topMargin = (int) topOffset;
                // The horizontal offset is applied as the right margin of the label.
                lp.rightMargin = (int) leftOffset;
                tvSSID.setLayoutParams(lp);
                tvSSID.setText(targetSsid);

                // The listener removes itself, so the label is positioned on the first layout pass
                // only.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
            });
  }

  /**
   * Each view is null-checked, so this can run even when the layout lacks some of these views.
   */
  private void updateTheme() {
    setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));

    if (label1 != null) {
      label1.setTextColor(ThemeColors.whiteBg);
    }
    if (label2 != null) {
      label2.setTextColor(ThemeColors.grayHint);
    }
    if (label3 != null) {
      label3.setTextColor(ThemeColors.grayHint);
    }
    if (label4 != null) {
      label4.setTextColor(ThemeColors.grayHint);
    }

    applyThemeToStep(rootView);

    if (wifiSettingsButton != null) {
      wifiSettingsButton.setTextColor(ThemeColors.whiteDivider);
      Drawable nextButtonDrawable =
          WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
      nextButtonDrawable = ThemeUtils.mutateDrawable(nextButtonDrawable);
      // The button background gets a pressed/normal color list built from accentSecondary and
      // greenMuted.
      nextButtonDrawable =
          ThemeUtils.tintDrawable(
              nextButtonDrawable,
              ThemeUtils.createPressedColorList(
                  ThemeColors.accentSecondary, ThemeColors.greenMuted));
      wifiSettingsButton.setBackground(nextButtonDrawable);
    }
  }

  public void bindSlots() {
    if (wifiSettingsButton != null) {
      wifiSettingsButton.setOnClickListener(v -> openWifiSettings(v));
    }
  }

  public void initUtils() {
    updateTheme();
  }

  /**
   * Looks up every view before the texts are set. bindSlots and initUtils run after this and rely
   * on the fields it assigns.
   */
  public void initView() {
    label1 = (TextView) rootView.findViewById(R.id.tv_label1);
    label2 = (TextView) rootView.findViewById(R.id.tv_label2);
    label3 = (TextView) rootView.findViewById(R.id.tv_label3);
    label4 = (TextView) rootView.findViewById(R.id.tv_label4);

    ssidHintImage = (ImageView) rootView.findViewById(R.id.vimg_ssid_hint);
    wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

    setHeaderTitle(rootView, DeviceLabels.localize("newadddevice_Change_Wi_Fi"));
    showNextViewInVisible(rootView, false);
    showPrevViewInVisible(rootView, false);

    // selectedApScan is static state on LinkDeviceAddActivity. When it is null, targetSsid keeps
    // its previous value, which starts out empty.
    if (LinkDeviceAddActivity.selectedApScan != null) {
      targetSsid = SsidUtils.normalizeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
    }

    // The heading in label1 gets the same SSID highlighting as step 2, using the same index > 0
    // rule.
    String stepText =
        String.format(
            ThemeUtils.getLocalizedText(
                ThemeUtils.getLocalizedText(
                    "adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_")),
            targetSsid);
    int startingIndex = stepText.indexOf(targetSsid);
    SpannableString mySpannableString = new SpannableString(stepText);
    if (startingIndex > 0) {
      mySpannableString.setSpan(
          new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              ds.setColor(ThemeColors.primaryHighlight);
              ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {}
          },
          startingIndex,
          targetSsid.length() + startingIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    label1.setText(mySpannableString);
    label1.setHighlightColor(Color.TRANSPARENT);
    label1.setMovementMethod(LinkMovementMethod.getInstance());

    setupLegendImage();
    setupInstructions();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept in the field and reused when the view is created again. initView,
    // bindSlots and the theme still rerun on it each time.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_directez4_change_phone_wifi, null);
    }

    initView();
    bindSlots();
    initUtils();
    bindSlots4StepPrevNext(rootView);

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Current Wi-Fi SSID of the phone, read on every resume, including the return from the
    // settings screen.
    String OldSSID = WiFiUtils.getConnectedSsid();
    Logger.d(
        "DirectConnect",
        "FragDirectEZ4ChangePhoneWiFi:onResume:phoneSSID="
            + OldSSID
            + ",targetSSID="
            + targetSsid);
    // TextUtils.equals tolerates null, so an unknown connection simply does not match.
    if (TextUtils.equals(targetSsid, OldSSID)) {
      LinkDeviceAddActivity.phoneWifiSwitched = true;
      FragmentNavigator.popTopFragment(getActivity());
    }
  }
}
