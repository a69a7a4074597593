/*
 * Device-add step that asks the user to press the device's WPS key and then moves on to device
 * configuration. The layout holds several hidden variant boxes. getMode picks one, and the
 * matching showMode method makes that box visible, fills its hint text, sets the page background
 * and may start a looping frame animation. onCreateView inflates the view once and reuses it, then
 * runs initView, initUtils (theme images) and the step-button binding in that order. Next stops
 * any running animation and opens the config step; Prev returns to the password step.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import ui.wps.WpsTipsAnimation;

import app.lang.ThemeUtils;

public class FragEasyNewLinkWPS extends FragEasyNewLinkBackBase {
    private View                   rootView                        = null;
    private TextView               hintText                        = null;
    private TextView               hintTextSecond                  = null;
    private ImageView              boxImage                        = null;
    private ImageView              topImage                        = null;
    private ImageView              bottomImage                     = null;
    private Resources              resources                       = null;
    private FrameLayout            contentBox                      = null;
    /**
     * Frame animation started by mode A, F or G, held here so onClickNext can stop it.
     */
    AnimationDrawable              wpsAnimation                    = null;
    /**
     * Mode codes matched by showModeContent, one for each variant box in the layout.
     */
    private int                    modeA                           = 0x41;
    private int                    modeB                           = 0x42;
    private int                    modeC                           = 0x43;
    private int                    modeD                           = 0x44;
    private int                    modeE                           = 0x45;
    private int                    modeF                           = 0x46;
    private int                    modeG                           = 0x47;

    public void bindSlots() {

    }

    /**
     * Swaps in themed top and bottom images when the theme provides them. It returns early before
     * the view exists, and it leaves an image alone when its drawable or view is missing.
     */
    public void updateTheme() {
        if (rootView == null)
            return;

        Drawable da = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_topb");
        if (da != null && topImage != null)
            topImage.setBackgroundDrawable(da);

        da = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_btmb");
        if (da != null && bottomImage != null)
            bottomImage.setBackgroundDrawable(da);

    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Finds contentBox before showModeContent, which looks up each variant box inside it. It also
     * finds topImage and bottomImage, which initUtils later themes.
     */
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        setPrevTitle(rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("content_Searching"));
        contentBox = (FrameLayout) rootView.findViewById(R.id.vcontent_box);
        topImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
        bottomImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_btmb);
        showModeContent();
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Stops and clears the looping animation before moving on; wpsAnimation is null when the
        // active mode started none.
        if (wpsAnimation != null) {
            wpsAnimation.stop();
            wpsAnimation = null;
            System.gc();
        }
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_PWD,false);
    }

    /**
     * Returns modeA, so showModeContent takes its first branch.
     */
    private int getMode() {
        return modeA;
    }

    /**
     * A value matching no mode code leaves every variant box hidden.
     */
    private void showModeContent() {
        int mode = getMode();
        if (mode == modeA) {
            showModeAContent();
        }
        else if (mode == modeB) {
            showModeBContent();
        }
        else if (mode == modeC) {
            showModeCContent();
        }
        else if (mode == modeD) {
            showModeDContent();
        }
        else if (mode == modeE) {
            showModeEContent();
        }
        else if (mode == modeF) {
            showModeFContent();
        }
        else if (mode == modeG) {
            showModeGContent();
        }
    }

    /**
     * Mode A sets the themed background, falling back to white, fills the press-WPS hint and runs
     * a WpsTipsAnimation on the box image. The animation starts only when both the animation and
     * the image exist.
     */
    private void showModeAContent() {
        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (bg == null)
        {
            rootView.setBackgroundColor(Color.WHITE);
        }else {
            rootView.setBackgroundDrawable(bg);
        }

        View boxA = contentBox.findViewById(R.id.vcontent_layout_modeA);
        boxA.setVisibility(View.VISIBLE);
        // The hint is looked up in the whole root view, not inside boxA.
        TextView txtTips = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
        if (txtTips != null) {
            txtTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }
        ImageView imga = (ImageView) boxA.findViewById(R.id.vezlink_wps_boxa);
        wpsAnimation = WpsTipsAnimation.buildWpsAnimation();
        if (wpsAnimation != null && imga != null) {
            imga.setBackground(wpsAnimation);
            // setOneShot(false) makes the frames repeat until onClickNext stops them.
            wpsAnimation.setOneShot(false);
            wpsAnimation.start();
        }
    }

    /**
     * Mode B sets only the hint and background, and it does not set wpsAnimation.
     */
    private void showModeBContent() {
        View boxB = contentBox.findViewById(R.id.vcontent_layout_modeB);
        boxB.setVisibility(View.VISIBLE);
        TextView txtTips = (TextView) contentBox.findViewById(R.id.txt_press_wps);
        if (txtTips != null) {
            txtTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (bg == null)
        {
            rootView.setBackgroundColor(Color.WHITE);
        }else {
            rootView.setBackgroundDrawable(bg);
        }
    }

    /**
     * Mode C uses the content background drawable instead of the plain background used by modes A,
     * B, D and G.
     */
    private void showModeCContent() {
        View boxC = contentBox.findViewById(R.id.vcontent_layout_modeC);
        boxC.setVisibility(View.VISIBLE);
        TextView txtTips = (TextView) contentBox.findViewById(R.id.vezlink_wps_hintc);
        if (txtTips != null) {
            txtTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
        rootView.setBackgroundDrawable(bg);
    }

    /**
     * Mode D sets two static tip images on the box image and its front view, each only when both
     * view and drawable are found, then sets the background.
     */
    private void showModeDContent() {
        View boxD = contentBox.findViewById(R.id.vcontent_layout_modeD);
        boxD.setVisibility(View.VISIBLE);
        ImageView imgd = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd);
        Drawable db = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_002");
        if (imgd != null && db != null)
            imgd.setBackground(db);

        ImageView imgdFront = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd_front);
        Drawable dbFront = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");
        if (imgdFront != null && dbFront != null)
            imgdFront.setBackground(dbFront);

        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (bg == null)
        {
            rootView.setBackgroundColor(Color.WHITE);
        }else {
            rootView.setBackgroundDrawable(bg);
        }
    }

    /**
     * Mode E fills the hint and a Next button inside its own box, then sets the content
     * background.
     */
    private void showModeEContent() {
        View boxE = contentBox.findViewById(R.id.vcontent_layout_modeE);
        boxE.setVisibility(View.VISIBLE);

        TextView txtTips = (TextView) contentBox.findViewById(R.id.vezlink_wps_hinte);
        if (txtTips != null) {
            txtTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Button btn = (Button) contentBox.findViewById(R.id.vezlink_wps_nexte);
        if (btn != null) {
            btn.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        }

        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
        rootView.setBackgroundDrawable(bg);
    }

    /**
     * Mode F fills the logo, line image and hint with no null checks. Its animation is the
     * existing background of vezlink_wps_boxf, so the layout must give that view an
     * AnimationDrawable background or the cast fails.
     */
    private void showModeFContent() {
        View boxF = contentBox.findViewById(R.id.vcontent_layout_modeF);
        boxF.setVisibility(View.VISIBLE);

        ImageView logo = (ImageView) boxF.findViewById(R.id.vezlink_wps_logof);
        Drawable perLogo = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_logo");
        logo.setImageDrawable(perLogo);
        ImageView wpsd = (ImageView) boxF.findViewById(R.id.vezlink_wps_boxf);

        wpsAnimation = (AnimationDrawable) wpsd.getBackground();
        wpsAnimation.setOneShot(false);
        wpsAnimation.start();

        ImageView line = (ImageView) boxF.findViewById(R.id.vezlink_wps_linef);
        Drawable linePic = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_line");
        line.setImageDrawable(linePic);

        TextView hint = (TextView) boxF.findViewById(R.id.vezlink_wps_hintf);

        hint.setText(ThemeUtils.getLocalizedText("Press the CONNECT button\n on the back of speaker to\n connect your network"));

    }

    /**
     * Mode G sets the background and hint, then a device-switch animation from the theme unless
     * LinkDeviceAddActivity.skipSwitchAnimation is set.
     */
    private void showModeGContent() {
        Drawable bg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (bg == null)
        {
            rootView.setBackgroundColor(Color.WHITE);
        }else {
            rootView.setBackgroundDrawable(bg);
        }

        View boxG = contentBox.findViewById(R.id.vcontent_layout_modeG);
        boxG.setVisibility(View.VISIBLE);

        TextView txtTips = (TextView) rootView.findViewById(R.id.vezlink_wps_hintg);
        txtTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        ImageView imga = (ImageView) boxG.findViewById(R.id.vezlink_wps_boxg);
        if (!LinkDeviceAddActivity.skipSwitchAnimation) {
            Drawable d = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "anim_device_switch");
            // The instanceof test on the first fetch guards the cast of the second. A drawable
            // that is not an animation leaves the image without a background and wpsAnimation
            // unchanged.
            if (d instanceof AnimationDrawable) {
                AnimationDrawable an = ((AnimationDrawable)ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "anim_device_switch"));
                wpsAnimation = an;
                if (wpsAnimation != null) {
                    imga.setBackgroundDrawable(wpsAnimation);
                    // No setOneShot call here, so the repeat setting comes from the drawable
                    // itself.
                    wpsAnimation.start();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. On reuse it is detached from its previous parent before
        // being returned, since a view can have only one parent, and initView then runs again on
        // the cached view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_new_link_wps, null);
        else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Order matters: initView finds the images that initUtils themes, and the base class binds
        // the step buttons on the finished view afterwards.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView,true);
        return rootView;
    }
}
