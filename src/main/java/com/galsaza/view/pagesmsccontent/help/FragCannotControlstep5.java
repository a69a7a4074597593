/*
 * Fifth step makes the same offer as step four with more explanatory text. Yes opens
 * AccountLoginActivity for the current device and closes the help activity, No replaces this step
 * with FragCannotControlstep6, and Skip closes the activity. The usual sequence applies: initView
 * binds the widgets, bindSlots wires the clicks, and initUtils themes them. Because these run only
 * while cview is null, a reused view keeps its listeners and colors.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;

public class FragCannotControlstep5 extends FragTabBackBase {

    private TextView skipText;
    private TextView noText;
    private Button yesButton;
    private TextView descriptionText;
    private TextView subtitleText;
    private TextView detailText;

    @Override
    public void initView() {
        // All widgets come from cview, so this must run after inflation and before bindSlots or
        // updateTheme touch the fields.
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        descriptionText = (TextView) cview.findViewById(R.id.vtv1);
        subtitleText = (TextView) cview.findViewById(R.id.vtv2);
        detailText = (TextView) cview.findViewById(R.id.vtv3);
        detailText = (TextView) cview.findViewById(R.id.vtv3);
        yesButton = (Button) cview.findViewById(R.id.vbtn1);
        noText = (TextView) cview.findViewById(R.id.vbtn2);
    }

    @Override
    public void bindSlots() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent and extras are the same as on step four, so both paths reach the
                // login screen in the same state.
                Intent myIntent = new Intent(getActivity(), AccountLoginActivity.class);
                myIntent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                myIntent.putExtra("IOT_CURRENT_DEVICE", WAApplication.sInstance.currentDevice);
                myIntent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                startActivity(myIntent);
                // The help activity is closed right after the login screen starts, ending the
                // troubleshooting flow.
                getActivity().finish();
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leads to the last step, which offers feedback and a support contact.
                FragCannotControlstep6 f = new FragCannotControlstep6();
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
     * Three text views, descriptionText, subtitleText and detailText, get whitePlain, and only Yes
     * receives the tinted button background.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noText.setText(ThemeUtils.getLocalizedText("No"));
        noText.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        descriptionText.setTextColor(ThemeColors.whitePlain);
        subtitleText.setTextColor(ThemeColors.whitePlain);
        detailText.setTextColor(ThemeColors.whitePlain);
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        yesButton.setBackground(drawablePressed);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once; repeated calls return cview unchanged.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step5, null);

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
