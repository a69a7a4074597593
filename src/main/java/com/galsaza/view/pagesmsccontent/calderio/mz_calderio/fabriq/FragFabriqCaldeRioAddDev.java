/*
 * Shows the welcome page of the Fabriq add-device flow and sends the user onward through
 * LinkDeviceAddActivity: Get Started opens step 1, Help opens the help step, and losing Wi-Fi
 * returns to the device search step. onCreateView inflates the layout once per instance. On every
 * call it then runs initView to look up views and set localized texts, bindSlots to attach click
 * handlers, and updateTheme to apply per-model images, tints and colors. Because updateTheme runs
 * last, it replaces some texts set in initView.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;

public class FragFabriqCaldeRioAddDev extends FragCaldeRioBackBase {
    private View rootView = null;
    private ImageView iconImage = null;
    private Button getStartedButton = null;
    private Button helpButton = null;
    private RelativeLayout bottomLayout = null;
    TextView subtitleText;
    TextView titleText;
    TextView alreadySetupText;
    TextView descriptionText;
    private Resources resources = null;
    private Handler handler = new Handler();

    @Override
    public void wifiContented() {
        super.wifiContented();
    }

    @Override
    public void wifiDiscontented() {
        // The cast assumes the host is LinkDeviceAddActivity; any other host would make it throw
        // ClassCastException.
        super.wifiDiscontented();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a recreated view reuses it; the init steps
        // below still rerun and reapply texts, listeners and theme.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_adddev, null);

        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleText = rootView.findViewById(R.id.vtxt1);
        subtitleText = rootView.findViewById(R.id.vtxt2);
        descriptionText = rootView.findViewById(R.id.vtxt3);
        alreadySetupText = rootView.findViewById(R.id.vtxt4);
        iconImage = rootView.findViewById(R.id.vimg1);
        getStartedButton = rootView.findViewById(R.id.vbtn1);
        helpButton = rootView.findViewById(R.id.vbtn2);
        bottomLayout = rootView.findViewById(R.id.vbtm_layout);

        // These texts are defaults: updateTheme later sets the title to CONGRATULATIONS and, in
        // Mode0 or Mode1, a model-specific subtitle.
        titleText.setText(ThemeUtils.getLocalizedText("WELCOME!"));
        subtitleText.setText(ThemeUtils.getLocalizedText("Let's setup your %s speaker."));
        descriptionText.setText(ThemeUtils.getLocalizedText("In order to setup your speaker, we need to connect your speaker to a Wi-Fi network."));
        getStartedButton.setText(ThemeUtils.getLocalizedText("GET STARTED"));
        alreadySetupText.setText(ThemeUtils.getLocalizedText("Already set up your speaker?"));
        helpButton.setText(ThemeUtils.getLocalizedText("HELP"));
    }

    public void bindSlots() {
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) FragFabriqCaldeRioAddDev.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP1, true);
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_HELP, true);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        // Guards against running before onCreateView has inflated the layout.
        if (rootView == null) return;
        Bitmap b = null;
        // The model image is picked by SelectMode. The application bitmap cache is checked first;
        // only on a miss is the image decoded from resources and the result stored under the same
        // key. For example, Mode0 uses key launchflow_devicesearchfail_fabriq_001 and the product
        // name RIFF, while Mode1 uses the _1 key and CHORUS; with Mode_none, b stays null.
        if(FragCaldeRioBackBase.SelectMode == Mode0){
            subtitleText.setText(String.format(ThemeUtils.getLocalizedText("fabriq_txt_004"), ThemeUtils.getLocalizedText("RIFF")));
            b = WAApplication.sInstance.getCachedBitmap("launchflow_devicesearchfail_fabriq_001");

            if (b == null) {
                b = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_devicesearchfail_fabriq_001"));
                WAApplication.sInstance.cacheBitmap("launchflow_devicesearchfail_fabriq_001", b);
            }
        }else if(FragCaldeRioBackBase.SelectMode == Mode1){
            subtitleText.setText(String.format(ThemeUtils.getLocalizedText("fabriq_txt_004"), ThemeUtils.getLocalizedText("CHORUS")));
            b = WAApplication.sInstance.getCachedBitmap("launchflow_devicesearchfail_fabriq_001_1");

            if (b == null) {
                b = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_devicesearchfail_fabriq_001_1"));
                WAApplication.sInstance.cacheBitmap("launchflow_devicesearchfail_fabriq_001_1", b);
            }
        }

        // Without a bitmap, the icon gets a transparent background instead of an image.
        if (b != null) {
            iconImage.setImageBitmap(b);
        } else {
            iconImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // The Get Started background is alexa_button8 tinted with a pressed-state color list built
        // from accentSecondary and greenMuted; if createPressedColorList returns null, the
        // untinted drawable is kept.
        Drawable drawable = resources.getDrawable(R.drawable.alexa_button8);
        Drawable drawable2 = ThemeUtils.mutateDrawable(drawable);
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (stateList != null)
            drawable2 = ThemeUtils.tintDrawable(drawable2, stateList);

        if (drawable2 != null && getStartedButton != null)
            getStartedButton.setBackgroundDrawable(drawable2);

        // Help uses a state drawable built from the default and highlighted image names. It is set
        // only when both the button and the drawable exist.
        StateDrawableFactory sdf = StateDrawableFactory.getInstance(this.getActivity());
        StateListDrawable sld = sdf.createStateDrawable(this.getResources(), ResourceLookup.getPackageName(), "launchflow_devicesearchfail_fabriq_003_default", "launchflow_devicesearchfail_fabriq_003_highlighted");
        if (helpButton != null && sld != null)
            helpButton.setBackgroundDrawable(sld);

        // The bottom strip background passes through ThemeUtils.applyAlpha with primaryHighlight;
        // a null result falls back to a transparent color.
        Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_devicesearchfail_fabriq_002");
        bgDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, bgDrawable, ThemeColors.primaryHighlight);
        if (bgDrawable != null)
            bottomLayout.setBackgroundDrawable(bgDrawable);
        else
            bottomLayout.setBackgroundColor(resources.getColor(R.color.transparent));

        // The title also takes the theme's primaryHighlight color.
        titleText.setText(ThemeUtils.getLocalizedText("CONGRATULATIONS"));
        titleText.setTextColor(ThemeColors.primaryHighlight);
    }

    /**
     * Empty, so a Prev click routed through bindSlots4StepPrevNext does nothing on this page.
     */
    @Override
    public void onClickPrev() {
    }
}
