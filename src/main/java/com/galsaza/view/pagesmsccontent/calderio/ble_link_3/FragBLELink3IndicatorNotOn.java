/*
 * Setup step shown when the indicator light is not on, telling the user to hold the device's Wi-Fi
 * button until the light blinks. onCreateView runs initView, bindSlots, initUtils, the base step
 * navigation and onBleScanReady in that order; initView hides the confirmation checkbox, which
 * makes bindSlots enable Next at once. initUtils chooses the device picture from, in order, a GIF
 * drawable resource, the product's image frames, a skin drawable, or a built-in frame animation.
 * Next goes to direct-link device selection for products set up that way and otherwise to a BLE
 * search with scan restart set, while back depends on a flag, returnToRoot and known devices.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.skin.font.FontManager;
import com.skin.font.FontConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageAnimator;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.outdoor.OutdoorManager;
import app.lang.ThemeUtils;
import ui.wps.WpsTipsAnimation;

public class FragBLELink3IndicatorNotOn extends FragBLELink3Base {
    // ivicon
    ImageView icon;
    /**
     * Set only when the built-in frame animation is chosen in showDeviceImage, so onClickPrev can
     * stop it and drop the reference.
     */
    private AnimationDrawable loadingAnimation;

    // tvlabel
    TextView label;
    CheckBox checkBox;

    // btnnext
    Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is assigned first so it is already set while the base onCreate runs.
        tag = "FragBLELink3IndicatorNotOn";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // Stops the built-in animation before leaving, clears the field and requests a garbage
        // collection; it is skipped when another picture source was used.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
            System.gc();
        }

        // With this flag on, back finishes the activity when devices are known and otherwise jumps
        // to the search step, ignoring returnToRoot.
        if (FeatureFlags.notOnBackToSearchOnPrev) {
            if (UpnpDeviceManager.getInstance().hasDevices()) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            if (getActivity() == null) {
                return;
            }
            // returnToRoot is true by default and set true by the indicator screen, so back
            // normally just pops this fragment; only when false does the code choose between
            // finishing and the search step, checking OutdoorManager's device list in debug mode
            // and the device manager otherwise.
            if (returnToRoot) {
                FragmentNavigator.popTopFragment(getActivity());
            } else {
                if ((!WAApplication.isDebugMode && UpnpDeviceManager.getInstance().hasDevices()) || (WAApplication.isDebugMode && OutdoorManager.getInstance().getDevices().size() > 0)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        }
    }

    /**
     * Used by Next for every product that is not set up by direct link.
     */
    private void goToSearchBle() {
        FragBLELink3SearchBLE curf = new FragBLELink3SearchBLE();
        curf.setScanRestart(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(curf, true);
    }

    // 按钮回调
    private void onNextClicked(View v) {
        // Direct-link handling needs the feature flag, a non-null productInfo and a setupMode
        // equal to "directlink"; TextUtils.equals treats a null setupMode as no match. If the
        // activity is not a LinkDeviceAddActivity the tap does nothing.
        if (FeatureFlags.supportDirectLink && productInfo != null && TextUtils.equals(productInfo.setupMode, "directlink")) {
            if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        } else {
            goToSearchBle();
        }
    }

    // check变化回调
    private void onCheckChanged(CompoundButton v, boolean isCheck) {
        // Next is enabled exactly while the box is checked; this listener is attached only when
        // the box is visible.
        nextButton.setEnabled(isCheck);
    }

    private void showDeviceImage() {
        final String WPS_START_GIF = "setup_icon_device_poweron_gif";

        // getIdentifier returns 0 when the app has no drawable of this name, which sends the code
        // on to the product images.
        int gifIconRes = WAApplication.sInstance.getResources().getIdentifier(WPS_START_GIF, "drawable", WAApplication.sInstance.getPackageName());
        if (gifIconRes != 0) {
            // The static icon is hidden and the GIF view shown in its place; if the layout has no
            // GIF view, no picture is shown at all.
            icon.setVisibility(View.GONE);

            GifView gif = (GifView) rootView.findViewById(R.id.gif);
            if (gif != null) {
                gif.setVisibility(View.VISIBLE);
                gif.setMovieResource(gifIconRes);
            }
        } else if (productInfo != null && productInfo.productWpsImages != null && productInfo.productWpsImages.size() > 0) {
            // Animates the product's image frames on the icon; the detach listener stops the
            // animator when the icon leaves the window, so it does not keep running after the
            // screen is gone.
            final ImageAnimator animator = new ImageAnimator();
            animator.setFrames(icon, productInfo.productWpsImages);
            animator.start(true, 500);
            icon.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.stop();
                }
            });
        } else {
            if (ThemeUtils.hasDrawable("setup_icon_device_indicator_not")) {
                Drawable d = ThemeUtils.getSkinDrawable("setup_icon_device_indicator_not");
                if (d != null) {
                    icon.setImageDrawable(d);
                }
            } else {
                // 使用默认指示灯动画
                loadingAnimation = WpsTipsAnimation.buildWpsAnimation();
                // The animation is used only if it was built with at least one frame; otherwise
                // the icon keeps its layout image.
                if (loadingAnimation != null && loadingAnimation.getNumberOfFrames() > 0) {
                    icon.setImageDrawable(loadingAnimation);
                    loadingAnimation.start();
                }
            }
        }
    }

    /**
     * 应用动态颜色（渐变/点击态等）
     */
    private void applyColors() {
        // 标签文本
        if (label != null) {
            label.setTextColor(ThemeColors.whiteBg);
        }

        showDeviceImage();

        // 按钮背景
        Drawable gradient = ThemeUtils.getLayeredDrawable(
                "btn_background", ThemeColors.accentSecondary,
                "btn_background", ThemeColors.greenMuted);

        // The gradient background needs useButtonBackground, but the text color is set whenever
        // the gradient and the button both exist.
        if (gradient != null && nextButton != null) {
            if (FeatureFlags.useButtonBackground) {
                nextButton.setBackground(gradient);
            }
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }

        // CheckBox tint
        if (checkBox != null) {
            // Both arguments are the same accent color, so the checkbox tint does not change
            // between states.
            int primaryAccent = ThemeColors.primaryAccent;
            ColorStateList csl = ThemeUtils.createPressedColorList(primaryAccent, primaryAccent);
            checkBox.setButtonTintList(csl);
        }
    }

    @Override
    public void onBleScanReady() {
        // Unlike the indicator screen, skin typefaces and text types are alternatives here:
        // exactly one of them is applied, chosen by useSkinFont.
        if (FeatureFlags.useSkinFont) {
            FontManager.getInstance().applyTypeface(label, FontConfig.getInstance().getTitleTypeface());
            FontManager.getInstance().applyTypeface(nextButton, FontConfig.getInstance().getButtonTypeface());
        } else {
            LPFontUtils.getInstance().applyTextType(label, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        nextButton.setOnClickListener((v) -> {
            onNextClicked(v);
        });

        // initView has already hidden the checkbox, so the else branch runs and Next starts
        // enabled; if the layout has no checkbox, Next keeps its layout state.
        if (checkBox != null) {
            if (checkBox.getVisibility() == View.VISIBLE) {
                nextButton.setEnabled(false);
                checkBox.setOnCheckedChangeListener((v, b) -> {
                    onCheckChanged(v, b);
                });
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    /**
     * Defaults to true, so a screen opened without setReturnToRoot pops back on the back action.
     */
    private boolean returnToRoot = true;

    public void setReturnToRoot(boolean returnToRoot) {
        this.returnToRoot = returnToRoot;
    }

    /**
     * 初始化资源
     */
    @Override
    public void initUtils() {
        super.initUtils();

        applyThemeToStep(rootView);
        applyColors();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        super.initView();
        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        label = (TextView) rootView.findViewById(R.id.tv_label);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);

        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        String wpsText = ThemeUtils.getLocalizedText("newadddevice_Hold_the_Wi_Fi_button_on_your_device_until_the_indicator_starts_blinking_");
        // With this flag the English sentence itself is used as the localization key, passed
        // through String.format with no arguments.
        if (FeatureFlags.customIndicatorText) {
            wpsText = String.format(ThemeUtils.getLocalizedText("Hold the Wi-Fi button on your device until the indicator starts blinking."));
        }

        // Direct-link products show their own wpsText, localized when a string with that key
        // exists and shown as is otherwise.
        if (FeatureFlags.supportDirectLink && productInfo != null && TextUtils.equals(productInfo.setupMode, "directlink")) {
            if (ThemeUtils.hasString(productInfo.wpsText)) {
                label.setText(ThemeUtils.getLocalizedText(productInfo.wpsText));
            } else {
                label.setText(productInfo.wpsText);
            }
        } else
            label.setText(wpsText);

        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        // With this flag styleNextButton is applied to the root view; without it the header's next
        // view is hidden.
        if (FeatureFlags.styledNextButton) {
            styleNextButton(rootView, true);
        } else {
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is inflated each call; initUtils runs after bindSlots, so the picture and
        // colors are applied once Next's enabled state is already set.
        rootView = inflater.inflate(R.layout.frag_blelink3_indicator_not_on, null);

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);

        onBleScanReady();

        return rootView;
    }
}
