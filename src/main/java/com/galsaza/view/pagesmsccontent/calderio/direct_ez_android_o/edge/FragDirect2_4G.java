/*
 * Shows the add-device step that asks the user to make sure the phone is on 2.4G Wi-Fi, with a
 * Next button and an optional Prev control. onCreateView inflates the layout once and keeps it,
 * then runs initView, bindSlots and initUtils in that order. initView finds the widgets and fills
 * them with localized text and images, bindSlots wires Next, and initUtils applies theme colors.
 * Next and Prev either hand off to a listener held in this fragment or move the
 * LinkDeviceAddActivity flow on by themselves.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.edge;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import app.lang.ThemeUtils;

public class FragDirect2_4G extends FragDirectLinkBase {
    private View rootView = null;
    private Button nextButton = null;

    ImageView routerImage;
    TextView hintText;
    TextView helpText;
    /**
     * Optional handlers for Next and Prev; when set, they replace the default step change.
     */
    private View.OnClickListener nextClickListener;
    private View.OnClickListener prevClickListener;

    /**
     * Taken from the application instance when the field is initialized, so it can be used before
     * the fragment is attached.
     */
    Resources resources = WAApplication.sInstance.getResources();

    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast below needs the host to be LinkDeviceAddActivity, so any other host
                // ignores the tap.
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    if (nextClickListener != null) {
                        nextClickListener.onClick(nextButton);
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                    }
                }
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // Must run before bindSlots and updateTheme, which use nextButton and hintText.
        nextButton = (Button) rootView.findViewById(R.id.vnext);
        hintText = (TextView) rootView.findViewById(R.id.vtxt1);
        helpText = (TextView) rootView.findViewById(R.id.vtxt2);
        routerImage = (ImageView) rootView.findViewById(R.id.vimg);

        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        hintText.setText(ThemeUtils.getLocalizedText("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
        helpText.setText(ThemeUtils.getLocalizedText("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));
        // The image may be missing from the theme; in that case the view keeps its layout
        // background.
        Drawable image2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_001");
        if (image2 != null) {
            routerImage.setBackgroundDrawable(image2);
        }

        String headerText = ThemeUtils.getLocalizedText("adddevice_Add_Device").toUpperCase();
        setHeaderTitle(rootView, headerText);
        showNextViewInVisible(rootView, false);
        // The Prev control's visibility flag is false in direct mode or when a prev listener is
        // set, and true otherwise.
        if (LinkDeviceAddActivity.directMode || prevClickListener != null)
            showPrevViewInVisible(rootView, false);
        else
            showPrevViewInVisible(rootView, true);

        showHeaderTitleView(rootView, true);
        bindSlots4StepPrevNext(rootView);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (prevClickListener != null) {
            // The listener gets the Prev view from the layout so it sees the same source a real
            // tap would.
            prevClickListener.onClick(rootView.findViewById(R.id.veasy_link_prev));
        } else {
            // Without a listener, Prev closes the whole activity, but only outside direct mode; in
            // direct mode it does nothing beyond the base call.
            if (!LinkDeviceAddActivity.directMode) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so later calls reuse the inflated tree, but initView
        // and bindSlots still run each time and set text and listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_2_4g, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    public void updateTheme() {

        applyThemeToStep(rootView);

        // The shared button drawable is mutated before tinting so the pressed/normal tint stays on
        // this copy.
        Drawable buttonDrawable = resources.getDrawable(R.drawable.btn_background);
        Drawable drawable = ThemeUtils.mutateDrawable(buttonDrawable);
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (colorList != null) {
            drawable = ThemeUtils.tintDrawable(drawable, colorList);
        }
        // The background is set only if the raw drawable loaded and the button exists.
        if (buttonDrawable != null && nextButton != null) {
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }

        if (hintText != null) {
            hintText.setTextColor(ThemeColors.whiteBg);
        }

    }
}
