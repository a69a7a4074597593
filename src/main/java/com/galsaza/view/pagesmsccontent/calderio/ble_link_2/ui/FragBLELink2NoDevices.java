/*
 * Shows the screen reached when a Bluetooth scan finds no device: a localized message and a retry
 * button that lead back to the setup-mode screen. onCreateView inflates the layout, then runs
 * initView, bindSlots and initUtils in that order, since each later step uses views the earlier
 * one looked up. Both the retry button and the base class's previous action open a new setup-mode
 * fragment through the hosting LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragBLELink2NoDevices extends FragBLELink2Base {

    ImageView ivIconBg, ivIcon;

    Button btnTry;

    TextView tvInfo1, tvInfo2, tvInfo3;

    /**
     * Opens a fresh setup-mode fragment each time. The cast requires the host activity to be a
     * LinkDeviceAddActivity, or it throws ClassCastException, and the fragment must still be
     * attached so getActivity is not null.
     */
    private void openSetupMode(){
        FragBLELink2SetupMode fragment = new FragBLELink2SetupMode();
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        rootView = inflater.inflate(R.layout.frag_blelink2_no_device, null);

        initView();

        // Must follow initView, because it attaches the click listener to btnTry, which initView
        // looks up.
        bindSlots();

        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        ivIconBg = rootView.findViewById(R.id.iv_icon_bg);
        ivIcon = rootView.findViewById(R.id.iv_icon);

        btnTry = rootView.findViewById(R.id.btn_try);

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        tvInfo3 = rootView.findViewById(R.id.tv_info3);

        btnTry.setText(ThemeUtils.getLocalizedText("newble_006"));
        tvInfo1.setText(ThemeUtils.getLocalizedText("newble_007"));
        tvInfo2.setText(ThemeUtils.getLocalizedText("newble_008"));
        tvInfo3.setText(ThemeUtils.getLocalizedText("newble_009"));
    }

    /**
     * Tints the button background with a color list that switches between two theme colors when
     * pressed. If no color list is produced, the untinted drawable is kept. Nothing is applied
     * when the drawable or the button is missing.
     */
    private void applyButtonTheme() {
        ColorStateList buttonBg = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (buttonBg != null) {
            drawable = ThemeUtils.tintDrawable(drawable, buttonBg);
        }
        if (drawable != null && btnTry != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnTry.setBackground(drawable);
            btnTry.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSetupMode();
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyButtonTheme();
    }

    @Override
    public void onClickPrev() {
        // Going back from this screen reopens setup mode instead of popping the fragment stack.
        super.onClickPrev();

        openSetupMode();
    }
}
