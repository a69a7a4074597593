/*
 * Shows the first add-device step for the selected speaker: its name as the title, its picture,
 * and a request to confirm that the light turned yellow. Continue moves the activity to the
 * device-settings step, and "Tap Here" sets isWpsRequested and moves to the WPS step. Back returns
 * to the device search if the flow came from there, and otherwise finishes the activity.
 * isWpsRequested is cleared on every resume, so it is true only after a tap and until this page
 * resumes again.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

public class FragCaldeRioNewZoloDevice extends FragCaldeRioBackBase {
    private TextView lightYellowText;
    private TextView lightHintText;
    private TextView tapHereText;
    private ImageView deviceImage;
    private Button continueButton;
    private View rootView = null;
    /**
     * Static, so its value can be read without this fragment instance; it is set by the "Tap Here"
     * click and cleared in onResume.
     */
    public static boolean isWpsRequested = false;
    private String[] speakerNameArray;

    public void bindSlots() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        });
        tapHereText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the attachment check, so it is true even if the step
                // change is skipped.
                isWpsRequested = true;
                if (getActivity() == null) return;
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
        });

    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        lightYellowText = rootView.findViewById(R.id.hint_1);
        lightHintText = rootView.findViewById(R.id.hint_2);
        tapHereText = rootView.findViewById(R.id.hint_3);
        deviceImage = rootView.findViewById(R.id.device_img);
        continueButton = rootView.findViewById(R.id.next);
        lightYellowText.setText(ThemeUtils.getLocalizedText("adddevice_The_light_turns_yellow___ntap_Continue_"));
        lightHintText.setText(ThemeUtils.getLocalizedText("adddevice_Don_t_see_the_light_"));
        tapHereText.setText(ThemeUtils.getLocalizedText("adddevice_Tap_Here"));
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
    }

    /**
     * Back goes to the search step only when LinkDeviceAddActivity.cameFromDeviceSearch is set;
     * otherwise it ends the whole add flow.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null) {
            return;
        }
        if (LinkDeviceAddActivity.cameFromDeviceSearch) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, while the find, bind and theme steps run again on every view
        // creation.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_link_zolo_device, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        // Hides the base class's next control, since Continue and "Tap Here" do the navigation.
        showNextViewInVisible(rootView, false);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        isWpsRequested = false;
    }

    /**
     * Returns early before the view exists. LinkDeviceAddActivity.speakerIndex picks both the
     * title from zolo_speaker_name_array and the picture from a two-entry array, so it must be 0
     * or 1, or the picture lookup throws.
     */
    public void updateTheme() {
        if (rootView == null) return;
        Drawable btnBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = ThemeUtils.mutateDrawable(btnBg);
        ColorStateList btnColors = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted);
        if (btnColors != null) {
            tinted = ThemeUtils.tintDrawable(tinted, btnColors);
        }
        // The button is restyled only if its background drawable loaded and the button was found.
        if (btnBg != null && continueButton != null) {
            continueButton.setBackground(tinted);
            continueButton.setTextColor(ThemeColors.whiteDivider);
        }
        if (lightYellowText != null) lightYellowText.setTextColor(ThemeColors.whiteBg);
        if (lightHintText != null) lightHintText.setTextColor(ThemeColors.grayHint);
        if (tapHereText != null) tapHereText.setTextColor(ThemeColors.primaryHighlight);
        this.rootView.setBackgroundColor(ThemeColors.darkPanel);
        speakerNameArray = ThemeUtils.getStringArray("zolo_speaker_name_array");
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText(speakerNameArray[LinkDeviceAddActivity.speakerIndex]));
        Drawable[] deviceImgs = new Drawable[]{
                ThemeUtils.getDrawable(WAApplication.sInstance, 0, "alexa_far_002"),
                ThemeUtils.getDrawable(WAApplication.sInstance, 0, "alexa_far_001")};
        deviceImage.setImageDrawable(deviceImgs[LinkDeviceAddActivity.speakerIndex]);
        // The bottom bar is optional in the layout, so it is coloured only if it is present.
        View stepBtm = rootView.findViewById(R.id.easy_link_step_btm);
        if (stepBtm != null) stepBtm.setBackgroundColor(ThemeColors.darkBg);
    }
}
