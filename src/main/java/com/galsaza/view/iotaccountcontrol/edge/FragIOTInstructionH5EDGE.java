/*
 * Shows a help web page inside a WebView, taking its address from a localized string. The page is
 * loaded on the first onResume, and a loaded flag stops later resumes from reloading it.
 * onClickNext closes the host activity after a short delay.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragIOTInstructionH5EDGE extends FragIOTAccountLoginBase {
    private View rootView = null;
    private TextView titleView = null;
    private Button backButton = null, moreButton;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so widgets are looked up and styled only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_instruction_h5, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void bindSlots() {

    }

    public void initUtils() {
        // Set "close" icon with theme color support
        WAApplication context = WAApplication.sInstance;
        // Builds the close icon from two theme drawables with white and light gray colours. A null
        // result leaves the button's layout background in place.
        Drawable closeIcon = ThemeUtils.getDrawableOrLayered(context, "icon_close_f", getResources().getColor(R.color.white), "icon_close_p", getResources().getColor(R.color.color_BBBBBB));
        if (closeIcon != null) {
            moreButton.setBackground(closeIcon);
        }
    }

    public void initView() {
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        webView = rootView.findViewById(R.id.webview_instruction);
        titleView.setText("");
        // The back arrow is removed and the right-hand button shown, and the title text is then
        // set through the inherited header helper.
        backButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Help").toUpperCase());
    }


    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() == null) {
            return;
        }

        // Waits 500 ms on the io scheduler, then switches to the main thread so finish runs on the
        // UI thread. The subscription is not kept, so the delay cannot be cancelled.
        Flowable.just(true).delay(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                finishActivity(result);
        });
    }

    private void finishActivity(Boolean result) {
        // The activity may have gone during the delay, so it is checked again.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the screen returns to the foreground, and the flag keeps the
        // page from reloading and losing its scroll and navigation state.
        if (!loaded) {
            loaded = true;
            loadHelpPage();
        }

    }

    boolean loaded = false;

    private void loadHelpPage() {
        // Show loading indicator
        showLoadingView();

        // The URL is a localized text entry, so each language can point to its own page.
        String url = ThemeUtils.getLocalizedText("http_iot_general_helpter_h5");
        // Set WebViewClient to handle URL loading in WebView
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);
    }

}
