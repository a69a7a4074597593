/*
 * First page of the fabriq direct-link flow, where the user picks one of two speaker models. Each
 * button writes the static FragCaldeRioBackBase.SelectMode, which later pages read to choose their
 * images. It then calls selectProduct and opens either the start page or step 1, depending on
 * LinkDeviceAddActivity.showStartPage. The receiver for two custom wifi actions is registered in
 * onCreate and unregistered in onDestroyView, behind a flag.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqDirectDeviceList extends FragDirectLinkBase {
    private View rootView = null;

    private TextView welcomeText;
    private TextView setupText;
    private TextView promptText;

    private ImageView backgroundImage = null;
    private Button chorusButton = null;
    private Button riffButton = null;


    private Resources resources = WAApplication.sInstance.getResources();

    private void openNextPage() {
        // showStartPage is a static flag on the activity. The cast requires the host to be a
        // LinkDeviceAddActivity.
        if (LinkDeviceAddActivity.showStartPage) {
            FragFabriqDirectStartPage startPageFr = new FragFabriqDirectStartPage();
            ((LinkDeviceAddActivity) getActivity()).showFragment(startPageFr, true);
        } else {
            FragFabriqDirectStep1 fragment = new FragFabriqDirectStep1();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
        }
    }

    /**
     * Guards both directions. A receiver registered twice would get duplicate broadcasts, and
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {

            } else if (action.equals("wifi disconnected")) {
            }
        }
    };

    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction("wifi  connected");
            wifiFilter.addAction("wifi disconnected");
            // On Android 13 and later, registerReceiver takes an explicit export flag, and this
            // receiver is registered as exported. Older levels use the two-argument overload.
            if (DeviceUtils.ApiLevelChecker.isAtLeastApi33()) {
                getActivity().registerReceiver(wifiReceiver, wifiFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiReceiver, wifiFilter);
            }
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(wifiReceiver);
            receiverRegistered = false;
        }
    }

    private void updateTheme() {
        // The bitmap is shared through the application cache under a fixed key and is decoded from
        // resources only on a miss.
        Bitmap bm = WAApplication.sInstance.getCachedBitmap("deviceaddflow_selectdevice_001");
        if (bm == null) {
            bm = BitmapUtils.getBitmapFromResources(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_selectdevice_001"));
            WAApplication.sInstance.cacheBitmap("deviceaddflow_selectdevice_001", bm);

        }
        // If the cache misses and decoding yields nothing, the image view gets a transparent
        // background instead.
        if (bm != null)
            backgroundImage.setImageBitmap(bm);
        else {
            backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    public void bindSlots() {
        this.chorusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The mode numbers and product indices run in opposite order. Chorus sets
                // SelectMode 2 and product 0, while riff sets SelectMode 1 and product 1.
                FragCaldeRioBackBase.SelectMode = 2;
                selectProduct(0);
                openNextPage();

            }
        });
        this.riffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragCaldeRioBackBase.SelectMode = 1;
                selectProduct(1);
                openNextPage();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {

        welcomeText = (TextView) rootView.findViewById(R.id.vtxt1);
        setupText = (TextView) rootView.findViewById(R.id.vtxt2);
        promptText = (TextView) rootView.findViewById(R.id.vtxt3);

        this.backgroundImage = (ImageView) rootView.findViewById(R.id.vimg1);
        this.chorusButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.riffButton = (Button) rootView.findViewById(R.id.vbtn2);
        welcomeText.setText(ThemeUtils.getLocalizedText("WELCOME!"));
        chorusButton.setText(ThemeUtils.getLocalizedText("CHORUS"));
        riffButton.setText(ThemeUtils.getLocalizedText("RIFF"));

        // Only the prompt's placeholder gets the localized app_title. This line fills its
        // placeholder with an empty string.
        setupText.setText(String.format(ThemeUtils.getLocalizedText("Let's setup your %s speaker."), ""));
        promptText.setText(String.format(ThemeUtils.getLocalizedText("Please choose the model of %s speaker you would like to setup."),
                ThemeUtils.getLocalizedText("app_title")));
    }

    /**
     * Overridden with an empty body, so whatever the base class does for the previous-page action
     * does not happen on this page.
     */
    @Override
    public void onClickPrev() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the connecting page, only the inflation is cached. Views, texts, listeners and
        // the background are set again on every onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_select_devmode1, null);

        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterWifiReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
