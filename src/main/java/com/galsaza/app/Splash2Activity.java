/*
 * Runs the launch screen. It applies the app language, lays out the logo and version text, and
 * then, after an animation or a fixed delay, moves on to the main content and from there to the
 * first-run guide or the add-device screen. Feature flags choose the branch. With defaultE, the
 * logo fades in over three seconds and the end of the animation continues the flow. Without it,
 * the logo is hidden and proceedAfterSplash runs after 2.5 seconds through the shared handler.
 * That handler is cleared in onDestroy, so no pending step fires after the screen is gone.
 * Sign-up, search, debug token refresh and overlay handling depend on further flags and on
 * isSignUpEnabled and isSearchEnabled.
 */
package com.galsaza.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.json.GsonUtil;
import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.triangle.R;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import overlay.OverlayHelper;

import logging.Logger;

public class Splash2Activity extends Activity {

    private ImageView logoImage = null;
    private Button searchButton;
    private RelativeLayout signUpLayout;
    private TextView signUpText;
    private Button signInButton;
    ImageView splashImage;
    private TextView versionText;
    private View homeSplashView;
    /**
     * Created together with the activity on the main thread, so work posted by goToMain and
     * setupBottomAction runs on the UI thread.
     */
    private Handler handler = new Handler();
    private Context context;
    /**
     * Request code that onActivityResult matches to check the result of the overlay permission
     * request.
     */
    private final int overlayRequestCode = 1234;
    private Button skipButton;
    final String privacyStatusFile = "uyesee_privacy_status";
    private final String privacyStatusKey = "PRIVACY_STATUS";

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null base skips the language change and is passed straight to the superclass.
        if (newBase == null) {
            super.attachBaseContext(newBase);
            return;
        }
        // With language switching on, the localized context is used for this activity and also
        // stored on the application as its base context.
        if (FeatureFlags.sLanSwitchEnabled){
            Context context = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
            WAApplication.sInstance.baseContext = context;
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before super.onCreate, so it is already set when anything later in
        // the activity reads it.
        this.context = this;
        super.onCreate(savedInstanceState);

        // On KitKat and later, the status and navigation bars are made translucent so the splash
        // content draws behind them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        View contentView = View.inflate(this, R.layout.act_splash, null);
        setContentView(contentView);

        homeSplashView = findViewById(R.id.home_splash);
        splashImage = findViewById(R.id.vsplash);
        versionText = findViewById(R.id.vapp_version);
        searchButton = findViewById(R.id.vsplash_search);
        logoImage = findViewById(R.id.vsplash_logo);

        homeSplashView.setVisibility(View.GONE);

        // These values from MenuDrawer.Metrics are stored on the application before any later screen
        // is opened.
        WAApplication.sInstance.retryCount = MenuDrawer.Metrics.getStatusBarHeight(this);
        WAApplication.sInstance.menuTopOffset = MenuDrawer.Metrics.getTopOffset(this);
        WAApplication.sInstance.menuBottomOffset = MenuDrawer.Metrics.getBottomOffset(this);

        if (splashImage != null) {
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (isSignUpEnabled()) {
            signUpLayout = findViewById(R.id.layout_sign_up);
            signInButton = findViewById(R.id.btn_sign_in);
        }
        if (isSignUpEnabled()) {
            signUpText = findViewById(R.id.txt_sign_up);
            String txtSignUp = (String) signUpText.getText();
            // The text must contain "Sign up"; the span covers its seven characters, so if the
            // phrase starts at index 10 the span runs from 10 to 17.
            int txtSignUpIndex = txtSignUp.indexOf("Sign up");
            SpannableString spannableString = new SpannableString(txtSignUp);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
                @Override
                public void onClick(View widget) {}
            };
            spannableString.setSpan(clickableSpan, txtSignUpIndex, txtSignUpIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fully transparent highlight keeps the clickable span from showing a colored
            // background when pressed.
            signUpText.setHighlightColor(0x00000000);
            signUpText.setText(spannableString);
        }

        String mid = WAApplication.sInstance.getAppDeviceId();
        int lastDot = mid.lastIndexOf(".");
        String strVersion = mid.substring(0, lastDot);
        versionText.setText(strVersion);

        // applyTheme runs after versionText and searchButton are looked up, because it styles
        // both.
        applyTheme();

        // Logo 加载流程
        if(FeatureFlags.defaultE) {
            startLogoSequence();
        } else {
            setupBottomAction();
            logoImage.setVisibility(View.INVISIBLE);
        }

        // When defaultE has also run layoutLogo, centerLogo adds CENTER_IN_PARENT on top of the
        // ALIGN_PARENT_TOP rule already set, so both rules are present.
        if(FeatureFlags.centerLogo) {
            if (logoImage != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    logoImage.setLayoutParams(layoutParams);
                }
            }
        }

        bindClickListeners();

        if (FeatureFlags.debugMode) {
            refreshIotToken();
        }

        if (FeatureFlags.overlayPermission) {
            initOverlayPermission();
        }
    }

    private void bindClickListeners() {
        // The sign-in and sign-up handlers are attached only in debug mode, and only to views that
        // were found, which happens when sign-up is enabled.
        if (FeatureFlags.debugMode) {
            if (signInButton != null) {
                signInButton.setOnClickListener(v -> openSignIn(v));
            }
            if (signUpText != null) {
                signUpText.setOnClickListener(v -> openSignUp(v));
            }
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClicked);
        }
    }

    private void onSkipClicked(View view) {
    }

    private void goToMain() {
        if (handler == null) return;
        // Defers openMusicContent to a later pass of the main loop instead of running it inside
        // the click.
        handler.post(new Runnable() {
            @Override
            public void run() {
                openMusicContent();
            }
        });
    }

    private void setupBottomAction() {
        boolean isEnabled = isSearchEnabled();

        if (isEnabled) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(v -> onSearchClicked(v));
        } else {
            searchButton.setVisibility(View.GONE);
            // This 2500 ms post is the path taken when the logo sequence is off; onDestroy removes
            // it if the activity goes away first.
            handler.postDelayed(() -> proceedAfterSplash(), 2500);
        }
    }

    private boolean isSearchEnabled() {
        return false;
    }

    private void onSearchClicked(View view) {
        goToMain();
    }

    private void startLogoSequence() {
        layoutLogo();
    }

    private void layoutLogo() {
        logoImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The logo is pinned to the top of the parent with a top margin taken from the width_180
        // dimension before the fade starts.
        layoutParams.topMargin = (int) ThemeUtils.getDimension(WAApplication.sInstance, R.dimen.width_180, "");
        logoImage.setLayoutParams(layoutParams);

        TextView copyrightText = null;
        if (FeatureFlags.coreA) {
            copyrightText = findViewById(R.id.tv_copyright);
        }
        animateLogo(logoImage);
    }

    private void animateLogo(ImageView logoImage) {
        // Fades the logo from 0.1 to full opacity over 3000 ms.
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1);
        alpha.setDuration(3000);
        logoImage.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade ends, the flow continues exactly as in proceedAfterSplash: the
                // sign-up layout if enabled, otherwise the main content.
                if (isSignUpEnabled()) {
                    signUpLayout.setVisibility(View.VISIBLE);
                } else {
                    openMusicContent();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Main content starts first. Until the first-run guide is done it opens next (its start button
     * then opens the add-device screen); otherwise the add-device screen is started from a new
     * thread, which also finishes this activity.
     */
    @SuppressLint("CheckResult")
    private void openMusicContent() {
        Intent intent = new Intent(context, MusicContentPagersActivity.class);
        startActivity(intent);
        // Returning here skips the network check below; in this branch the splash is finished
        // right away, while on the other path launchLinkActivity finishes it.
        if (!AppFirstTimeSessions.getGuideStatus()) {
            startActivity(new Intent(context, ContainerActivity.class).putExtra("FRAGMENT_TAG", "first_guide_wiimhome"));
            finish();
            return;
        }
        new Thread(() -> launchLinkActivity()).start();
    }

    private void openSignIn(View view) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("FRAGMENT_TAG", "SIGN IN");
        startActivity(intent);
    }

    private void openSignUp(View view) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("FRAGMENT_TAG", "SIGN UP");
        startActivity(intent);
    }

    private void proceedAfterSplash(){
        if (isSignUpEnabled()) {
            signUpLayout.setVisibility(View.VISIBLE);
        } else {
            openMusicContent();
        }
    }

    private boolean isSignUpEnabled() {
        return false;
    }

    /**
     * Runs on the thread started by openMusicContent. LinkLoader is "home oncreated" when Wi-Fi
     * counts as connected, or when direct link is on and both some network and mobile data are up;
     * every other combination gives "no wifi". For example, no Wi-Fi, directLinkEnabled on and
     * mobile data up gives "home oncreated".
     */
    private void launchLinkActivity() {
        Intent intent = new Intent(context, LinkDeviceAddActivity.class);
        boolean wifiConnected = NetworkUtils.isWifiConnected();
        boolean wifi2Connected = WifiUtils.isWifiOrEthernetConnected();

        logging.Logger.debug("UI", "Splash2Activity:initView:networkType=" + WiFiUtils.Companion.getNetworkType() + ", wifiConnected=" + wifiConnected + ",wifi2Connected=" + wifi2Connected);

        // useWifi2Check lets a Wi-Fi-or-Ethernet link count as Wi-Fi, the same rule
        // GuidePager.enterApp applies.
        if (FeatureFlags.useWifi2Check) {
            wifiConnected = wifiConnected || wifi2Connected;
        }
        if (!wifiConnected) {
            if (FeatureFlags.directLinkEnabled) {
                boolean anyConnected = WifiUtils.hasAnyNetworkConnected();
                boolean mobileConnected = WifiUtils.isMobileDataConnected();
                WifiUtils.isApMode();

                Logger.e("DIRECT-LINK", "移动网络状态:" + (anyConnected && mobileConnected ? "连接" : "未连接"));

                if (anyConnected && mobileConnected) {
                    intent.putExtra("LinkLoader", "home oncreated");
                } else {
                    intent.putExtra("LinkLoader", "no wifi");
                }
            } else {
                intent.putExtra("LinkLoader", "no wifi");
            }
        } else {
            intent.putExtra("LinkLoader", "home oncreated");
        }

        startActivity(intent);
        // The splash is finished only after the add-device screen has been started.
        finish();
    }

    private void initOverlayPermission() {
        OverlayHelper.init(null);
    }

    private void refreshIotToken() {
        String account = IOTLocalPreference.Companion.getAccount();
        String refreshToken = IOTLocalPreference.Companion.getRefreshToken();
        // No request is sent unless both the stored account and the refresh token are non-empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(refreshToken)) {
            return;
        }
        IotAccountService.Companion.getInstance().refreshToken(account, refreshToken, new RequestParams.ResponseCallback() {
            @Override
            public void onSuccess(Object userData) {
                if (userData == null) return;
                HttpResult httpResultRecord = (HttpResult) userData;
                // The JSON is read from the result's url field. Only a response code of "0" stores
                // the new access token; any other code, a blank code or a failed parse leaves the
                // stored token unchanged.
                LoginCallBack loginCallBack = GsonUtil.fromJson(httpResultRecord.url, LoginCallBack.class);
                if (loginCallBack != null && !StringUtils2.isBlank(loginCallBack.getCode())) {
                    if (loginCallBack.getCode().equals("0")) {
                        String accessToken = loginCallBack.getResult().getAccessToken();
                        IOTLocalPreference.Companion.saveAccessToken(accessToken);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged, and the app continues with the token stored before.
                Logger.warn("IOT_SERVICE", "iotRefreshToken onFailure: " + e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Android M and later, returning from the overlay request without the permission exits
        // the app; on older versions this result is ignored.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    WAApplication.sInstance.onAppExit();
                }
            }
        } else if (requestCode == 100) {
            openMusicContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("MUZO-UI", "Splash2Activity onDestroy");
        if (handler != null) {
            // Removing with a null token drops every pending post, including the delayed
            // proceedAfterSplash and any queued goToMain run.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the app to the home screen instead of closing the splash
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("MUZO-UI", "Splash2Activity onResume");
    }

    public void applyTheme() {
        // The search button is styled only when search is enabled, matching setupBottomAction,
        // which shows the button only in that case.
        if (isSearchEnabled()) {
            searchButton.setText(ThemeUtils.getLocalizedText("content_Search"));
            StateListDrawable bd = StateDrawableFactory
                    .getInstance(getApplicationContext())
                    .createStateDrawable(getResources(), ResourceLookup.getPackageName(), "global_button_default", "global_button_highlighted");
            if (bd != null && searchButton != null) {
                searchButton.setBackgroundDrawable(bd);
            }
        }
        if (versionText != null) {
            versionText.setTextColor(ThemeColors.whiteBg);
        }
    }

}
