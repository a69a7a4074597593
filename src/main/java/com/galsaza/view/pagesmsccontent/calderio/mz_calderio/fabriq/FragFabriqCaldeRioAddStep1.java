/*
 * Shows the power-on step of the Fabriq add-device flow. It explains how to switch the device on
 * and shows the model image chosen by SelectMode. From here the user can continue to the Wi-Fi
 * notice page or go back. onCreateView inflates the layout once per instance, then runs initView,
 * bindSlots and updateTheme in that order, so the views looked up in initView exist before
 * listeners and theme are applied. Navigation goes through the hosting LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragFabriqCaldeRioAddStep1 extends FragCaldeRioBackBase {
    private View rootView = null;
    private ImageView backgroundImage = null;
    private ImageView deviceImage = null;
    private TextView titleText = null;
    private TextView headerTitle = null;
    private Resources resources = null;
    private Button continueButton = null;
    private Button prevButton = null;


    /**
     * These view handles are filled by initView on every onCreateView and point into the single
     * retained rootView.
     */
    ImageView firstIcon = null;
    ImageView secondIcon = null;
    RelativeLayout firstLayout = null;
    RelativeLayout secondLayout = null;
    TextView firstLabel = null;
    TextView secondLabel = null;
    View bottomBar = null;
    ImageView mainImage = null;
    private TextView descriptionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means a second onCreateView returns the same tree, with texts,
        // listeners and theme reapplied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_add_step, null);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        firstLayout = rootView.findViewById(R.id.vrelayout2);
        secondLayout = rootView.findViewById(R.id.vrelayout3);
        firstLabel = rootView.findViewById(R.id.tv_label1);
        secondLabel = rootView.findViewById(R.id.tv_label2);
        firstIcon = rootView.findViewById(R.id.img_icon1);
        secondIcon = rootView.findViewById(R.id.img_icon2);
        mainImage = rootView.findViewById(R.id.vimg);

        titleText = rootView.findViewById(R.id.vtxt1);
        descriptionText = rootView.findViewById(R.id.vtxt2);
        backgroundImage = rootView.findViewById(R.id.vimg1);
        deviceImage = rootView.findViewById(R.id.vimg2);
        continueButton = rootView.findViewById(R.id.vbtn1);
        prevButton = rootView.findViewById(R.id.veasy_link_prev);
        headerTitle = rootView.findViewById(R.id.vtxt_title);

        titleText.setText(ThemeUtils.getLocalizedText("POWER ON"));
        firstLabel.setText(ThemeUtils.getLocalizedText("POWER ON"));

        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        headerTitle.setText(ThemeUtils.capitalizeWords(ThemeUtils.getLocalizedText("adddevice_setup")));
        // The description joins two localized sentences with a space. The first has its %s filled
        // with the device name: a device text of Speaker gives "Speaker comes pre-charged and
        // ready to use.", followed by the hold instruction.
        String device = ThemeUtils.getLocalizedText("title_dev_add");
        String select = ThemeUtils.getLocalizedText("%s comes pre-charged and ready to use.");
        String holdText = ThemeUtils.getLocalizedText("Press and hold the power button for 3 seconds until you see the light begin to flash.");
        descriptionText.setText(String.format(select, device) + " " + holdText);
    }

    public void bindSlots() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the fragment is detached, when getActivity is null;
                // onClickPrev also checks this itself.
                if (getActivity() == null)
                    return;
                onClickPrev();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new notice fragment and hands it to the activity, with the
                // cast assuming the host is LinkDeviceAddActivity.
                FragFabriqCaldeRioAddWiFiNotice fragCaldeRioAddWiFiNotice = new FragFabriqCaldeRioAddWiFiNotice();
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragCaldeRioAddWiFiNotice, true);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        if (rootView == null) return;
        //bottom.
        bottomBar.setBackgroundColor(ThemeColors.darkBg);
        //background.
        Drawable bgDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_001");
        // A missing background drawable falls back to a transparent background color.
        if (bgDrawable != null)
            backgroundImage.setBackgroundDrawable(bgDrawable);
        else
            backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));

        Bitmap b = null;
        // This uses the same cache-then-decode lookup per model: Mode0 uses
        // deviceaddflow_setup_fabriq_003 and Mode1 uses launchflow_poweron_001_1. A decoded bitmap
        // is passed to cacheBitmap under the key getCachedBitmap reads.
        if(FragCaldeRioBackBase.SelectMode == Mode0){
            b = WAApplication.sInstance.getCachedBitmap("deviceaddflow_setup_fabriq_003");
            if (b == null) {
                b = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_setup_fabriq_003"));
                WAApplication.sInstance.cacheBitmap("deviceaddflow_setup_fabriq_003", b);
            }
        }else if(FragCaldeRioBackBase.SelectMode == Mode1){
            b = WAApplication.sInstance.getCachedBitmap("launchflow_poweron_001_1");
            if (b == null) {
                b = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_poweron_001_1"));
                WAApplication.sInstance.cacheBitmap("launchflow_poweron_001_1", b);
            }
        }

        // With Mode_none, or when decoding gives null, the image is replaced by a transparent
        // ColorDrawable, so no earlier picture remains shown.
        if (b != null) {
            deviceImage.setImageBitmap(b);
        } else {
            deviceImage.setImageDrawable(new ColorDrawable(resources.getColor(R.color.transparent)));
        }

        // Continue gets the same tinted alexa_button8 background as the welcome page's Get Started
        // button.
        Drawable drawable = resources.getDrawable(R.drawable.alexa_button8);
        Drawable drawable2 = ThemeUtils.mutateDrawable(drawable);
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (stateList != null)
            drawable2 = ThemeUtils.tintDrawable(drawable2, stateList);

        if (drawable2 != null && continueButton != null)
            continueButton.setBackgroundDrawable(drawable2);

        // 图片资源
        Drawable drawable1 = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (drawable1 != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; without them the back icon would have zero size and not show.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            prevButton.setCompoundDrawables(drawable1, null, null, null);
        }
    }

    /**
     * Prev goes back to the added-devices step only when LinkDeviceAddActivity.backToAddedEnabled
     * is set; otherwise the click does nothing.
     */
    @Override
    public void onClickPrev() {
        if (getActivity() == null)
            return;
        if (LinkDeviceAddActivity.backToAddedEnabled) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADDED, false);
        }
    }

}
