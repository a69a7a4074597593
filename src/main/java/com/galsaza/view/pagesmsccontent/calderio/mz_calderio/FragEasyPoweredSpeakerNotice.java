/*
 * Shows the add-device step that asks the user to power the speaker and describes the blinking
 * indicator light. Next pushes FragEasySelectSpeaker onto the activity's stack. Back either
 * finishes the activity or returns to the device-search step, depending on
 * LinkDeviceAddActivity.fromDeviceSearch.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.ThemeUtils;

public class FragEasyPoweredSpeakerNotice extends FragCaldeRioBackBase {
  View rootView;

  private ImageView speakerIcon;
  private TextView speakerNotice;
  TextView labelOne ;
  TextView labelTwo;

  public void initUtils() {

    prepare();
  }

  public void initView() {
    speakerIcon = (ImageView) rootView.findViewById(R.id.iv_speaker_icon);
    speakerNotice = (TextView) rootView.findViewById(R.id.tv_speaker_notice);
     labelOne = (TextView) rootView.findViewById(R.id.tv_label1);
    // The two labels are optional in the layout and get their text only when found; speakerIcon
    // and speakerNotice are used without checks.
    if(labelOne!=null) {
      labelOne.setText(ThemeUtils.getLocalizedText("POWERING THE SPEAKER"));
    }
     labelTwo = (TextView) rootView.findViewById(R.id.tv_label2);
    if(labelTwo!=null) {
      labelTwo.setText(ThemeUtils.getLocalizedText("Ensure the speaker that you'd like to setup is "+
          "fully charged or plugged into a power outlet. Turn on the speaker by pressing the power button"));
    }
    Drawable logoDraw = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_002_varo");
    speakerIcon.setBackgroundDrawable(logoDraw);

    String strPre = ThemeUtils.getLocalizedText("Once you turn the speaker on, the ");
    String strColorBlue = ThemeUtils.getLocalizedText("blue Wifi indicator light");
    String strSuf = ThemeUtils.getLocalizedText("will blink on the front of the VARO Speaker.");

    // The indicator light text is shown on its own line in blue.
    String s2 = strPre
        + "<br/><font color=\"#01d5ed\">" + strColorBlue + "</font>&nbsp;" + strSuf;
    // strSuf has no leading space, so the &nbsp; separates it from the blue phrase; Html.fromHtml
    // turns the markup into styled text.
    speakerNotice.setText(Html.fromHtml(s2));


    setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
    setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next").toUpperCase());
    showPrevViewInVisible(rootView, true);
    showHeaderTitleView(rootView, false);
    showNextViewInVisible(rootView,true);
  }

  @Override public void onClickNext() {
    super.onClickNext();
    // A fragment detached from its activity returns null here, so both buttons do nothing past the
    // base class in that case.
    if (getActivity() == null) {
      return;
    }
    FragEasySelectSpeaker fragEasySpeakerSel = new FragEasySelectSpeaker();
    ((LinkDeviceAddActivity) getActivity()).showFragment(fragEasySpeakerSel, true);

  }

  @Override public void onClickPrev() {
    super.onClickPrev();
    if (getActivity() == null) {
      return;
    }
    // When the flow was not opened from device search, Back leaves the add-device activity
    // entirely instead of stepping back.
    if(!LinkDeviceAddActivity.fromDeviceSearch) {
      getActivity().finish();
    }else {
      ((LinkDeviceAddActivity) getActivity()).showStep(
          LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
    }

  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated once and reused, and initView re-applies the texts and titles on each
    // onCreateView.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_link_powered_speaker_notice, null);
    }

    initView();
    bindSlots();
    initUtils();
    bindSlots4StepPrevNext(rootView);
    return rootView;
  }

  public void bindSlots() {

  }

  private void prepare() {

  }
}
