/*
 * Shows the first choice in the add-device flow: one button for the brand's own speakers and one
 * for other compatible speakers. Each button records the choice on the hosting
 * LinkDeviceAddActivity before moving on. onCreateView inflates the layout once; initView then
 * finds the views and sets localized text, bindSlots attaches the shared click listener, and
 * updateTheme sizes the button text and tints one button. The host must be a
 * LinkDeviceAddActivity, because every navigation call casts getActivity() to it.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

public class FragCaldeRioSpeakerCompatible extends FragCaldeRioBackBase {

    /**
     * Inflated only on the first onCreateView and kept afterwards, so a recreated view reuses the
     * same tree and initView finds the same buttons again.
     */
    private View rootView = null;

    private Button muzoButton = null;
    private Button otherButton = null;

    private TextView labelView;

    // 页面控件响应
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so it tells them apart by reference. The
            // compatible-speaker flag is always set before any step or fragment is shown.
            if (v == muzoButton) {
                ((LinkDeviceAddActivity) getActivity()).setOtherCompatibleSpeaker(false);

                // With FeatureFlags.show2p4gStep on, LINK_2P4G is shown next; otherwise the flow
                // goes straight to LINK_INPUT_PWD.
                if (FeatureFlags.show2p4gStep) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                }
            } else if (v == otherButton) {
                ((LinkDeviceAddActivity) getActivity()).setOtherCompatibleSpeaker(true);
                FragCaldeRioSelectCompatible f = new FragCaldeRioSelectCompatible();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        }
    };

    public void bindSlots() {
        muzoButton.setOnClickListener(clickListener);
        otherButton.setOnClickListener(clickListener);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        muzoButton = (Button) rootView.findViewById(R.id.btn_muzo);
        otherButton = (Button) rootView.findViewById(R.id.btn_other);
        labelView = (TextView)rootView.findViewById(R.id.tv_label1);
        otherButton.setText(ThemeUtils.getLocalizedText("adddevice_Add_other_MUZO_compatible_speakers"));
        muzoButton.setText(ThemeUtils.getLocalizedText("adddevice_MUZO_Cobblestone"));
        labelView.setText(ThemeUtils.getLocalizedText("adddevice_Please_select_the_category_of_speakers_you_want_to_add"));
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Returns to the device search step only when the static fromDeviceSearch flag is set;
        // otherwise going back from this first choice closes the whole activity.
        if (LinkDeviceAddActivity.fromDeviceSearch) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_speaker_compatible, null);
        }

        // Order matters: bindSlots and updateTheme dereference the buttons that initView assigns.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void updateTheme() {
        applyThemeToStep(rootView);
        float density = WAApplication.sInstance.getResources().getDisplayMetrics().density;

        // Sizes are given in raw pixels computed from density, so they scale like dp and ignore
        // the user's font scale; for example, density 2.0 gives 36 px and 32 px.
        muzoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * density);
        otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * density);
        // Only otherButton gets the tinted background, built from accentSecondary and greenMuted
        // as a pressed-state color list.
        Drawable drawable3 = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        // 获取background的tint能力
        Drawable wrapDrawable = ThemeUtils.mutateDrawable(drawable3);
        // 设置颜色状态列表
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        // 应用tint
        if (colorStateList != null) {
            wrapDrawable = ThemeUtils.tintDrawable(wrapDrawable, colorStateList);
        }
        // 背景设置tint之后
        if (wrapDrawable != null && otherButton != null) {
            otherButton.setBackground(wrapDrawable);
        }

    }
}
