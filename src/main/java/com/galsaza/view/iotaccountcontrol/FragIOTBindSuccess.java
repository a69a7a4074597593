/*
 * Shows the success step after binding, offering to enable the Alexa skill, to read how to enable
 * it, or to finish. Enable opens FragConnectToAlexa when autoEnableAlexaSkill is set; otherwise it
 * tries the Amazon app and falls back to a store page. Done closes the hosting
 * AccountLoginActivity screen, while the previous arrow pops back one fragment. Views are found in
 * initView, wired in bindSlots and colored in updateTheme, all once per inflated tree.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;

public class FragIOTBindSuccess extends FragIOTAccountLoginBase {
    private View rootView = null;
    private RelativeLayout headerLayout;
    private Button backButton;
    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView descriptionView;
    private TextView skillLinkView;
    private Button enableButton;
    private Button doneButton;

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView skips inflation and setup on later calls. initView must run before
        // bindSlots and initUtils because both read the fields it fills.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_iot_add_success_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void bindSlots() {
        skillLinkView.setOnClickListener(this::onSkillHelpClicked);
        doneButton.setOnClickListener(this::onDoneClicked);
        enableButton.setOnClickListener(this::onEnableClicked);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("BIND DEVICE"));
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        contentLayout = rootView.findViewById(com.galsaza.triangle.R.id.content);
        enableButton = (Button)rootView.findViewById(R.id.btn_enable);
        doneButton = (Button)rootView.findViewById(R.id.btn_done);
        descriptionView = (TextView)rootView.findViewById(R.id.txt_label1);
        skillLinkView = (TextView)rootView.findViewById(R.id.txt_skill);

        // The description is two localized strings joined directly, with no separator added in
        // code.
        descriptionView.setText(ThemeUtils.getLocalizedText("iot_Use_voice_to_control_the_light__click____Enable___to_start_the_skill__n_n") + ThemeUtils.getLocalizedText("iot_Before_enabling__please_click_on___How_to_enable_skill___"));
        enableButton.setText(ThemeUtils.getLocalizedText("iot_Enable"));
        doneButton.setText(ThemeUtils.getLocalizedText("iot_Done"));
        skillLinkView.setText(ThemeUtils.getLocalizedText("iot_How_to_enable_skill"));
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // Going back here pops one fragment, whereas the bind step closes the whole screen.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void onSkillHelpClicked(View view) {
        ((AccountLoginActivity)getActivity()).showFragmentByName("iot instruction helper", true);
    }

    private void onDoneClicked(View view) {
        ((AccountLoginActivity)getActivity()).closeScreen();
    }

    private void onEnableClicked(View view) {
        if (FeatureFlags.autoEnableAlexaSkill) {
            ((AccountLoginActivity) getActivity()).showFragment(new FragConnectToAlexa(), true);
        } else {
            // The first openAmazonApp call, with false, serves as the test. Only when it returns
            // true is the method called again with true; a false result opens the Alexa store page
            // instead.
            if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                AlexaDeviceUi.openAmazonApp(getActivity(), true);
            } else {
                AlexaDeviceUi.openAlexaStorePage(getActivity());
            }
        }
    }

    private void applyButtonStyles() {
        // 第一个按钮
        int disabledColorOrigin = ThemeColors.accentSecondary;

        int disabledColorNew = ThemeColors.greenMuted;

        // Same pressed-state tint as the bind button, from accentSecondary to greenMuted.
        // enableButton keeps its layout background if the tinted drawable is null.
        Drawable backgroundDrawable = ThemeUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(disabledColorOrigin, disabledColorNew);
        Drawable tintDrawable = ThemeUtils.tintDrawable(backgroundDrawable, colorStateList);
        if (enableButton != null) {
            if (tintDrawable != null) {
                enableButton.setBackground(tintDrawable);
            }
        }

        // 第二个按钮
        GradientDrawable cancelDrawable = new GradientDrawable();
        // The done button gets a transparent rounded rectangle with only an outline. Stroke width
        // comes from width_1 and corner radius from width_6, each truncated to whole pixels by the
        // int cast.
        cancelDrawable.setShape(GradientDrawable.RECTANGLE);
        // setStroke with a ColorStateList exists only from API 21, so older versions get a single
        // primaryColor stroke with no pressed change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelDrawable.setStroke((int)WAApplication.sResources.getDimension(R.dimen.width_1), ThemeUtils.createPressedColorList(disabledColorOrigin, disabledColorNew));

        } else {
            cancelDrawable.setStroke((int)WAApplication.sResources.getDimension(R.dimen.width_1), ThemeColors.primaryColor);
        }
        cancelDrawable.setCornerRadius((int)WAApplication.sResources.getDimension(R.dimen.width_6));
        cancelDrawable.setColor(Color.TRANSPARENT);
        if (doneButton != null) {
            doneButton.setBackground(cancelDrawable);
            doneButton.setTextColor(ThemeColors.primaryColor);
        }
    }

    private void applyViewColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }

        if (skillLinkView != null) {
            skillLinkView.setTextColor(ThemeColors.grayTitle);
        }

        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        // The back icon is tinted whiteTitle normally and grayLabel when pressed. It is set only
        // when the tinted result and backButton are both non-null.
        Drawable originDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable renderedDrawable = ThemeUtils.mutateDrawable(originDrawable);
        int normalColor = ThemeColors.whiteTitle;
        int pressedColor = ThemeColors.grayLabel;
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(normalColor, pressedColor);
        Drawable tintDrawable = ThemeUtils.tintDrawable(renderedDrawable, colorStateList);
        if (tintDrawable != null) {
            if (backButton != null) {
                backButton.setBackground(tintDrawable);
            }
        }

        applyButtonStyles();

        // Used without a null check, so it relies on initView having found the view.
        descriptionView.setTextColor(ThemeColors.blackText);
    }

    /**
     * applyViewColors runs after applyHeaderStyle, so where both set the same property on the same
     * view, the values from applyViewColors are the ones left.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyViewColors();
    }
}
