/*
 * Shows a help page for connecting to Wi-Fi inside an in-app WebView. When FeatureFlags.defaultE
 * is set, the URL comes from the config key how_to_connect_url, formatted with a phone-specific
 * prefix. Otherwise it is a localized string. The view is built only on the first onCreateView.
 * The page loads on the first onResume, and the back action pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import device.label.DeviceLabels;
import app.lang.ThemeUtils;

public class FragWiFiConnectHelperH5 extends FragDirectLinkBase {
    View rootView = null;

    Resources resources;

    WebView webView;

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if(getActivity()==null){
            return;
        }

        FragmentNavigator.popTopFragment(getActivity());
    }

    public void bindSlots() {

    }

    public void initUtils() {

    }

    /**
     * Keeps the page from reloading each time the fragment resumes. The flag lives on the
     * instance, so a new fragment loads again.
     */
    boolean urlLoaded = false;
    private void loadHelpUrl(){

        String urlPath = ThemeUtils.getLocalizedText("http_wifi_connect_helper");
        if (FeatureFlags.defaultE){
            urlPath = String.format(ConfigManager.Companion.getInstance().getString("how_to_connect_url"), UserPhoneInfo.getUYeseeCustomLanPrefix()  );
        }
        // A plain WebViewClient makes link navigation stay in this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(urlPath);
    }

    public void initView() {
        webView = (WebView) rootView.findViewById(R.id.webview_help);
        setHeaderTitle(rootView, DeviceLabels.localize("adddevice_Help"));
        showNextViewInVisible(rootView,false);
        showPrevViewInVisible(rootView,true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        // Setup runs only when the view is first inflated. Later calls return the same root
        // unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_wificonnect_helperh5, null);
            initView();
            bindSlots();
            bindSlots4StepPrevNext(rootView);
            initUtils();

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!urlLoaded){
            urlLoaded = true;
            loadHelpUrl();
        }
    }
}
