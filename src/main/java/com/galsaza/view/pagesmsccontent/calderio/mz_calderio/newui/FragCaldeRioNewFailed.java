/*
 * Shows the Wi-Fi setup timeout screen with troubleshooting tips and offers the next move. Next
 * switches LinkDeviceAddActivity to direct-connect device selection, Try Again switches to the WPS
 * step, and Cancel goes back one step. onCreateView inflates the layout once and then calls
 * initView, bindSlots and initUtils in that order; bindSlots and the theming rely on the views
 * that initView finds. Texts come from ThemeUtils localized strings, and colours come from
 * ThemeColors.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioNewFailed extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView failedTitle = null;
    private TextView connectButton = null;
    private TextView retryButton = null;
    private TextView cancelButton = null;

    /**
     * Recolours the tip views, tints the failure image, and gives the connect and retry buttons a
     * pressed-state background. Each tip view is looked up and null-checked, so a layout that
     * lacks some of these ids is still themed.
     */
    private void updateTheme() {

        applyThemeToStep(rootView);

        TextView tip1 = (TextView) rootView.findViewById(R.id.tip1);

        if(tip1!=null)
            tip1.setTextColor(ThemeColors.whiteBg);

        TextView tiptvv1 = (TextView) rootView.findViewById(R.id.tiptvv1);
        TextView tiptvv2 = (TextView) rootView.findViewById(R.id.tiptvv2);
        TextView tiptvv3 = (TextView) rootView.findViewById(R.id.tiptvv3);
        TextView tiptvv4 = (TextView) rootView.findViewById(R.id.tiptvv4);
        TextView tiptvv5 = (TextView) rootView.findViewById(R.id.tiptvv5);

        // The numbered tip texts are set here, together with their colour, rather than in
        // initView.
        if(tiptvv1!=null){
            tiptvv1.setTextColor(ThemeColors.grayHint);
            tiptvv1.setText(ThemeUtils.getLocalizedText("adddevice_1_Please_make_sure_the_correct_password_is_entered"));
        }

        if(tiptvv2!=null){
            tiptvv2.setText(ThemeUtils.getLocalizedText("adddevice_2_Please_make_sure_the_device_is_powered_up_completely"));
            tiptvv2.setTextColor(ThemeColors.grayHint);
        }

        if(tiptvv3!=null){
            tiptvv3.setText(ThemeUtils.getLocalizedText("adddevice_3_Please_make_sure_the_device_is_close_to_router"));
            tiptvv3.setTextColor(ThemeColors.grayHint);
        }

        if(tiptvv4!=null){
            tiptvv4.setText(ThemeUtils.getLocalizedText("adddevice_4_Please_use_the_alternate_way_to_setup_Wi_Fi"));
            tiptvv4.setTextColor(ThemeColors.grayHint);
        }

        if(tiptvv5!=null) {
            tiptvv5.setTextColor(ThemeColors.grayHint);
            tiptvv5.setText(ThemeUtils.getLocalizedText("adddevice_If_failed_again_please_try_direct_connection_mode_"));
        }

        // These tip views are only recoloured; their text comes from the layout.
        TextView tiptv1 = (TextView) rootView.findViewById(R.id.tiptv1);
        TextView tiptv2 = (TextView) rootView.findViewById(R.id.tiptv2);
        TextView tiptv3 = (TextView) rootView.findViewById(R.id.tiptv3);
        TextView tiptv4 = (TextView) rootView.findViewById(R.id.tiptv4);
        TextView tiptv5 = (TextView) rootView.findViewById(R.id.tiptv5);

        if(tiptv1!=null)
            tiptv1.setTextColor(ThemeColors.grayHint);

        if(tiptv2!=null)
            tiptv2.setTextColor(ThemeColors.grayHint);

        if(tiptv3!=null)
            tiptv3.setTextColor(ThemeColors.grayHint);

        if(tiptv4!=null)
            tiptv4.setTextColor(ThemeColors.grayHint);

        if(tiptv5!=null)
            tiptv5.setTextColor(ThemeColors.grayHint);

        if (failedTitle != null) failedTitle.setTextColor(ThemeColors.whiteBg);

        // The connect background is btn_background passed through mutateDrawable and then tinted
        // with a pressed-state colour list built from accentSecondary and greenMuted. The tint is
        // applied only when the list was created.
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable bg = ThemeUtils.mutateDrawable(d);
        ColorStateList states = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,ThemeColors.greenMuted);
        if (states != null) bg = ThemeUtils.tintDrawable(bg, states);

        // The connect background and white text are applied only when the base drawable loaded and
        // the button exists.
        if (d != null)
            if (connectButton != null) {
                connectButton.setBackground(bg);
                connectButton.setTextColor(ThemeColors.whiteBg);
            }

        if (cancelButton != null) cancelButton.setTextColor(ThemeColors.primaryHighlight);

        ImageView image_failed = (ImageView) rootView.findViewById(R.id.img_failed);
        // The failure image is tinted with primaryHighlight and set only when both the drawable
        // and the image view exist.
        Drawable failDraw = WAApplication.sInstance.getResources().getDrawable(R.drawable.deviceaddflow_addfail_001_an_2);
        failDraw = ThemeUtils.applyAlpha(WAApplication.sInstance, failDraw, ThemeColors.primaryHighlight);

        if (failDraw != null && image_failed != null)
            image_failed.setImageDrawable(failDraw);

        // The retry button gets its own freshly loaded drawable, built the same way, so its
        // background is a separate object from the connect button's.
        bg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        bg = ThemeUtils.mutateDrawable(bg);
        states = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        bg = ThemeUtils.tintDrawable(bg, states);

        if (retryButton != null && bg != null) {
            retryButton.setBackground(bg);
            retryButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Needs initView to have run: connectButton and retryButton are used without null checks,
     * while the cancel button is optional.
     */
    public void bindSlots() {
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sets the activity-wide static flag before switching steps, so it is already true
                // when the direct-select step starts.
                LinkDeviceAddActivity.isDirectConnect = true;
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        // Try Again returns to the WPS step; initView hides this button, but it is still bound
        // here.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
        });

        if(cancelButton!=null)
          cancelButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Cancel goes back one step through the base class.
                  navigateBackStep();
              }
          });
    }

    /**
     * Only applies theming; there is no delayed task here, unlike the success screen.
     */
    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up the views and sets the localized texts, leaving only the connect (Next) button
     * visible. The base class's prev/next step controls are hidden, and the header title is shown.
     */
    public void initView() {
        TextView tip1 = (TextView) rootView.findViewById(R.id.tip1);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_all);
        failedTitle = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        connectButton = (TextView) rootView.findViewById(R.id.vtxt_connect);
        retryButton = (TextView) rootView.findViewById(R.id.vtxt_retry);
        this.setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Retry"));
        this.setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        this.setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());
        // Retry stays hidden, so Next is the only forward action offered on this screen.
        retryButton.setVisibility(View.GONE);
        connectButton.setVisibility(View.VISIBLE);
        if (failedTitle != null) failedTitle.setText(ThemeUtils.getLocalizedText("adddevice_UH_OH_"));
        retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
        connectButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        if (cancelButton != null) cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        tip1.setText(ThemeUtils.getLocalizedText("adddevice_Tap_Next_to_try_an_alternate_way_of_connecting_"));
        showPrevViewGone(rootView, false);
        showNextViewGone(rootView, false);
        showHeaderTitleView(rootView, true);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused, so initView, bindSlots and initUtils rebind the
        // same views each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_failed_new, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }
}
