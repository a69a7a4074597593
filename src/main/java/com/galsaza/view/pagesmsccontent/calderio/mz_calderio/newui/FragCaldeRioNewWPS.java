/*
 * Drives the WPS setup-mode screen of the device-adding flow. onCreateView inflates the layout
 * once, and initView looks up the views, sets localized texts and ends by calling updateTheme and
 * showMode; initUtils then tints the Next button and the title. showMode compares getMode's value
 * with the eight mode fields to pick one content layout, and each show method reveals that layout
 * and loads themed drawables. The animation field is set by modes A and H, and onClickNext stops
 * and clears it before moving to the device-configuration step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.wps.WpsTipsAnimation;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.STEPLINK;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioNewWPS extends FragCaldeRioBackBase {
    /**
     * Inflated once and kept across onCreateView calls; every show method and updateTheme look up
     * views inside it.
     */
    private View rootView = null;
    private ImageView vezlink_wps_topb = null;
    private ImageView vezlink_wps_btmb = null;
    /**
     * Holds the per-mode content layouts; initView assigns it just before showMode, which reads it
     * through the show methods.
     */
    private FrameLayout vcontent_box;

    TextView vezlink_wps_hinta;
    TextView nexttip;
    Button next;
    /**
     * Left empty here, though onCreateView still calls it between initView and initUtils.
     */
    public void bindSlots() {
    }

    /**
     * Distinct codes compared against getMode in showMode, each selecting one content layout and
     * its show method.
     */
    private int modeA = 0x41;
    private int modeB = 0x42;
    private int modeC = 0x43;
    private int modeD = 0x44;
    private int modeE = 0x45;
    private int modeF = 0x46;
    private int modeG = 0x47;
    private int modeH = 0x48;

    /**
     * Returns modeA on every call, so showMode dispatches to showModeA.
     */
    private int getMode() {
        return modeA;
    }

    /**
     * A value that matches none of the eight fields leaves every mode layout as the XML defines
     * it.
     */
    private void showMode() {
        int mode = getMode();
        if (mode == modeA) {
            showModeA();
        } else if (mode == modeB) {
            showModeB();
        } else if (mode == modeC) {
            showModeC();
        } else if (mode == modeD) {
            showModeD();
        } else if (mode == modeE) {
            showModeE();
        } else if (mode == modeF) {
            showModeF();
        } else if (mode == modeG) {
            showModeG();
        } else if (mode == modeH) {
            showModeH();
        }
    }

    private void showModeA() {
        // Returns early when initView found no hint view, since the tip text below is written into
        // that view.
        if (vezlink_wps_hinta == null) return;
        vcontent_box.findViewById(R.id.vcontent_layout_modeA).setVisibility(View.VISIBLE);
        ImageView imageAnim = ((ImageView) vcontent_box.findViewById(R.id.vezlink_wps_boxa));
        // Hides the Next control and blanks its title, overriding the title initView set earlier;
        // the listener is still attached, so a Next click runs onClickNext.
        showNextViewInVisible(rootView, false);
        setNextTitle(rootView, "");
        rootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });

        boolean isValid = FeatureFlags.wpsTipsEnabled;
        // The && short-circuits, so the activity is cast and asked isOnceCaldeRio only when the
        // tips flag is on.
        boolean isOnceCaldeRio = isValid && ((LinkDeviceAddActivity) getActivity()).isOnceCaldeRio();
        if (isValid && isOnceCaldeRio) {
            String value = WpsTipsAnimation.getWpsTipText();
            // Custom tip text replaces the hint only when it is non-empty; otherwise the localized
            // text from initView stays.
            if (!TextUtils.isEmpty(value)) {
                vezlink_wps_hinta.setText(value);
            }
            // A ready-made tip animation is looped and the method returns, skipping the built
            // fallback below; a null result falls through to it.
            animation = WpsTipsAnimation.getWpsAnimation();
            if (animation != null) {
                imageAnim.setImageDrawable(animation);
                animation.setOneShot(false);
                animation.start();
                return;
            }
        }
        // In direct-link mode no fallback is built, so the image keeps what the layout defines.
        if (!LinkDeviceAddActivity.isDirectLinkMode) {
            // Kept in the shared field so onClickNext can stop it; setOneShot(false) makes it
            // loop.
            animation = WpsTipsAnimation.buildWpsAnimation();
            if (animation != null) {
                imageAnim.setImageDrawable(animation);
                animation.setOneShot(false);
                animation.start();
            }
        }
    }

    private void showModeB() {
        vcontent_box.findViewById(R.id.vcontent_layout_modeB).setVisibility(View.VISIBLE);
        TextView tvTips = ((TextView) vcontent_box.findViewById(R.id.txt_press_wps));
        if (tvTips != null) {
            tvTips.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }
        Drawable drawable_bk = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        // A missing themed background falls back to plain white, the same rule modes D and G use.
        if (drawable_bk == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable_bk);
        }
    }

    private void showModeC() {
        vcontent_box.findViewById(R.id.vcontent_layout_modeC).setVisibility(View.VISIBLE);
        TextView wps_hintc = ((TextView) vcontent_box.findViewById(R.id.vezlink_wps_hintc));
        if (wps_hintc != null) {
            wps_hintc.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }
        Drawable drawable_bk = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
        // Applied as returned, with no white fallback as in mode B.
        rootView.setBackgroundDrawable(drawable_bk);
    }

    private void showModeD() {
        vcontent_box.findViewById(R.id.vcontent_layout_modeD).setVisibility(View.VISIBLE);
        // Images here are looked up on rootView. The back image gets deviceaddflow_wpstips_002 and
        // the front one deviceaddflow_wpstips_001, each only when both the view and the drawable
        // exist.
        ImageView imageAnim = ((ImageView) rootView.findViewById(R.id.vezlink_wps_boxd));

        Drawable drawable_bk = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_002");
        if ((imageAnim != null) && (drawable_bk != null)) {
            imageAnim.setBackground(drawable_bk);
        }

        ImageView imageAnim_front = ((ImageView) rootView.findViewById(R.id.vezlink_wps_boxd_front));
        Drawable drawable_bk_front = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");
        if ((imageAnim_front != null) && (drawable_bk_front != null)) {
            imageAnim_front.setBackground(drawable_bk_front);
        }

        Drawable drawable_bk_top = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (drawable_bk_top == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable_bk_top);
        }
    }

    private void showModeE() {
        vcontent_box.findViewById(R.id.vcontent_layout_modeE).setVisibility(View.VISIBLE);
        ImageView imageAnim = ((ImageView) rootView.findViewById(R.id.vezlink_wps_boxe));

        Drawable drawable_bk = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_wpstips_001");
        if ((imageAnim != null) && (drawable_bk != null)) {
            imageAnim.setBackground(drawable_bk);
        }

        TextView wps_hint = ((TextView) vcontent_box.findViewById(R.id.vezlink_wps_hinte));
        if (wps_hint != null) {
            wps_hint.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        // Sets the label of this mode's own Next button; no click listener is attached to it in
        // this method.
        Button nexte = ((Button) vcontent_box.findViewById(R.id.vezlink_wps_nexte));
        if (nexte != null) {
            nexte.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        }

        Drawable drawable_bk_content = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
        rootView.setBackgroundDrawable(drawable_bk_content);
    }

    private void showModeF() {
        // Views in this mode are searched inside the mode's own layout instead of the whole box.
        View contentView = vcontent_box.findViewById(R.id.vcontent_layout_modeF);
        contentView.setVisibility(View.VISIBLE);

        TextView wps_hint = ((TextView) vcontent_box.findViewById(R.id.vezlink_wps_hintf));
        if (wps_hint != null) {
            wps_hint.setText(ThemeUtils.getLocalizedText("Press the CONNECT button\n on the back of speaker to\n connect your network"));
        }

        Drawable drawable_logo = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_logo");
        ImageView logof = ((ImageView) contentView.findViewById(R.id.vezlink_wps_logof));
        logof.setImageDrawable(drawable_logo);

        ImageView imageAnim = ((ImageView) contentView.findViewById(R.id.vezlink_wps_boxf));
        // Started as the box background but not stored in the animation field, so onClickNext does
        // not stop it.
        AnimationDrawable drawable_bk = (AnimationDrawable) ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "anim_device_switch");
        if (drawable_bk != null) {
            imageAnim.setBackgroundDrawable(drawable_bk);
            drawable_bk.start();
        }

        Drawable drawable_line = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_line");
        ImageView linef = (ImageView) contentView.findViewById(R.id.vezlink_wps_linef);
        linef.setImageDrawable(drawable_line);

        // Loads the light Montserrat face from the app assets each time this mode is shown, and
        // applies it to the same hint view whose text was set above.
        Typeface typeFace = Typeface.createFromAsset(
                getActivity().getAssets(),
                "fonts/Montserrat-Light.otf");
        TextView wps_hint_f = (TextView) contentView.findViewById(R.id.vezlink_wps_hintf);
        wps_hint_f.setTypeface(typeFace);
    }

    private void showModeG() {
        // Sets the page background before revealing the layout, with the same white fallback as
        // modes B and D.
        Drawable drawable_bk_top = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_bg");
        if (drawable_bk_top == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable_bk_top);
        }

        View contentView = vcontent_box.findViewById(R.id.vcontent_layout_modeG);
        contentView.setVisibility(View.VISIBLE);
        TextView wps_hint = ((TextView) vcontent_box.findViewById(R.id.vezlink_wps_hintg));
        if (wps_hint != null) {
            wps_hint.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        ImageView boxg = (ImageView) contentView.findViewById(R.id.vezlink_wps_boxg);
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "wifi_load_switch");
        // instanceof also rejects null, so only a real AnimationDrawable is attached and started;
        // like mode F, it is not kept in the animation field.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            boxg.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    private void showModeH() {
        vcontent_box.findViewById(R.id.vcontent_layout_modeH).setVisibility(View.VISIBLE);
        ImageView imageAnim = ((ImageView) vcontent_box.findViewById(R.id.vezlink_wps_boxh));
        // Set as a background rather than image content as in mode A, and kept in the shared field
        // so onClickNext can stop it.
        animation = WpsTipsAnimation.buildWpsAnimation();
        if (animation != null && imageAnim != null) {
            imageAnim.setBackground(animation);
            animation.setOneShot(false);
            animation.start();
        }

        TextView wps_hint = ((TextView) vcontent_box.findViewById(R.id.vezlink_wps_hinth));
        if (wps_hint != null) {
            wps_hint.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Drawable drawable_bk = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_wps_contentbg");
        rootView.setBackgroundDrawable(drawable_bk);
    }

    public void initUtils() {
        // Runs after initView, so next and vezlink_wps_hinta are already looked up.
        applyThemeToStep(rootView);
        // Theme: 动态着色 Next 按钮
        Drawable originalBtnDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable coloredBtnDrawable = ThemeUtils.mutateDrawable(originalBtnDrawable);
        ColorStateList pressedColors = ThemeUtils.createPressedColorList(
                ThemeColors.gradientStartColor, ThemeColors.gradientEndColor);
        // The button drawable is tinted only when a pressed colour list comes back; otherwise the
        // mutated, untinted drawable is used.
        if (pressedColors != null) {
            coloredBtnDrawable = ThemeUtils.tintDrawable(coloredBtnDrawable, pressedColors);
        }
        // Guards on the original drawable, not the tinted result, before applying the background
        // and the text colour.
        if (null != originalBtnDrawable && null != next) {
            next.setBackground(coloredBtnDrawable);
            next.setTextColor(ThemeColors.whiteDivider);
        }

        // Theme: 标题颜色
        TextView textTitle = (TextView) rootView.findViewById(R.id.vezlink_wps_hinttitle);
        if (null != textTitle) {
            textTitle.setText(ThemeUtils.getLocalizedText("Wi-Fi Connection"));
            textTitle.setTextColor(ThemeColors.whiteBg);
        }

        if (null != vezlink_wps_hinta) {
            // Recolours the hint after initView has set its text.
            vezlink_wps_hinta.setTextColor(ThemeColors.primaryAccent);
        }
    }

    public void initView() {
        // Fields are filled first because updateTheme needs the top and bottom images and showMode
        // needs vcontent_box, so those two calls stay last.
        vezlink_wps_hinta = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);

        nexttip = (TextView) rootView.findViewById(R.id.nexttip);
        next = rootView.findViewById(R.id.next);

        // When mode A is shown, showModeA blanks this Next title again.
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Press_to_Enter_Setup_Mode"));

        if (vezlink_wps_hinta != null) {
            vezlink_wps_hinta.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        if (null != next) {
            next.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        }

        if (nexttip != null) {
            nexttip.setText(ThemeUtils.getLocalizedText("Click \"Next\" when you hear voice prompt"));
        }

        vcontent_box = rootView.findViewById(R.id.vcontent_box);
        vezlink_wps_topb = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
        vezlink_wps_btmb = (ImageView) rootView.findViewById(R.id.vezlink_wps_btmb);
        tip1 = (ImageView) rootView.findViewById(R.id.tip1);
        updateTheme();
        showMode();
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Stops and drops the looping animation before leaving the step; a repeated click finds it
        // null and skips this block.
        if (animation != null) {
            animation.stop();
            animation = null;
            System.gc();
        }
        ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Without directSearch, Back returns to password input. With it, the activity is finished
        // when the UPnP manager already has devices, and otherwise the search step is shown; both
        // showStep calls pass false.
        if (!FeatureFlags.directSearch) {
            ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_INPUT_PWD, false);
            return;
        }
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            ActivityStackManager.getInstance().finishActivity(getActivity());
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view, so a recreated view hierarchy reruns initView and the
        // rest on the same views. initView must run before initUtils, which reads the fields it
        // sets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_wpsgif_new, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView, true);
        return rootView;
    }

    private ImageView tip1;
    /**
     * Shared by modes A and H and by onClickNext; null before an animation is built and after
     * Next.
     */
    private AnimationDrawable animation;

    public void updateTheme() {
        // Guards calls made before a view exists. Each image is replaced only when both the themed
        // drawable and the view are present; otherwise the layout's own background stays.
        if (rootView == null) return;
        Drawable top_b_img = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_topb");

        if (null != top_b_img) {
            if (null != vezlink_wps_topb) {
                vezlink_wps_topb.setBackgroundDrawable(top_b_img);
            }
        }

        Drawable bottom_b_img = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_vezlink_wps_btmb");
        if (null != bottom_b_img) {
            if (null != vezlink_wps_btmb) {
                vezlink_wps_btmb.setBackgroundDrawable(bottom_b_img);
            }
        }
    }
}
