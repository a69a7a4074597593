/*
 * Fourth step asks whether the device should be linked to the voice service. Yes leaves the help
 * flow and opens AccountLoginActivity for the current device, No moves on to
 * FragCannotControlstep5, and Skip closes the activity. initView finds the widgets, bindSlots
 * wires the clicks, and initUtils applies colors and labels. This runs once per inflated view, and
 * the later steps need the fields from the first.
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

public class FragCannotControlstep4 extends FragTabBackBase {

    private TextView skipText;
    private TextView noText;
    private Button yesButton;
    private TextView descriptionText;
    private TextView subtitleText;

    @Override
    public void initView() {
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        descriptionText = (TextView) cview.findViewById(R.id.vtv1);
        subtitleText = (TextView) cview.findViewById(R.id.vtv2);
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
                // The extras carry a local-settings flag, the application's currentDevice and a
                // fragment tag. Their keys are plain strings, so they must match exactly what the
                // receiving activity reads.
                Intent myIntent = new Intent(getActivity(), AccountLoginActivity.class);
                myIntent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                myIntent.putExtra("IOT_CURRENT_DEVICE", WAApplication.sInstance.currentDevice);
                myIntent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                startActivity(myIntent);
                // Finishing after startActivity removes the help activity from the back stack, so
                // leaving the login screen does not return to this step.
                getActivity().finish();
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No keeps the user in the help flow and replaces this step with step five.
                FragCannotControlstep5 f = new FragCannotControlstep5();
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
     * Both text views, descriptionText and subtitleText, get whitePlain. Skip and No get
     * primaryColor, and Yes gets the tinted alexa_button1 background.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noText.setText(ThemeUtils.getLocalizedText("No"));
        noText.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        descriptionText.setTextColor(ThemeColors.whitePlain);
        subtitleText.setTextColor(ThemeColors.whitePlain);
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        yesButton.setBackground(drawablePressed);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup happens only on the first call; later calls return the stored cview.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step4, null);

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
