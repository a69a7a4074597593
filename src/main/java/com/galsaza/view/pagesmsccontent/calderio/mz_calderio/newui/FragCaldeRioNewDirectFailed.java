/*
 * Shows the failure screen of the direct device link and offers retry, help and cancel. onCreate
 * caches the app Resources that updateTheme needs. onCreateView inflates the layout once, then
 * initView finds the views and fills in the failure texts, bindSlots wires the links, initUtils
 * sets the message and theme, and queryDeviceInfo asks DeviceConnectHelper for the selected
 * device's connect state. Every outcome of that query ends in showError, which only rewrites the
 * message with the selected access point's SSID. Retry restarts LinkDeviceAddActivity with an
 * EASY_RETRY extra and finishes the current activity, help shows LINK_HELP, and cancel finishes
 * the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import logging.Logger;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioNewDirectFailed extends FragCaldeRioBackBase {

    private Resources resources = null;
    private View rootView = null;

    private ImageView failedImage = null;
    private TextView failedMessage = null;
    private TextView retryText = null;
    private TextView cancelText;
    private TextView helpText;

    /**
     * Skips the request and goes straight to showError when no device is selected or it has no IP.
     * A null success result is turned into an error, so showError receives "error: error". A
     * non-null result is cast to HttpResult, and its url is logged and passed on.
     */
    private void queryDeviceInfo(){
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem != null && deviceItem.IP != null) {
            DeviceConnectHelper.getConnectState(deviceItem, new NoOpCallback() {
                @Override
                public void onError2(Exception e) {
                    super.onError2(e);
                    showError("error: "+e.getMessage());
                }

                @Override
                public void onSuccess2(final Object arg0) {
                    super.onSuccess2(arg0);
                    if (arg0 == null) {
                        onError2(new Exception("error"));
                        return;
                    }
                    HttpResult result = (HttpResult)arg0;
                    Logger.e("DIRECT-LINK", "FragCaldeRioNewDirectFailed onSuccess = " + result.url);
                    showError(result.url);
                }
            });
        } else {
            showError("error");
        }
    }


    /**
     * msg only acts as a gate: the call returns when the fragment is detached or msg is blank.
     * Otherwise the text shown comes from selectedApScan, not from msg. With no selected scan
     * item, or a null display SSID, the message keeps its earlier text.
     */
    private void showError(String msg) {

        if (getActivity() == null) return;

        if (StringUtils2.isBlank(msg)) return;

        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        if (item != null) {
            String targetSsid = SsidUtils.getDisplaySsid(item.SSID);
            if (targetSsid != null && failedMessage != null) {
                failedMessage.setText(String.format(ThemeUtils.localizeText("adddevice_Failed_to_connect_to_Wi_Fi_network____please_try_again_"), targetSsid));
            }
        }
    }


    /**
     * Sets the upper-cased timeout header, the underlined help text and the title-cased cancel
     * text. The final showError call applies the SSID message when a scan item is selected.
     */
    private void showFailureViews() {

        setHeaderTitle(rootView, ThemeUtils.localizeText("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());
        if (retryText != null) {
            retryText.setText(ThemeUtils.localizeText("adddevice_Try_Again"));
        }
        if (helpText != null) {
            helpText.setText(ThemeUtils.localizeText("adddevice_Help"));
            helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if (cancelText != null) {
            cancelText.setText(ThemeUtils.titleCase(ThemeUtils.localizeText("adddevice_Cancel_setup")));
        }

        showError("error");
    }

    public void bindSlots() {

        // Retry needs retryText from the layout, since it is used without a null check. It starts
        // a new LinkDeviceAddActivity carrying the EASY_RETRY extra and then finishes the hosting
        // activity, so the flow starts over in a fresh instance.
        retryText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
                intent.putExtra("EASY_RETRY", "sample retry");
                startActivity(intent);
                getActivity().finish();
            }
        });

        if (helpText != null)
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_HELP);
                }
            });
        if(cancelText != null)
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
    }


    /**
     * Runs after initView, and needs resources to be set by onCreate for the failure image. The
     * retry link gets the tinted btn_background, and the failure image is recolored with
     * primaryHighlight.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);

        if (failedMessage != null) {
            failedMessage.setTextColor(ThemeColors.whiteBg);
        }

        Drawable bgSelector = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable bg = ThemeUtils.mutateDrawable(bgSelector);
        ColorStateList normal = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (normal != null) {
            bg = ThemeUtils.tintDrawable(bg, normal);
        }
        if (bgSelector != null && retryText != null) {
            retryText.setBackground(bg);
            retryText.setTextColor(ThemeColors.whiteDivider);
        }

        if (cancelText != null)
            cancelText.setTextColor(ThemeColors.primaryHighlight);
        if (helpText != null)
            helpText.setTextColor(ThemeColors.primaryHighlight);

        Drawable failedImg = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.deviceaddflow_addfail_001_an_2), ThemeColors.primaryHighlight);

        if (failedImg != null && failedImage != null) {
            failedImage.setImageDrawable(failedImg);
        }
    }

    public void initUtils() {
        // Example: with no selected scan item, ssid stays empty and the template is formatted with
        // ""; if getDisplaySsid returns null, the message is left unchanged. updateTheme runs
        // last.
        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        String ssid = "";
        if (item != null) {
            ssid = SsidUtils.getDisplaySsid(item.SSID);
        }
        if (ssid != null && failedMessage != null) {
            failedMessage.setText(String.format(ThemeUtils.localizeText("adddevice_Failed_to_connect_to_Wi_Fi_network____please_try_again_"), ssid));
        }
        updateTheme();
    }

    public void initView() {
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        failedImage =  (ImageView) rootView.findViewById(R.id.img_failed);
        failedMessage =  (TextView) rootView.findViewById(R.id.tvfailed);
        retryText =  (TextView) rootView.findViewById(R.id.vtxt_retry);
        cancelText =  (TextView) rootView.findViewById(R.id.cancel_all);
        helpText =  (TextView) rootView.findViewById(R.id.help);
        showFailureViews();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources are cached before the parent onCreate, so they are ready when onCreateView and
        // updateTheme run.
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the view is created again, so the init steps rerun on
        // the same views. queryDeviceInfo runs last because its callbacks write into
        // failedMessage.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_direct_failed, null);
        }
        Logger.e("ACME-UI", "FragCaldeRioNewDirectFailed 直连失败");
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        queryDeviceInfo();
        return rootView;
    }

    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
