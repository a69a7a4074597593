/*
 * Shows a help page in a WebView, loading a URL taken from a localized string. The layout is
 * inflated once and cached. Setup then applies theme colours to the header, title, content area
 * and a tinted back icon. The page loads on the first onResume only, after a loading view with a
 * ten-second timeout is started. Going back pops the activity's fragment back stack.
 */
package com.galsaza.view.iotaccountcontrol;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class FragIOTInstructionH5 extends FragIOTAccountLoginBase {
    private WebView webView;
    /**
     * Cached layout. onCreateView skips inflation and setup once this is set.
     */
    private View rootView = null;
    private RelativeLayout headerLayout;
    private Button backButton;
    private TextView titleText;
    private View contentView;

    Handler handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_instruction_h5_default, null);
            initView();
            bindSlots();
            initUtils();

            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    /**
     * Set before loading, so later onResume calls, such as returning from the background, do not
     * reload the page. The flag lives on this instance, so a new fragment instance loads the page
     * again.
     */
    boolean pageLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!pageLoaded) {
            pageLoaded = true;
            loadHelpPage();
        }
    }

    private void loadHelpPage() {
        // 10 * 1000 passes a timeout of 10000 milliseconds to the base class's loading view.
        showLoading(10 * 1000);

        // The URL is a localized string, so each locale can point to its own help page.
        String url = ThemeUtils.getLocalizedText("http_iot_general_helpter_h5");
        // With a WebViewClient set, the WebView handles link navigation itself instead of passing
        // it to an outside app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public void bindSlots() {

    }

    public void initUtils() {
        updateTheme();
    }
    
    private void applyThemeColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteTitle);
        }
        if (contentView != null) {
            contentView.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        
        Drawable backIcon = WAApplication.sInstance.getResources()
                .getDrawable(R.drawable.select_icon_menu_back);
        backIcon = ThemeUtils.mutateDrawable(backIcon);
        // The back icon's normal state uses whiteTitle and its pressed state uses grayLabel. The
        // tinted result becomes the back button's background.
        android.content.res.ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle , ThemeColors.grayLabel);
        backIcon = ThemeUtils.tintDrawable(backIcon, colorStateList);
        if (backButton != null && backIcon != null) {
            backButton.setBackground(backIcon);
        }
    }

    private void updateTheme() {
        applyThemeColors();
    }

    public void initView() {
        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleText = rootView.findViewById(R.id.vtitle);
        contentView = rootView.findViewById(com.galsaza.triangle.R.id.content);
        webView = (WebView) rootView.findViewById(R.id.webview_instruction);
        
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_HELP"));
    }

    
    @Override
    public void onClickNext() {
        super.onClickNext();
    }
    
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // After the base handling, pops the top entry of the activity's fragment back stack,
        // returning to the screen that opened help.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void showLoading(int timeoutMillis) {
        showLoadingView(timeoutMillis);
    }

}
