/*
 * Builds the screen shown after an Alexa login succeeds: a localized "ready" title and prompt, the
 * device name, a Next button, optional skip and settings controls, and a graphic. onCreateView
 * inflates the layout only once and keeps it. On every call it runs initView to fill the texts and
 * choose the graphic, then bindSlots to attach click handlers, then initUtils to apply style and
 * colors, so the views must be looked up before the later two steps. The device data and the
 * ezlink flag must be passed through the setters before the view is created, because initView and
 * the click handlers read them. On resume, a delayed task makes the third image visible.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import alarm.AlarmContextStore;
import ui.ViewUtils;

public class FragAmazonAlexaLoginSuccess extends FragAmazonBase {
    private View rootView = null;
    private Resources resources = null;

    private TextView descriptionText;
    private ImageView bottomImage = null;
    private Button nextButton = null;
    private Button skipButton = null;

    private TextView deviceNameText = null;

    Animation sFadeInAnimation = null;
    Animation sFadeOutAnimation = null;
    Animation tFadeAnimation = null;

    private TextView titleText;
    private ImageView firstImage = null;
    private ImageView secondImage = null;
    private ImageView thirdImage = null;

    private ImageView settingsIcon = null;

    /**
     * Device data for the page. initView and startAnimation tolerate null, but the non-ezlink
     * branch of the Next handler and the settings icon handler dereference it.
     */
    DataInfo dataInfo = null;
    /**
     * Chooses the flow. When true, Next is shown through LinkDeviceAddActivity, and skip finishes
     * the activity and clears AlarmContextStore.
     */
    private boolean fromEzlink = false;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. Any message it receives only reveals the third image, and it does
     * nothing if that view has not been looked up yet.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (thirdImage == null)
                return;
            thirdImage.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Set when onCreateView inflates the layout and never cleared in this class. It therefore
     * stays true for every later initView run, where it gates the two bundled-GIF lookups.
     */
    private boolean viewJustCreated = false;

    private final int firstStep = 1;
    private final int secondStep = 2;

    /**
     * Restarts tFadeAnimation on the third image each time the animation it listens to ends, so
     * the fades chain one after another.
     */
    private Animation.AnimationListener thirdImageAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            thirdImage.startAnimation(tFadeAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Starts sFadeInAnimation on the second image when the animation it listens to ends.
     */
    private Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            secondImage.startAnimation(sFadeInAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Starts sFadeOutAnimation on the second image when the animation it listens to ends.
     */
    private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            secondImage.startAnimation(sFadeOutAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };


    /**
     * Used when no GIF is shown. It passes a null device to AlexaDeviceUi when dataInfo is missing
     * rather than dereferencing it.
     */
    private void startAnimation() {
        AlexaDeviceUi.showSuccessIconOnly(dataInfo == null ? null : dataInfo.deviceItem, firstImage, secondImage, thirdImage);
    }

    /**
     * Hides the three static image views and plays the given resource in the GifView instead.
     * Every caller checks that resid is non-zero before calling.
     */
    private void showGif(int resid) {
        rootView.findViewById(R.id.vimg1).setVisibility(View.GONE);
        rootView.findViewById(R.id.vimg2).setVisibility(View.GONE);
        rootView.findViewById(R.id.vimg3).setVisibility(View.GONE);

        GifView gifView = (GifView) rootView.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(resid);
    }


    /**
     * Text colors are applied only to the views the layout provides. The Next button gets the
     * tinted alexa_button1 background only in monochrome mode, but its text color is set in every
     * mode, so nextButton must already have been found by initView.
     */
    private void updateNormalTheme() {
        if (descriptionText != null)
            descriptionText.setTextColor(ThemeColors.whitePlain);

        if (titleText != null)
            titleText.setTextColor(ThemeColors.whitePlain);

        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawable = ThemeUtils.mutateDrawable(drawable);

        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        drawable = ThemeUtils.tintDrawable(drawable, colorStateList);

        if (FeatureFlags.useMonochrome)
            nextButton.setBackground(drawable);

        nextButton.setTextColor(ThemeColors.whiteDivider);
    }

    /**
     * Single entry point for theming, called from initUtils after the views have been looked up.
     */
    private void updateTheme() {
        updateNormalTheme();
    }

    @Override
    public void bindSlots() {
        // Both branches build the same FragAmazonAlexaOption carrying this page's data and flag;
        // they differ only in how it is shown. The ezlink branch needs a LinkDeviceAddActivity
        // host or the cast throws. The other branch needs a non-null dataInfo for its frameId.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromEzlink()) {
                    FragAmazonAlexaOption frag = new FragAmazonAlexaOption();
                    frag.setDataInfo(dataInfo);
                    frag.setFromEzlink(isFromEzlink());
                    ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                } else {
                    FragAmazonAlexaOption frag = new FragAmazonAlexaOption();
                    frag.setDataInfo(dataInfo);
                    frag.setFromEzlink(isFromEzlink());
                    FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, frag, false);
                }
            }
        });

        if (skipButton != null) {
            // Skip leaves the flow. In ezlink mode it finishes the activity and then clears
            // AlarmContextStore. Otherwise a MusicContentPagersActivity host returns to its device
            // list, and any other host is finished.
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromEzlink()) {
                        getActivity().finish();
                        AlarmContextStore.getInstance().clear();
                    } else {
                        if (getActivity() instanceof MusicContentPagersActivity)
                            ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                        else
                            getActivity().finish();
                    }
                }
            });
        }

        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The device is handed to AlexaSettingsActivity through a static setter rather
                    // than Intent extras, and it is set before the activity starts. dataInfo must
                    // not be null here.
                    AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                    startActivity(new Intent(getActivity(), AlexaSettingsActivity.class));
                }
            });
        }

    }

    @Override
    public void initUtils() {
        // Runs last in onCreateView, after initView and bindSlots, so every view it styles and
        // themes has already been looked up.
        ViewUtils.applyStyle(rootView, true);

        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);

        firstImage = (ImageView) rootView.findViewById(R.id.vimg1);

        secondImage = (ImageView) rootView.findViewById(R.id.vimg2);
        thirdImage = (ImageView) rootView.findViewById(R.id.vimg3);

        descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);
        settingsIcon = (ImageView) rootView.findViewById(R.id.alexa_setting);

        bottomImage = (ImageView) rootView.findViewById(R.id.vimg4);
        nextButton = (Button) rootView.findViewById(R.id.vbtn1);

        deviceNameText = (TextView) rootView.findViewById(R.id.device_name);

        // Shows the device's Name, or its ssidName when StringUtils2.isBlank reports the name
        // blank. Without device data, the name view keeps its layout text.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String title = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(title)) {
                title = dataInfo.deviceItem.ssidName;
            }

            if (deviceNameText != null) {
                TextViewHelper.setText(deviceNameText, title, 0);
            }
        }

        titleText.setText(ThemeUtils.getLocalizedText("alexa_Alexa_is_ready"));

        TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("alexa_Next"), 0);

        if (descriptionText != null)
            TextViewHelper.setText(descriptionText, ThemeUtils.getLocalizedText("alexa_Please_press_the_Alexa_button_to_start_talking_to_Alexa_"), 0);

        // Runs before the graphic is chosen, so the early returns below cannot skip it.
        initPageView(rootView);

        // Prefer a bundled GIF animation on a freshly inflated view, else fall back to the device's image
        int iResId = WAApplication.sInstance.getResources().getIdentifier("alexa_anim_near", "drawable", WAApplication.sInstance.getPackageName());
        // getIdentifier returns 0 when no drawable of that name is packaged. For example, if
        // alexa_anim_near is absent but amazon_alexa_001 exists, this check fails on 0 and the
        // next one shows amazon_alexa_001.
        if (iResId != 0 && viewJustCreated) {
            showGif(iResId);
            return;
        }

        iResId = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
        if (iResId != 0 && viewJustCreated) {
            showGif(iResId);
            return;
        }

        // Without a bundled GIF, a device-specific image from AlexaDeviceUi is tried. Only a zero
        // result falls through to the icon set by startAnimation.
        if (dataInfo != null) {
            final int resid = AlexaDeviceUi.getAlexaImageResId(dataInfo.deviceItem);
            if (resid != 0) {
                showGif(resid);
                return;
            }
        }

        startAnimation();
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across calls, so a recreated view reuses the same widgets.
        // The three setup steps below still run every time to refresh texts, listeners and colors.
        if (rootView == null) {
            viewJustCreated = true;
            // Inflating with a null parent means the root's XML layout parameters are not resolved
            // against container.
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_login_success, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reveal the third image after a short delay
        if (handler != null) {
            // Waits 2000 ms, then checks that the fragment is still attached before touching the
            // view. Each resume posts a new task, so repeated resumes can leave several pending.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (thirdImage == null)
                                    return;
                                thirdImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }, 2000);
        }
    }

    /**
     * Must be called before the view is created, since initView and the click handlers read this
     * value.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Must be set before the view is created, since the click handlers read it through
     * isFromEzlink.
     */
    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

}
