/*
 * Drives a light-adjustment screen for the selected device. A 0–100 brightness seek bar sends
 * percentage commands through the device's command sender, and a two-page pager hosts the
 * recommended and color child fragments. onCreateView runs initView, bindSlots, then initUtils in
 * that order, because the later steps use views that initView looks up. Between onResume and
 * onPause the fragment is subscribed to IotLightStatus events. Those events move the seek bar and
 * pass other status to the color page. Both resuming and pressing back send the light-status
 * command.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galsaza.adapter.PageChangeListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.viewpager.CustomViewPager;
import com.galsaza.view.custom_view.viewpager.PagerSlidingTabStrip;
import com.galsaza.view.custom_view.viewpager.ViewPagerScroller;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.greenrobot.eventbus.ThreadMode;

import command.DeviceCommandSender;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import org.greenrobot.eventbus.Subscribe;

public class FragIOT4NormalLightingAdjust extends FragTabBackBase {

    Button backButton;
    View header;
    TextView title;
    TextView brightnessLabel;
    CustomViewPager pager;
    PagerSlidingTabStrip tabs;
    SeekBar brightnessSeek;
    RadioGroup radioGroup;
    RadioButton radioButton1, radioButton2;

    /**
     * The number of entries sets the page count, and each entry is returned unchanged as its tab
     * title.
     */
    private final String[] pageTitles = new String[] {"frag_Recommand", "frag_Color" };
    DeviceItem device = null;
    /**
     * Written only by onPageSelected and used to pick which page dot is highlighted.
     */
    private int currentPage = 0;

    FragIOT4NormalRecommended recommendedFragment;
    FragIOT4NormalColor colorFragment;

    /**
     * Holds the last power report. While it is false, brightness reports are shown as 0. It starts
     * true, so brightness reports that arrive before any power report are shown as reported.
     */
    boolean powerOn = true;

    /**
     * Time of the last brightness command that passed the 200 ms throttle in applyBrightness.
     */
    private long lastSeekTime = 0;
    private long lastTouchTime = 0;

    /**
     * Both dot images are loaded on the first updatePageDots call and reused after that.
     */
    Drawable dot2Drawable = null;
    Drawable dot1Drawable = null;


    /**
     * Finds the service for the device's uuid in the provider pool and sends the light-status
     * command. If the device, service or sender is null, it returns quietly and nothing is sent.
     */
    private void syncLightMode() {
        if (device == null) return;
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (service == null) return;
        DeviceCommandSender sender = service.getCommandSender();
        if (sender == null) return;
        sender.sendCommand(IotLightCommand.lightStatusCommand());
    }

    private void applyBrightness(int percentage) {
        long now = System.currentTimeMillis();
        lastTouchTime = now;
        // ignore changes that follow the previous one within 200 ms
        if (now - lastSeekTime < 200) return;
        // The timestamp moves only when a change is accepted. For example, releases at t=0, 150
        // and 250 ms send at 0, drop 150, and send at 250, since 250−0 ≥ 200. A dropped value is
        // never sent later.
        lastSeekTime = now;
        // The throttle runs before the device check, so a release with no device still counts
        // toward the 200 ms window.
        if (device == null) return;
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (service == null) return;
        DeviceCommandSender sender = service.getCommandSender();
        if (sender == null) return;
        sender.sendCommand(IotLightCommand.percentageCommand(percentage));
    }

    private void applyThemeColors() {
        if (header != null) header.setBackgroundColor(ThemeColors.accentQuaternary);
        if (title != null) title.setTextColor(ThemeColors.whiteTitle);
        // With coreA on, the background is a plain content color when passwordHint is set and the
        // launch image otherwise. If the image comes back null, whiteBackground2 is used instead.
        if (FeatureFlags.coreA) {
            Drawable dr = FeatureFlags.passwordHint
                    ? new ColorDrawable(ThemeColors.contentBgColor)
                    : WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (dr != null) cview.setBackgroundDrawable(dr);
            else cview.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
        } else {
            cview.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        if (brightnessLabel != null) brightnessLabel.setTextColor(ThemeColors.blackText);

        // The back icon is mutated before it is tinted, using a color list built from whiteTitle
        // and grayLabel.
        Drawable backDr = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        backDr = ThemeUtils.tintDrawable(backDr, ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
        if (backDr != null && backButton != null) backButton.setBackground(backDr);

        updateSeekBarStyle();
    }

    /**
     * First sets both radio buttons to dot002, then gives dot001 to the button for page 0 or 1.
     * Any other page, or a failed dot001 load, leaves both on dot002. radioButton1 and
     * radioButton2 must already be found by initView.
     */
    private void updatePageDots(int page) {
        if (dot2Drawable == null) dot2Drawable = ThemeUtils.getDrawable3("light_adjustment_dot002");
        if (dot1Drawable == null) dot1Drawable = ThemeUtils.getDrawable3("light_adjustment_dot001");

        if (dot2Drawable != null) {
            radioButton1.setBackground(dot2Drawable);
            radioButton2.setBackground(dot2Drawable);
        }
        if (dot1Drawable != null) {
            if (0 == page) {
                radioButton1.setBackground(dot1Drawable);
            } else if (1 == page) {
                radioButton2.setBackground(dot1Drawable);
            }
        }
    }

    /**
     * Replaces the progress drawable with a three-layer LayerDrawable: gray background, gray
     * secondary progress, and the accent color as progress. The progress layer sits in a
     * left-anchored ScaleDrawable with width scale 1 and height scale −1, so the bar's level
     * widens the accent fill from the left while its height stays full. The layer ids let SeekBar
     * find each layer by role.
     */
    private void updateSeekBarStyle() {
        if (brightnessSeek == null) return;
        Drawable progressDrawable = brightnessSeek.getProgressDrawable();
        // The old bounds are read before the swap and applied to the new drawable, so it draws in
        // the same area before the next layout pass.
        Rect progressDrawableBounds = progressDrawable.getBounds();

        ColorDrawable bgDrawable = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        ColorDrawable secondDr = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        ColorDrawable progressDr = new ColorDrawable(ThemeColors.accentTertiary);
        ScaleDrawable secondaryDrawable = new ScaleDrawable(progressDr, Gravity.LEFT, 1, -1);
        LayerDrawable brightnessDr = new LayerDrawable(new Drawable[]{bgDrawable, secondDr, secondaryDrawable});
        brightnessDr.setId(0, android.R.id.background);
        brightnessDr.setId(1, android.R.id.secondaryProgress);
        brightnessDr.setId(2, android.R.id.progress);

        brightnessSeek.setProgressDrawable(brightnessDr);
        brightnessSeek.getProgressDrawable().setBounds(progressDrawableBounds);

        // The thumb is an oval width_12 across on each side, filled with primaryColor.
        GradientDrawable thumbDr = new GradientDrawable();
        thumbDr.setShape(GradientDrawable.OVAL);
        thumbDr.setSize((int) WAApplication.sResources.getDimension(R.dimen.width_12), (int) WAApplication.sResources.getDimension(R.dimen.width_12));
        thumbDr.setColor(ThemeColors.primaryColor);
        brightnessSeek.setThumb(thumbDr);
    }

    private void updateTheme() {
        applyThemeColors();
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the status command before popping the fragment.
                syncLightMode();
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        tabs.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                super.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                super.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                super.onPageSelected(arg0);
                currentPage = arg0;
                updatePageDots(currentPage);
            }
        });

        // With max 100, the progress value goes straight into percentageCommand as a percentage.
        brightnessSeek.setMax(100);
        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A command is sent only when the finger lifts, so a drag sends one value.
                // setProgress calls made from onEventMessage never send anything, because
                // onProgressChanged is empty.
                applyBrightness(seekBar.getProgress());
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        // A device that is already set is kept; otherwise the app's selected device is used. If
        // this stays null, every command method returns without sending.
        if (device == null) device = WAApplication.sInstance.selectedDevice;

        header = cview.findViewById(R.id.vheader);
        title = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        brightnessSeek = (SeekBar)cview.findViewById(R.id.vseek_brightness);
        brightnessLabel = (TextView)cview.findViewById(R.id.tv_brightness);
        radioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
        this.radioButton1 = (RadioButton)cview.findViewById(R.id.radio_btn_1);
        radioButton2 = (RadioButton)cview.findViewById(R.id.radio_btn_2);

        String titleText = ThemeUtils.getLocalizedText("iot_Adjustment");
        title.setText(ThemeUtils.titleCase(titleText));
        brightnessLabel.setText(ThemeUtils.getLocalizedText("iot_Brightness"));
        tabs = (PagerSlidingTabStrip) cview.findViewById(R.id.tabs);
        pager = (CustomViewPager) cview.findViewById(R.id.pager);

        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new LightingPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(pager);

        ViewPagerScroller scroller = new ViewPagerScroller(pager.getContext());
        scroller.attachTo(pager);
        pager.setCurrentItem(0);
        radioGroup.setVisibility(View.GONE);
        pager.setCanScroll(false);

        updatePageDots(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreations and inflated without a parent.
        if (cview == null){
            cview = inflater.inflate(R.layout.frag_iot4normal_lighting_adjust, null);
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(IotLightStatus status) {
        int msgType = status.getMessageType();
        if (msgType == 2) {
            // brightness report
            if (powerOn) {
                brightnessSeek.setProgress(status.getPercentage());
            } else {
                brightnessSeek.setProgress(0);
            }
        } else if (msgType == 1) {
            // power state report
            powerOn = status.isOn();
            if (!powerOn) {
                brightnessSeek.setProgress(0);
            }
        } else if (msgType != 3 && 1 == pager.getCurrentItem() && colorFragment != null) {
            colorFragment.setLightStatus(status);
            colorFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop receiving light status events
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start receiving light status events
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Registration comes before the status command, so any status event posted in response
        // finds this subscriber registered.
        syncLightMode();
    }

    /**
     * Creates the child fragments on first request and stores them in the outer fields, so
     * onEventMessage can reach colorFragment. A position other than 0 or 1 returns null.
     */
    public class LightingPagerAdapter extends FragmentPagerAdapter {

        public LightingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 1:
                    if (colorFragment == null) {
                        colorFragment = new FragIOT4NormalColor();
                    }
                    fragment = colorFragment;
                    break;
                case 0:
                    if (recommendedFragment == null) {
                        recommendedFragment = new FragIOT4NormalRecommended();
                    }
                    fragment = recommendedFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * The page count follows pageTitles, which has two entries, and must stay in step with the
         * cases in getItem().
         */
        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
