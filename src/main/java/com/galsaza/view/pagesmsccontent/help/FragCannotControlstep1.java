/*
 * Shows the first step of a help sequence for a device that does not respond to a voice command:
 * it asks the user to speak a command and say whether it worked. onCreateView inflates the layout
 * once, then runs initView to find widgets and fill in the prompt, bindSlots to attach click
 * handlers, and initUtils to apply theme colors and localized labels. That order matters because
 * the last two use the fields the first one sets. Yes replaces this step with
 * FragCannotControlstep2, No replaces it with FragCannotControlstep3, and Skip closes the hosting
 * activity.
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
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base;
import app.lang.ThemeUtils;

public class FragCannotControlstep1 extends FragTabBackBase {

    private TextView skipText;
    private TextView noText;
    private Button yesButton;
    private TextView instructionText;
    private GifView gifView;

    @Override
    public void initView() {
        instructionText = (TextView) cview.findViewById(R.id.vtv1);
        noText = (TextView) cview.findViewById(R.id.vtv2);
        skipText = (TextView) cview.findViewById(R.id.btn_skip);
        yesButton = (Button) cview.findViewById(R.id.vbtn1);
        gifView = (GifView) cview.findViewById(R.id.gif);

        // getIdentifier returns 0 when no drawable of that name is packaged, and that 0 selects
        // the fallback branch further down.
        int deviceImage = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());

        String speakDeviceName;
        // Reads the shared static productInfo on FragBLELink3Base, so it must be non-null and
        // describe the current product before this view is built. A matching project uses the word
        // light and hides the animation. Any other project uses fan, which the format call turns
        // into “Alexa, turn on DEVICE fan”, can fan be turned on?
        if(DeviceProperty.ProjectAxMatcher.is75105Ax(FragBLELink3Base.productInfo.project)){
            speakDeviceName ="light";
            speakDeviceName = String.format("Please say “Alexa, turn on DEVICE %s”, can %s be turned on?", speakDeviceName, speakDeviceName);
            gifView.setVisibility(View.GONE);
        }else{
            speakDeviceName = "fan";
            speakDeviceName = String.format("Please say “Alexa, turn on DEVICE %s”, can %s be turned on?", speakDeviceName, speakDeviceName);
        }

        if(null != instructionText){
            instructionText.setText(speakDeviceName);
        }

        // A nonzero id is loaded into the GifView as its movie. Otherwise a themed drawable
        // becomes a static background, and nothing is set if getDrawable3 also returns null.
        if (deviceImage != 0) {
            gifView.setMovieResource(deviceImage);
        } else {
            Drawable gifBg = ThemeUtils.getDrawable3("sourcemanage_alexa_success_01");
            if (gifBg != null) {
                gifView.setBackground(gifBg);
            }
        }
    }

    @Override
    public void bindSlots() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip ends the whole help activity rather than stepping back one screen.
                getActivity().finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragCannotControlstep2 f = new FragCannotControlstep2();
                FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragCannotControlstep3 f = new FragCannotControlstep3();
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
     * Skip and No get primaryColor and their localized labels. The Yes background is alexa_button1
     * passed through mutateDrawable and then tinted with the color list that
     * createPressedColorList builds from accentSecondary and greenMuted.
     */
    private void updateTheme() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noText.setText(ThemeUtils.getLocalizedText("No"));
        noText.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        instructionText.setTextColor(ThemeColors.whitePlain);
        Drawable drawableNormal = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawableNormal = ThemeUtils.mutateDrawable(drawableNormal);
        Drawable drawablePressed = ThemeUtils.tintDrawable(drawableNormal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        yesButton.setBackground(drawablePressed);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while cview is null, so later calls return the stored view without
        // inflating or binding again. Passing a null root means the layout root's layout
        // attributes are not resolved against the container.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_can_not_control_step1, null);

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
