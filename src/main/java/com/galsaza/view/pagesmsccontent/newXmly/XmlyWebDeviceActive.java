/*
 * Shows a web page in a WebView with a progress bar and a back button. onCreateView only inflates
 * the layout; onActivityCreated then looks up the views, wires the back button, configures the
 * WebView and loads the url given earlier through setUrl. The back button either pops this
 * fragment, selects the left tab of MusicContentPagersActivity, or finishes the host activity,
 * depending on the url and the host.
 */
package com.galsaza.view.pagesmsccontent.newXmly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentalia.baseui.ProgressChromeClient;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

public class XmlyWebDeviceActive extends Fragment {
    private View rootView;
    private View backButton;
    private WebView webView;
    private ProgressBar progressBar;
    private Handler handler = new Handler(Looper.getMainLooper());

    private String url;

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes pages lay out at their declared width
        // and zoom out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.loadUrl(url);
    }

    private void onBackClick(View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset url takes the else
        // branch. A url such as "...?state=1" pops the top fragment instead.
        if (!TextUtils.isEmpty(url) && url.contains("state")) {
            FragmentNavigator.popTopFragment(getActivity());
        } else {
            if (getActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * The page loads it in onActivityCreated, so it must be set before the fragment is shown.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    private void bindSlots() {
        backButton.setOnClickListener(this::onBackClick);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        backButton = rootView.findViewById(R.id.xmly_web_device_active_back);
        progressBar = rootView.findViewById(R.id.xmly_web_device_active_pb);
        webView = rootView.findViewById(R.id.xmly_web_device_active_wv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters, because bindSlots and setupWebView use the fields that initView fills
        // from the rootView inflated in onCreateView.
        initView();
        bindSlots();
        setupWebView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xmly_web_device_active, container, false);
        return rootView;
    }
}
