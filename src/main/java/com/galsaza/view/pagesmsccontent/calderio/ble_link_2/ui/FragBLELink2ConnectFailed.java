/*
 * Shows the screen after a BLE connection attempt fails, with a fixed title, the caller's error
 * text and three actions. Try again goes back to password entry for the same device, continue
 * jumps to the direct device selection step, and the third text line opens feedback. Callers must
 * set the device and error message before the view is created, because initView reads the message
 * and onClickPrev passes the device on.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragBLELink2ConnectFailed extends FragBLELink2Base {

    ImageView iconBgImage;
    ImageView iconImage;
    TextView tipText1;
    TextView tipText2;
    TextView tipText3;
    Button tryButton;
    Button continueButton;
    BleDeviceInfo bleDevice;
    /**
     * Starts empty, so the second info line is blank when setErrorMessage is never called.
     */
    private String errorMessage = "";

    /**
     * The device is passed unchanged to the password screen on retry, and may be null if this is
     * never called.
     */
    public void setBleDevice(BleDeviceInfo ble) {
        this.bleDevice = ble;
    }

    /**
     * Read only in initView, so a call made after the view is built does not change the shown
     * text.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        // Retry uses the same path as Back, so both return to password entry.
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPrev();
            }
        });

        // Continue skips password retry and opens the direct device selection step.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });


        // The third info line works as a link to the feedback screen.
        tipText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();

        // Colours are applied first, then each button gets its own tinted background.
        applyTextColors();
        applyTryButtonBackground();
        applyContinueButtonBackground();
    }


    private void applyTextColors() {
        if (tipText1 != null)
            tipText1.setTextColor(ThemeColors.whiteBg);
        if (tipText2 != null)
            tipText2.setTextColor(ThemeColors.whiteBg);
        if (tipText3 != null)
            tipText3.setTextColor(ThemeColors.primaryHighlight);
        if (tryButton != null)
            tryButton.setTextColor(ThemeColors.whiteDivider);
        if (continueButton != null)
            continueButton.setTextColor(ThemeColors.primaryHighlight);
    }

    private void applyTryButtonBackground() {
        // The tint is applied only when the colour state list resolves; otherwise the wrapped
        // drawable is used untinted.
        ColorStateList colorStateList = ThemeUtils.createColorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (null != colorStateList)
            drawable = ThemeUtils.tintDrawable(drawable, colorStateList);

        if (null != drawable && tryButton != null) {
            // Bounds are set to the drawable's minimum size before it becomes the button
            // background.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tryButton.setBackground(drawable);
        }
    }
    private void applyContinueButtonBackground() {
        ColorStateList colorStateList = ThemeUtils.createColorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        // Uses the second button drawable with the same two-colour tint as the retry button.
        Drawable drawableContinue = ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background2));
        if (null != colorStateList)
            drawableContinue = ThemeUtils.tintDrawable(drawableContinue, colorStateList);

        if (null != drawableContinue && continueButton != null) {
            drawableContinue.setBounds(0, 0, drawableContinue.getMinimumWidth(), drawableContinue.getMinimumHeight());
            continueButton.setBackground(drawableContinue);
        }
    }

    @Override
    public void initView() {
        super.initView();

        iconBgImage = rootView.findViewById(R.id.iv_icon_bg);
        iconImage = rootView.findViewById(R.id.iv_icon);
        tipText1 = rootView.findViewById(R.id.tv_info1);
        tipText2 = rootView.findViewById(R.id.tv_info2);
        tipText3 = rootView.findViewById(R.id.tv_info3);
        tryButton = rootView.findViewById(R.id.btn_try);
        continueButton = rootView.findViewById(R.id.btn_continue);

        // The title and button labels come from localized keys, while the second line shows the
        // caller's raw error text.
        tipText1.setText(ThemeUtils.getLocalizedText("newble_032"));
        tipText2.setText(errorMessage);
        tipText3.setText(ThemeUtils.getLocalizedText("newble_033"));
        tryButton.setText(ThemeUtils.getLocalizedText("newble_006"));
        continueButton.setText(ThemeUtils.getLocalizedText("newble_013"));

    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null)
            return;
        // A fresh password fragment gets the same device and is marked as coming from link search
        // before it is shown.
        FragBLELink2InputPassword fragment = new FragBLELink2InputPassword();
        fragment.setDevice(bleDevice);
        fragment.setFromLinkSearch(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This screen inflates on every view creation and does not wire the shared step prev/next
        // controls, so navigation happens only through its own buttons.
        rootView = inflater.inflate(R.layout.frag_blelink2_connect_failed, null);
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

}
