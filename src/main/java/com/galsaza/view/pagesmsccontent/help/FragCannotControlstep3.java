/*
 * Third step, reached from No on step one or step two, asks whether the user has signed in to the
 * assistant app. Yes advances to FragCannotControlstep4, the login text opens the external app or
 * its store page, and Skip closes the activity. initView finds the widgets and sets the fixed
 * prompt, bindSlots wires the clicks, and initUtils applies the theme, all once per inflated view.
 */
package com.galsaza.view.pagesmsccontent.help;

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
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import app.lang.ThemeUtils;

public class FragCannotControlstep3 extends FragTabBackBase {

    private TextView skipText;
    private Button yesButton;
    private TextView instructionText;
    private TextView loginText;

    @Override
    public void initView() {
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        instructionText = (TextView) cview.findViewById(R.id.vtv1);
        yesButton = (Button) cview.findViewById(R.id.vbtn1);
        loginText = (TextView) cview.findViewById(R.id.vbtn2);
        // The prompt is a literal string and does not go through getLocalizedText like the button
        // labels, so it shows the same text in every language.
        instructionText.setTextColor(ThemeColors.whitePlain);
        instructionText.setText("Have you login your Amzon account in Amazon Alexa app?" +
                "If not,Please go to Amazon Alexa app to login  via associate account.");
    }

    @Override
    public void bindSlots() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openAmazonApp is called first with false, and its boolean result decides the
                // branch. When the result is true, it is called again with true. Otherwise
                // openAlexaStorePage is opened.
                if(AlexaDeviceUi.openAmazonApp(getActivity(), false)){
                    AlexaDeviceUi.openAmazonApp(getActivity(), true);
                }else{
                    AlexaDeviceUi.openAlexaStorePage(getActivity());
                }
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes moves forward to the account-linking question in step four.
                FragCannotControlstep4 f = new FragCannotControlstep4();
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
     * instructionText gets its color in initView instead of here, so this method only styles Skip,
     * the login text and the Yes button.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        loginText.setText(ThemeUtils.getLocalizedText("Amazon Alexa Login"));
        loginText.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        yesButton.setBackground(drawablePressed);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate-and-wire sequence runs only while cview is null.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step3, null);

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
