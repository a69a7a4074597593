/*
 * A failure step of the direct-link flow that shows a tinted failure image, the localized failure
 * title, two hints and a single retry button. Back and next are overridden to do nothing and their
 * header controls are hidden, so retry is the only way forward. Retry sets
 * LinkDeviceAddActivity.retryDirectLink and asks the hosting LinkDeviceAddActivity to show the
 * device-selection step again.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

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

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

public class FragDirectEZ3ConnectFailed extends FragDirectLinkBase {
    ImageView failedImage;
    private TextView titleLabel;
    View numberView1;
    View numberView2;
    TextView info1Text;
    TextView info2Text;
    Button retryButton;
    private View rootView = null;

    @Override
    public void onClickPrev() {
        // Disable back in this step
    }

    @Override
    public void onClickNext() {
    }

    /**
     * Looks up the named failure drawable and passes it through applyAlpha with primaryAccent. If
     * the result or the image view is null, the image from the layout stays as it is.
     */
    private void loadFailImage() {
        Drawable drawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_addfail_001_an_2");
        Drawable drawable2 = ThemeUtils.applyAlpha(
                WAApplication.sInstance, drawable, ThemeColors.primaryAccent);
        if (drawable2 == null || failedImage == null) {
            return;
        }
        failedImage.setImageDrawable(drawable2);
    }

    /**
     * Expects initView to have run first: the text views and retryButton are used here without
     * checks. The tinted drawable, by contrast, is applied only when tinting returns one.
     */
    private void updateTheme() {
        info1Text.setTextColor(ThemeColors.grayHint);
        info2Text.setTextColor(ThemeColors.grayHint);
        titleLabel.setTextColor(ThemeColors.whiteBg);
        retryButton.setTextColor(ThemeColors.whiteDivider);
        Drawable wifiDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        wifiDrawable = ThemeUtils.mutateDrawable(wifiDrawable);
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,
                ThemeColors.greenMuted);
        wifiDrawable = ThemeUtils.tintDrawable(wifiDrawable, colorStateList);
        if (wifiDrawable != null) {
            retryButton.setBackground(wifiDrawable);
        }

        loadFailImage();
        applyThemeToStep(rootView);
    }

    public void bindSlots() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the activity check, so it is recorded even when the
                // fragment is detached and no step change follows.
                LinkDeviceAddActivity.retryDirectLink = true;
                if (getActivity() == null) {
                    return;
                }
                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        titleLabel = (TextView) rootView.findViewById(R.id.tv_label1);
        numberView1 = rootView.findViewById(R.id.txt_num1);
        numberView2 = rootView.findViewById(R.id.txt_num2);
        info1Text = (TextView) rootView.findViewById(R.id.tv_info1);
        info2Text = (TextView) rootView.findViewById(R.id.tv_info2);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        // The title label gets titleCase of the localized text, while the header set in onCreateView
        // uses the upper-cased localized text.
        titleLabel.setText(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("adddevice_connection_failed")));
        info1Text.setText(ThemeUtils
                .getLocalizedText("adddevice_Please_check_if_the_Wi_Fi_password_you_entered_is_correct"));
        info2Text.setText(
                ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // The view is inflated once and reused. The header, texts, listener and theme are applied
        // again on every onCreateView call.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_directez3_connect_failed, null);
        }
        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView,
                ThemeUtils.getLocalizedText("adddevice_connection_failed").toUpperCase());

        // initView has to come first, because bindSlots and updateTheme use the views it assigns.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }
}
