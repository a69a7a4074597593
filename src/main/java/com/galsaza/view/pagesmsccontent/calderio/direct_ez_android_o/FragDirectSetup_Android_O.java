/*
 * Shows the steps for putting the device into its pairing mode: text labels plus a static or
 * animated WPS image built from the wpsImages frame list. The continue button acts as a back
 * button and pops this fragment. The view is inflated once, but initView, bindSlots and initUtils
 * run on every onCreateView. Which text appears depends on FeatureFlags.showWpsTips,
 * FeatureFlags.notificationsEnabled, FeatureFlags.hasSpeakerList and currentProduct.wpsText.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageAnimator;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.List;

public class FragDirectSetup_Android_O extends FragDirectLinkBase {
    private View rootView = null;
    TextView label1;
    TextView label2;
    LinearLayout tipLayout;
    private Resources resources;
    private Button continueButton = null;
    private ImageView wpsImage;
    private AnimationDrawable animation = null;
    private ImageAnimator wpsAnimator = null;
    private View.OnAttachStateChangeListener wpsAttachListener = null;
    View num1View;

    String hintText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflation is cached. The setup calls below run on every onCreateView, so the
        // text is re-chosen from the current flags and product, and listeners are set again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_setup_android_o
                    , null);
        }
        resources = WAApplication.sInstance.getResources();
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    public void initView() {


        label1 = (TextView) rootView.findViewById(R.id.txt_lable1);
        label2 = (TextView) rootView.findViewById(R.id.txt_lable2);
        tipLayout = (LinearLayout) rootView
                .findViewById(R.id.rl_tip2);
        wpsImage = (ImageView) rootView.findViewById(R.id.vimg_wps);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        num1View=rootView.findViewById(R.id.txt_num1);
        // The step number is hidden on this page.
        if(num1View!=null){
            num1View.setVisibility(View.GONE);
        }
        if (continueButton != null) {
            continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        }
        String titleStr = ThemeUtils.getLocalizedText("adddevice_setup");
        setHeaderTitle(rootView, titleStr);
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        loadWpsImages();
    }

    private boolean shouldShowResetTip() {
        return FeatureFlags.showWpsTips;
    }

    private void loadWpsImages() {
        playWpsAnimation();
    }

    /**
     * A null or empty frame list leaves the image as it is, and a single frame is shown as a
     * static image. With more frames, any earlier animator is stopped and its detach listener
     * removed first, because initView runs on each onCreateView.
     */
    private void playWpsAnimation() {
        List<Integer> images = wpsImages;
        if (images != null && images.size() > 0) {
            if (wpsImage == null) {
                return;
            }
            if (images.size() == 1) {
                wpsImage.setImageResource(images.get(0));
            } else {
                if (wpsAnimator != null) {
                    wpsAnimator.stop();
                    wpsImage.removeOnAttachStateChangeListener(wpsAttachListener);
                }
                // The listener captures this local, so a detach stops the animator it was made
                // with, even if wpsAnimator has since been replaced.
                final ImageAnimator animator = new ImageAnimator();
                wpsAnimator = animator;
                animator.setFrames(wpsImage, images);
                animator.start(true, 600);
                wpsAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        animator.stop();
                    }
                };
                wpsImage.addOnAttachStateChangeListener(wpsAttachListener);
            }
        }
    }

    public void initUtils() {
        applyThemeFonts();
        updateTheme();
    }

    private void applyThemeFonts() {
        if (!FeatureFlags.customFontEnabled) return;
        if (label1 != null) FontManager.getInstance().applyFont(label1, FontConfig.getInstance().getTextFont());
        if (label2 != null) FontManager.getInstance().applyFont(label2, FontConfig.getInstance().getTextFont());
        if (continueButton != null) FontManager.getInstance().applyFont(continueButton, FontConfig.getInstance().getButtonFont());
    }

    private void updateTheme() {
        rootView.setBackground(new ColorDrawable(app.settings.ThemeColors.darkBg));
        applyThemeToStep(rootView);
        TextView t1 = label1;
        if (t1 != null )
            t1.setTextColor(app.settings.ThemeColors.whiteBg);
        TextView t2 = label2;
        if (t2 != null )
            t2.setTextColor(app.settings.ThemeColors.whiteBg);
        Drawable mutableDrawableForRight = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        Drawable drawable = ThemeUtils.tintDrawable(mutableDrawableForRight,
                ThemeUtils.createPressedColorList(app.settings.ThemeColors.accentSecondary, ThemeColors.greenMuted));
        Button cb = continueButton;
        if (cb != null) {
            //noinspection deprecation
            cb.setTextColor(ThemeColors.whiteDivider);
            cb.setBackground(drawable);
        }

        // In tip mode tipLayout is not null-checked, so the layout must contain rl_tip2. Both
        // labels get the tip strings with the token matched by the regex replaced by
        // deviceNameHeader.
        if (shouldShowResetTip()) {
            tipLayout.setVisibility(View.VISIBLE);
            if (label2 != null) {
                String textStr = ThemeUtils.getLocalizedText("adddevice_2__If_you_forget_the_Zentalia_XXXX_password_please_restore_factory_settings_and_try_again_");
                textStr = textStr.replaceAll("(?i)Linkplay", deviceNameHeader);
                label2.setText(textStr);
            }
            if (label1 != null) {
                String textStr = ThemeUtils.getLocalizedText("adddevice_1__If_you_could_not_find_Zentalia_XXXX__please_press_the_WPS_button_on_your_device_as_show_below_to_");
                textStr = textStr.replaceAll("(?i)Linkplay", deviceNameHeader);
                label1.setText(textStr);
            }
        } else {
            tipLayout.setVisibility(View.GONE);
            if (label1 != null) {
                if (currentProduct != null && !TextUtils.isEmpty(currentProduct.wpsText)) {
                    // If wpsText names a known string resource it is localized; otherwise it is
                    // shown as literal text.
                    if(ThemeUtils.hasString(currentProduct.wpsText)){
                        label1.setText(ThemeUtils.getLocalizedText(currentProduct.wpsText));
                    }else{
                        label1.setText(currentProduct.wpsText);
                    }


                } else {
                    String textStr = ThemeUtils.getLocalizedText("newadddevice_Hold_the_Wi_Fi_button_on_your_device_until_the_indicator_starts_blinking_");
                    label1.setText(textStr);
                }
            }
        }

        // When both flags are set and the product has wpsText, label1 is reset to the localized
        // wpsText without the hasString check above. The method then returns, so the button keeps
        // the "Continue" text from initView. Otherwise it is relabelled with the BACK text.
        if (FeatureFlags.notificationsEnabled && FeatureFlags.hasSpeakerList) {
            if (currentProduct != null && !TextUtils.isEmpty(currentProduct.wpsText)) {
                if (label1 != null) {
                    label1.setText(ThemeUtils.getLocalizedText(currentProduct.wpsText));
                }
                return;
            }
        }
        if (cb != null) {
            cb.setText(ThemeUtils.getLocalizedText("adddevice_BACK"));
        }
    }

    public void bindSlots() {
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Continue goes back rather than forward, returning to the page that opened
                    // this one.
                    onClickPrev();

                }
            });
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();


    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Removes this page through FragmentNavigator, which shows the fragment beneath it.
        FragmentNavigator.popTopFragment(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and clears the frame animation when the view is torn down, if one is held.
        if (animation != null) {
            animation.stop();
            animation = null;
            System.gc();
        }

    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }
}
