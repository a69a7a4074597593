/*
 * Last step of the help sequence. It shows a support contact message with a highlighted phone
 * number and offers feedback through a debug-log screen. Both Done and Skip close the activity.
 * initView finds the widgets and builds the styled message, bindSlots attaches the handlers, and
 * initUtils applies theme colors and labels. All of this runs once per inflated view.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

public class FragCannotControlstep6 extends FragTabBackBase {

    private TextView skipText;
    private TextView doneText;
    private Button feedbackButton;
    private TextView messageText;

    @Override
    public void initView() {
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        messageText = (TextView) cview.findViewById(R.id.vtv1);
        feedbackButton = (Button) cview.findViewById(R.id.vbtn1);
        doneText = (TextView) cview.findViewById(R.id.vbtn2);
        messageText.setTextColor(ThemeColors.whitePlain);
        // The format has one %s slot for the phone number.
        String formatText = "If this helpful to you? If not, please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday";
        // The number is wrapped in a font tag whose color comes from primaryColor. String.format
        // places it at %s, and Html.fromHtml turns the markup into a Spanned so that only the
        // number is colored.
        String phoneNumber = "<font color=" + ThemeColors.primaryColor + ">1-800-555-0199</font>";
        Spanned spanned = Html.fromHtml(String.format(formatText, phoneNumber));
        messageText.setText(spanned);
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
                // This follows the same rule as step two. With sendDebugLogByH5 on, the web log
                // screen needs Wi-Fi or Ethernet, and without it a toast is shown instead. With
                // the flag off, SendDebugLogFragment opens directly.
                if(FeatureFlags.sendDebugLogByH5) {
                    if(WifiUtils.isWifiOrEthernetConnected()){
                        FragSendDebugLogH5 f = new FragSendDebugLogH5();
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
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done finishes the activity just as Skip does, because there is no further step.
                getActivity().finish();
            }
        });

    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Done takes the alarm_Done label and primaryColor, and the feedback button gets the tinted
     * alexa_button1 background with whiteDivider text.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        doneText.setText(ThemeUtils.getLocalizedText("alarm_Done"));
        doneText.setTextColor(ThemeColors.primaryColor);
        feedbackButton.setText(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"));
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        feedbackButton.setBackground(drawablePressed);
        feedbackButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, while cview is still null.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step6, null);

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
