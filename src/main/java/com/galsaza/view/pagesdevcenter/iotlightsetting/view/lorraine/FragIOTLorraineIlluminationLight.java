/*
 * Shows an illumination light page with a color arc, a brightness slider, a power button and a
 * save button, skinned and themed like the other light pages. onCreateView inflates or reuses the
 * root view, then runs initView, bindSlots and initUtils in that order, so listeners and theme are
 * applied to views initView has just found. bindSlots gives the arc a listener whose three
 * callbacks are empty, so arc changes have no effect here. No listener is set on the save button,
 * the switch or the slider. The page background is a named drawable instead of a flat color.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

public class FragIOTLorraineIlluminationLight extends FragSpeakerBase {
    private View header;
    private TextView title;
    private Button backButton;
    private Button saveButton;
    private RelativeLayout seekLayout;
    private ColorArcSeekBar arcSeekBar;
    private ImageButton switchButton;

    private ImageView brightIcon1;
    private ImageView brightIcon2;
    private SeekBar brightSeekBar;


    /**
     * Themes the header, title and back icon the same way as the other light pages, then styles
     * the save button and replaces the root background.
     */
    private void applyThemeColors() {

        // Header section
        if (header != null) {
            header.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        // Title text
        if (title != null) {
            title.setTextColor(ThemeColors.whiteTitle);
        }

        // Back button tint (icon)
        Resources resources = WAApplication.sInstance.getResources();
        Drawable backDrawable = resources.getDrawable(R.drawable.select_icon_menu_back);
        backDrawable =  ThemeUtils.mutateDrawable(backDrawable);

        ColorStateList iconColorStateList = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTitle,
                ThemeColors.grayLabel
        );
        backDrawable = ThemeUtils.tintDrawable(backDrawable, iconColorStateList);
        if (backDrawable != null && backButton != null) {
            backButton.setBackground(backDrawable);
        }

        // The save button background is mutated and tinted from the white and gray color
        // resources, while its text stays black in every state.
        Drawable btnBackground = WAApplication.sResources.getDrawable(R.drawable.btn_background);
        btnBackground = ThemeUtils.mutateDrawable(btnBackground);
        ColorStateList textcolorList = ThemeUtils.createPressedColorList(
                WAApplication.sInstance.getResources().getColor(R.color.white),
                WAApplication.sInstance.getResources().getColor(R.color.gray));
        btnBackground = ThemeUtils.tintDrawable(btnBackground, textcolorList);
        if (btnBackground != null && saveButton != null) {
            saveButton.setBackground(btnBackground);
            saveButton.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.black));
        }

        if (rootView != null) {
            // Uses a drawable looked up by name rather than a color, so the root background
            // follows whatever image that name resolves to.
            rootView.setBackground(ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "launchflow_launchimage"));
        }
    }

    private void updateTheme() {
        applyThemeColors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once; later calls detach it from its old parent so it can be
        // returned for the new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_illumination_light, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }


    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // All three callbacks are empty, so the arc's progress is neither read nor sent anywhere
        // by this class.
        arcSeekBar.setOnSeekArcChangeListener(new ColorArcSeekBar.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(ColorArcSeekBar seekArc) {

            }

            @Override
            public void onStopTrackingTouch(ColorArcSeekBar seekArc) {

            }

            @Override
            public void onProgressChanged(ColorArcSeekBar seekArc, int progress, boolean fromUser) {

            }
        });
    }


    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        int cx = w / 2;
        int cy = h / 2;

        // initView runs no device lookup and uses each found view directly, so every id below must
        // exist in the layout or a NullPointerException follows.
        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);

        backButton = rootView.findViewById(R.id.vback);

        seekLayout = rootView.findViewById(R.id.seek_layout);

        arcSeekBar = rootView.findViewById(R.id.arcseekbar);
        switchButton = rootView.findViewById(R.id.btn_switch);
        saveButton = rootView.findViewById(R.id.btn_save);

        brightIcon1 = rootView.findViewById(R.id.img_bright_01);
        brightIcon2 = rootView.findViewById(R.id.img_bright_02);
        brightSeekBar = rootView.findViewById(R.id.bright_seekbar);

        brightIcon1.setImageDrawable(ThemeUtils.getSkinDrawable("brightness_01"));
        brightIcon2.setImageDrawable(ThemeUtils.getSkinDrawable("brightness_02"));

        brightSeekBar.setThumb(ThemeUtils.getSkinDrawable("brightness_thumb"));

        title.setText(ThemeUtils.getLocalizedText("LIGHTING MODE"));

        // The power button image comes from the skin under "illumination_on", which sets this page
        // apart from the general light page.
        switchButton.setImageDrawable(ThemeUtils.getSkinDrawable("illumination_on"));
    }

}
