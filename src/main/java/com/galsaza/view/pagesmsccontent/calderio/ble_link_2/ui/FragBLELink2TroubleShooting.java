/*
 * Shows numbered troubleshooting steps with a continue button that switches the hosting activity
 * to its direct device-selection step. initView looks up five text views, four step-number views
 * and the button. initUtils then fills in texts, text colors, the button background and the number
 * backgrounds through refreshAll, and each part skips any view that was not found. The previous
 * action pops this fragment off the navigator's stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import shape.GradientBuilder;

public class FragBLELink2TroubleShooting extends FragBLELink2Base {

    TextView tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5;
    View vNum1, vNum2, vNum3, vNum4;
    Button btnContinue;

    /**
     * The four parts set separate properties, so their order does not matter. btnContinue gets its
     * text, text color and background from three different parts.
     */
    private void refreshAll() {
        setStepTexts();
        applyTextColors();
        applyContinueButtonTheme();
        applyStepBackgrounds();
    }

    private void applyStepBackgrounds() {
        // The dimension is truncated to whole pixels when passed to the builder. The last
        // argument, 255 * 100 / 100, evaluates to 255.
        float width_2 = WAApplication.sResources.getDimension(R.dimen.width_2);
        GradientDrawable bg = new GradientBuilder().build((int) width_2, ThemeColors.whiteBg,
                (int) width_2, true, ThemeColors.whiteBg, 255  * 100 / 100);
        // If the builder returns no drawable, the number views keep their layout backgrounds.
        if (bg == null) {
            return;
        }
        // One drawable instance is shared by all four number views, so any later change to its
        // state shows on every one of them.
        if (vNum1 != null) {
            vNum1.setBackground(bg);
        }
        if (vNum2 != null) {
            vNum2.setBackground(bg);
        }
        if (vNum3 != null) {
            vNum3.setBackground(bg);
        }
        if (vNum4 != null) {
            vNum4.setBackground(bg);
        }
    }

    private void setStepTexts() {
        if (tvInfo1 != null) {
            tvInfo1.setText(ThemeUtils.getLocalizedText("newble_012"));
        }
        if (tvInfo2 != null) {
            // The text keys do not follow view order: the info views after the first take 014 to
            // 017, while the button takes 013.
            tvInfo2.setText(ThemeUtils.getLocalizedText("newble_014"));
        }
        if (tvInfo3 != null) {
            tvInfo3.setText(ThemeUtils.getLocalizedText("newble_015"));
        }
        if (tvInfo4 != null) {
            tvInfo4.setText(ThemeUtils.getLocalizedText("newble_016"));
        }
        if (tvInfo5 != null) {
            tvInfo5.setText(ThemeUtils.getLocalizedText("newble_017"));
        }
        if (btnContinue != null) {
            btnContinue.setText(ThemeUtils.getLocalizedText("newble_013"));
        }
    }

    private void applyTextColors() {
        if (tvInfo1 != null) {
            // Only the first line is white. The step lines below it use the gray hint color.
            tvInfo1.setTextColor(ThemeColors.whiteBg);
        }
        if (tvInfo2 != null) {
            tvInfo2.setTextColor(ThemeColors.grayHint);
        }
        if (tvInfo3 != null) {
            tvInfo3.setTextColor(ThemeColors.grayHint);
        }
        if (tvInfo4 != null) {
            tvInfo4.setTextColor(ThemeColors.grayHint);
        }
        if (tvInfo5 != null) {
            tvInfo5.setTextColor(ThemeColors.grayHint);
        }
        if (btnContinue != null) {
            // The button's text color is set here, not together with its background as on the
            // other setup screens.
            btnContinue.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void applyContinueButtonTheme() {
        ColorStateList buttonBg = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (buttonBg != null) {
            drawable = ThemeUtils.tintDrawable(drawable, buttonBg);
        }
        // The background is applied only when both the drawable and the button exist. The bounds
        // use the drawable's minimum size.
        if (drawable != null && btnContinue != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnContinue.setBackground(drawable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_trouble_shooting, null);

        initView();

        bindSlots();

        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        tvInfo3 = rootView.findViewById(R.id.tv_info3);
        tvInfo4 = rootView.findViewById(R.id.tv_info4);
        tvInfo5 = rootView.findViewById(R.id.tv_info5);

        vNum1 = rootView.findViewById(R.id.v_num1);
        vNum2 = rootView.findViewById(R.id.v_num2);
        vNum3 = rootView.findViewById(R.id.v_num3);
        vNum4 = rootView.findViewById(R.id.v_num4);

        btnContinue = rootView.findViewById(R.id.btn_continue);

        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        // Continue changes the activity's step directly instead of pushing a fragment. The cast
        // requires the host to be a LinkDeviceAddActivity.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        refreshAll();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // Skips the pop when the fragment is already detached.
        if (getActivity() != null) {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }
}
