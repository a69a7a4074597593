/*
 * Second step of the same help sequence, reached when the user answers Yes on step one. It offers
 * a feedback action that opens a debug-log sender, a No path to FragCannotControlstep3, and Skip
 * to close the activity. Setup follows the same inflate-once pattern: initView finds the widgets,
 * bindSlots wires the clicks, and initUtils applies theme and labels. The last two depend on the
 * fields set by the first.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;

public class FragCannotControlstep2 extends FragTabBackBase {

    private TextView skipText;
    private TextView noButton;
    private Button feedbackButton;
    private TextView descriptionText;

    @Override
    public void initView() {
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        feedbackButton = (Button) cview.findViewById(R.id.vbtn1);
        noButton = (TextView) cview.findViewById(R.id.vbtn2);
        descriptionText = (TextView) cview.findViewById(R.id.vtv1);
    }

    @Override
    public void bindSlots() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeatureFlags.sendDebugLogByH5 picks between two log screens. With the flag on,
                // FragSendDebugLogH5 opens only when WifiUtils reports a Wi-Fi or Ethernet
                // connection. Without a connection a toast says the device is not connected to the
                // internet and no screen opens. With the flag off, SendDebugLogFragment opens with
                // no connectivity check.
                if(FeatureFlags.sendDebugLogByH5) {
                    if(WifiUtils.isWifiOrEthernetConnected()){
                        FragSendDebugLogH5 f = new FragSendDebugLogH5();
                        // This uses addFragment with true, unlike the moves between steps, which
                        // call replaceFragment with false.
                        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, f, true);
                    }else{
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
                    }
                }else {
                    SendDebugLogFragment f = new SendDebugLogFragment();
                    FragmentNavigator.addFragment(getActivity(), R.id.activity_container, f, true);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragCannotControlstep3 f = new FragCannotControlstep3();
                // Leads to the same sign-in question that No reaches on step one.
                FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
            }
        });

    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Theming matches the other steps: Skip and No get primaryColor, and the feedback button gets
     * the tinted alexa_button1 background with whiteDivider text.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noButton.setText(ThemeUtils.getLocalizedText("No"));
        noButton.setTextColor(ThemeColors.primaryColor);
        feedbackButton.setText(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"));
        descriptionText.setTextColor(ThemeColors.whitePlain);
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        feedbackButton.setBackground(drawablePressed);
        feedbackButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls reuse cview as it is.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step2, null);

            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
