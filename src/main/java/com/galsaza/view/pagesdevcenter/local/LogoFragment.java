/*
 * Builds an about page: it inflates frag_logo once and reuses that root view on later onCreateView
 * calls, detaching it from its old parent first. Each creation runs initView, which fills the
 * contact lines, the version label and the upgrade button's visibility. It then runs bindSlots,
 * which wires touch consumption, back, upgrade and a tap counter on the version, and finally
 * initUtils, which applies colours and status-bar styling. FeatureFlags.coreA switches the
 * background, header, title and version colours between two schemes. Back finishes the host when
 * it is a ContainerActivity, and otherwise pops the top fragment.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import statusbar.StatusBarUtils;
import ui.pageheader.HeaderPageInitializer;

public class LogoFragment extends FragTabBackBase {
    private View rootView;
    private TextView titleText = null;


    private TextView descriptionText;
    private Button backButton = null;
    private Button moreButton = null;
    View headerView;
    private TextView authorText;
    private TextView websiteLinkText;
    private TextView versionText;
    private TextView versionNoteText;
    private Button upgradeButton;
    TextView companyNameText;
    TextView addressText;
    TextView cityText;
    TextView countryText;
    TextView phoneText;
    TextView faxText;
    TextView emailText;
    TextView websiteText;
    TextView dunsText;

    private Resources resources = null;

    /**
     * The tap counter's state lives in fields, so it survives view re-creation as long as the
     * fragment instance lives.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    private void onHeaderClick(View v) {
        this.getActivity();
    }

    // nine taps on the version, each within a second of the last, enter debug mode
    private void onVersionClick(View v) {
        // A tap more than 1000 ms after the previous one, including the very first tap since
        // lastClickTime starts at 0, resets clickCount to 0 instead of counting. Quick taps then
        // raise it 1, 2, and so on, and the toast shows on the tap that brings it to 9 and again
        // on every quick tap after that.
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= 1000) {
            if (++ clickCount >= 9) {
                ToastUtils.showShort("Enter debug mode");
                // The toast appears regardless of flags; the debug-mode preference is written only
                // under pendingUpdate.
                if (FeatureFlags.pendingUpdate) {
                    LocalSharedPreferenceUtil.DebugModePrefs.setDebugMode(true);
                }
            }
        } else {
            clickCount = 0;
        }

        // Updated on every tap, so the 1000 ms limit applies between consecutive taps, not across
        // the whole sequence.
        lastClickTime = now;
    }

    /**
     * Under coreA, the root gets either a plain colour drawable or a launch image, depending on
     * customBackground; otherwise it gets a plain background colour. versionText and backButton
     * are not null-checked, so initView must have found them first.
     */
    private void applyTheme() {
        Drawable bgDrawable = null;
        if (FeatureFlags.coreA) {
            if (FeatureFlags.customBackground) {
                bgDrawable = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bgDrawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }

            if (bgDrawable != null) {
                rootView.setBackground(bgDrawable);
            }
        } else {
            rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        if (headerView != null) {
            if (FeatureFlags.coreA) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
        }

        if (titleText != null) {
            if (FeatureFlags.coreA) {
                titleText.setTextColor(ThemeColors.whiteIcon);
            } else {
                titleText.setTextColor(ThemeColors.whiteTitle);
            }
        }

        if (FeatureFlags.coreA) {
            versionText.setTextColor(ThemeColors.whitePlain);
        } else {
            versionText.setTextColor(ThemeColors.blackText);
        }

        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (colorList != null && drawable != null) {
            final Drawable tintedDrawable = ThemeUtils.tintDrawable(drawable, colorList);

            backButton.setTextColor(colorList);
            backButton.setBackground(tintedDrawable);
        }
    }

    private void updateTheme() {
        applyTheme();
    }

    @Override
    public void bindSlots() {
        // Returning true consumes touches that reach the root, so taps on empty parts of the page
        // do not fall through to views beneath the fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });

        upgradeButton.setOnClickListener(v -> onHeaderClick(v));

        BaseAdapter mAdapter = new BaseAdapter(){
            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                TextView mTextView;
                if(convertView==null){
                    convertView =  LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_logo_menu_setting, null);
                    mTextView = (TextView) convertView.findViewById(R.id.vitem);
                    convertView.setTag(mTextView);
                }else{
                    mTextView = (TextView) convertView.getTag();
                }
                mTextView.setText(ThemeUtils.getLocalizedText("setting_Disclaimer_and_privacy_information"));
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        // Each tap on the version label feeds the counter in onVersionClick.
        versionText.setOnClickListener(v -> onVersionClick(v));
    }

    /**
     * Runs after initView and bindSlots, since the theme colours views that initView looks up.
     */
    @Override
    public void initUtils() {
        updateTheme();
        StatusBarUtils.applyStatusBarStyle(rootView, true);
        StatusBarUtils.applyStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is cached in a field. When it is reused, it is first removed from its
        // previous parent, because a view with a parent cannot be added to another container.
        // initView and bindSlots run again on each call, looking views up again and resetting
        // their listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_logo, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        companyNameText = (TextView) rootView.findViewById(R.id.vtxt1);
        addressText = (TextView) rootView.findViewById(R.id.vtxt2);
        cityText = (TextView) rootView.findViewById(R.id.vtxt3);
        countryText = (TextView) rootView.findViewById(R.id.vtxt4);
        phoneText = (TextView) rootView.findViewById(R.id.vtxt5);
        faxText = (TextView) rootView.findViewById(R.id.vtxt6);
        emailText = (TextView) rootView.findViewById(R.id.vtxt7);
        websiteText = (TextView) rootView.findViewById(R.id.vtxt8);
        dunsText = (TextView) rootView.findViewById(R.id.vtxt9);

        // Each contact line is set only when its view exists in the layout, so a layout lacking
        // some of these ids still works. The text goes through getLocalizedText, so a translation
        // can replace it.
        if (companyNameText != null) {
            companyNameText.setText(ThemeUtils.getLocalizedText("ic audio GmbH"));
        }

        if (addressText != null) {
            addressText.setText(ThemeUtils.getLocalizedText("Boehringerstra\u03b2e 14a"));
        }

        if (cityText != null) {
            cityText.setText(ThemeUtils.getLocalizedText("D-68307 Mannheim"));
        }

        if (countryText != null) {
            countryText.setText(ThemeUtils.getLocalizedText("Germany"));
        }

        if (phoneText != null) {
            phoneText.setText(ThemeUtils.getLocalizedText("+49 (0)621 / 770 96-0"));
        }

        if (faxText != null) {
            faxText.setText(ThemeUtils.getLocalizedText("+49 (0)621 / 770 96-26"));
        }

        if (emailText != null) {
            emailText.setText(ThemeUtils.getLocalizedText("info@ic-audio.com"));
        }

        if (websiteText != null) {
            websiteText.setText(ThemeUtils.getLocalizedText("www.ic-audio.com"));
        }

        if (dunsText != null) {
            dunsText.setText(ThemeUtils.getLocalizedText("D-U-N-S\u00ae number 328874599"));
        }

        headerView = rootView.findViewById(R.id.vheader);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        descriptionText = (TextView) rootView.findViewById(R.id.vdescrip);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // moreButton, versionText and upgradeButton are used without null checks, so the layout
        // must contain them.
        moreButton.setVisibility(View.INVISIBLE);

        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
        authorText = (TextView) rootView.findViewById(R.id.txt_author);

        websiteLinkText = (TextView) rootView.findViewById(R.id.txt_website);
        versionText = (TextView) rootView.findViewById(R.id.app_version);
        versionNoteText = (TextView) rootView.findViewById(R.id.app_version_note);
        upgradeButton = (Button) rootView.findViewById(R.id.btn_upgrade);
        upgradeButton.setText(ThemeUtils.getLocalizedText("devicelist_Upgrade"));

        String appVersion = WAApplication.sInstance.getAppDeviceId();
        // With debugMode set, a version value "1.0" becomes "1.0_Debug" and is shown as the
        // localized version label, then ":", then that value.
        if (FeatureFlags.debugMode) {
            appVersion += "_Debug";
        }
        versionText.setText(ThemeUtils.getLocalizedText("setting_Ver") + ":" + appVersion);
        versionText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setText(ThemeUtils.getLocalizedText("setting_About"));

        new HeaderPageInitializer().initPageView(rootView);

        upgradeButton.setText(ThemeUtils.getLocalizedText("devicelist_Upgrade"));

        // Without hasSpeakerStatus, the note and the upgrade button are hidden but keep their
        // space (INVISIBLE). With it, the note is shown, and the button appears only if
        // hasVolumeStatus is also set.
        if (!FeatureFlags.hasSpeakerStatus) {
            versionNoteText.setVisibility(View.INVISIBLE);
            upgradeButton.setVisibility(View.INVISIBLE);
        } else {
            versionNoteText.setVisibility(View.VISIBLE);
            if (FeatureFlags.hasVolumeStatus) {
                upgradeButton.setVisibility(View.VISIBLE);
            } else {
                upgradeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBackKeyDown() {
        // Inside a ContainerActivity, the whole host is closed; otherwise only this fragment is
        // popped from the navigator's stack.
        Activity activity = getActivity();
        if (activity instanceof ContainerActivity) {
            getActivity().finish();
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }
}
