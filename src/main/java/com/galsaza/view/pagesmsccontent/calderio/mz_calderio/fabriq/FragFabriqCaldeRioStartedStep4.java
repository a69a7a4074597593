/*
 * Shows the page marked by the fourth indicator and decides, when Continue is tapped, whether to
 * finish LinkDeviceAddActivity or look up the device's login state. onCreateView inflates once and
 * reruns initView, bindSlots and initUtils each time, like the earlier steps. startAlexaLogin
 * shows a loading view and passes a FragFabriqCaldeRioStartedStep4$AlexaLoginCallback to
 * AlexaManager.getUserInfo; that callback posts tasks to handler, which call openAlexaReadyPage
 * and dismissLoadingView back on this fragment. onDestroy evicts the background bitmaps that the
 * three steps cached.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.alexa.AlexaManager;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

public class FragFabriqCaldeRioStartedStep4 extends FragCaldeRioBackBase {

    /**
     * Inflated once and reused on later onCreateView calls.
     */
    private View rootView = null;

    private ImageView backgroundImage = null;
    private ImageView prevButton = null;
    private ImageView indicator1 = null;
    private ImageView indicator2 = null;
    private ImageView indicator3 = null;
    private ImageView indicator4 = null;

    private TextView titleText = null;
    private TextView descriptionText = null;
    /**
     * This page has no next arrow; Continue takes its place.
     */
    private Button continueButton = null;

    /**
     * Set in initView; updateTheme reads it for the transparent fallback color.
     */
    private Resources resources = null;

    public void bindSlots() {
        // The back arrow returns to LINK_ALEXA_3; the cast needs the host to be a
        // LinkDeviceAddActivity.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_3, true);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for 500 ms through handler, so a quick second tap cannot start a second
                // lookup while the first is being set up.
                continueButton.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setEnabled(true);
                    }
                }, 500);
                // A null device item leaves the tap with no effect beyond the 500 ms disable.
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                DeviceItem devItem = act.getDeviceItem();
                if (devItem != null) {
                    // devStatus is dereferenced without a check, so the device item must carry a
                    // non-null devStatus.
                    Logger.e("EZLINK", "devitem.project: " + devItem.project + " devitem.devStatus.release: " + devItem.devStatus.release);
                    // Both branches of this project/release test end the same way: a non-blank
                    // alexa_ver with FeatureFlags.alexaEnabled set starts the login lookup, and
                    // every other case finishes the activity. For example, a blank alexa_ver
                    // finishes it whatever the flag says.
                    if (devItem.project != null
                            && !TextUtils.isEmpty(devItem.devStatus.release)) {
                        if (!StringUtils2.isBlank(devItem.devStatus.alexa_ver)) {
                            if (FeatureFlags.alexaEnabled)
                                startAlexaLogin(devItem);
                            else
                                getActivity().finish();
                        } else {
                            getActivity().finish();
                        }
                    } else {
                        if (!StringUtils2.isBlank(devItem.devStatus.alexa_ver)) {
                            if (FeatureFlags.alexaEnabled)
                                startAlexaLogin(devItem);
                            else
                                getActivity().finish();
                        } else {
                            getActivity().finish();
                        }
                    }
                }

            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backgroundImage = (ImageView) rootView.findViewById(R.id.vimg1);
        prevButton = (ImageView) rootView.findViewById(R.id.vimg2);
        indicator1 = (ImageView) rootView.findViewById(R.id.vimg4);
        indicator2 = (ImageView) rootView.findViewById(R.id.vimg5);
        indicator3 = (ImageView) rootView.findViewById(R.id.vimg6);
        indicator4 = (ImageView) rootView.findViewById(R.id.vimg7);

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);

        titleText.setText(ThemeUtils.getLocalizedText("MUSIC ANYWHERE"));
        descriptionText.setText(ThemeUtils.getLocalizedText("Dual pairing settings mean you'll never be without your music. Wifi for at home. Bluetooth for on the go."));
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        // indicator3 is forced visible; the other indicators keep their layout visibility.
        indicator3.setVisibility(View.VISIBLE);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started4, null);
        }
        // Inflate the layout for this fragment
        initView();
        // initView must run before bindSlots and updateTheme, which use the fields it fills.
        bindSlots();
        initUtils();
        return rootView;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateTheme() {
        if (rootView == null) {
            return;
        }

        Bitmap cacheBackgroundBitmap = null;
        Drawable bmp = null;
        /******* 背景图片 *****************/
        cacheBackgroundBitmap = WAApplication.sInstance.getCachedBitmap("sourcemanage_alexa_008");
        if (null == cacheBackgroundBitmap) {
            cacheBackgroundBitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(),
                    ResourceLookup.getDrawableId("sourcemanage_alexa_008"));
            WAApplication.sInstance.cacheBitmap("sourcemanage_alexa_008", cacheBackgroundBitmap);
        }

        BitmapUtils.applyBitmapAlpha(backgroundImage, cacheBackgroundBitmap, 0.5f);

        if (null != cacheBackgroundBitmap) {
            backgroundImage.setImageBitmap(cacheBackgroundBitmap);
        } else {
            backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        bmp = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button11);
        if (null != bmp) {
            bmp.setBounds(0, 0, bmp.getMinimumWidth(), bmp.getMinimumHeight());
            prevButton.setBackgroundDrawable(bmp);
        }
        /*******img1******************/
        bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
        if (null != bmp) {
            indicator1.setBackgroundDrawable(bmp);
        } else {
            indicator1.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        /*******img2******************/
        bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
        if (null != bmp) {
            indicator2.setBackgroundDrawable(bmp);
        } else {
            indicator2.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        /*******img3******************/
        bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
        if (null != bmp) {
            indicator3.setBackgroundDrawable(bmp);
        } else {
            indicator3.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        /*******img4******************/
        bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_002");
        // indicator4 alone gets sourcemanage_alexa_002, the drawable the earlier steps give to
        // their own page's indicator, so it marks this as the fourth page.
        if (null != bmp) {
            indicator4.setBackgroundDrawable(bmp);
        } else {
            indicator4.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Builds a StateListDrawable for Continue from the default and highlighted images;
        // getActivity() must be non-null, which holds when this runs from onCreateView.
        StateListDrawable sld = StateDrawableFactory
                .getInstance(getActivity())
                .createStateDrawable(
                        getResources(),
                        ResourceLookup.getPackageName(),
                        "sourcemanage_alexa_009_default",
                        "sourcemanage_alexa_009_highlighted"
                );
        if (null != sld) {
            sld.setBounds(0, 0, sld.getMinimumWidth(), sld.getMinimumHeight());
            continueButton.setBackgroundDrawable(sld);
        }
    }

    /**
     * login
     */
    private void startAlexaLogin(final DeviceItem devItem) {
        // The loading view stays up until a callback path dismisses it: LoginFailureTask on error,
        // onSuccess3 on success.
        this.showLoadingView();
        AlexaManager.LoginCallback cb = new FragFabriqCaldeRioStartedStep4$AlexaLoginCallback(this, devItem);
        AlexaManager.getUserInfo(devItem, "ALEXA", cb);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the Continue debounce and the login callback both post here.
     */
    Handler handler = new Handler();

    /**
     * Swaps in FragAmazonAlexaReadyInfo inside vlink_add_frame, passing the device and the
     * lookup's logged-in result, with setFromEzlink(true). The alexaLoggedIn parameter shadows the
     * static field of the same name, so this method neither reads nor writes that field.
     */
    final void openAlexaReadyPage(DeviceItem dv,boolean alexaLoggedIn){
        FragAmazonAlexaReadyInfo FragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo data = new DataInfo();
        data.deviceItem = dv;
        data.frameId = R.id.vlink_add_frame;
        FragAmazonAlexaReadyInfo.setDataInfo(data);
        FragAmazonAlexaReadyInfo.setLoginIn(alexaLoggedIn);
        FragAmazonAlexaReadyInfo.setFromEzlink(true);
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
        act.showFragment(FragAmazonAlexaReadyInfo, false);
    }


    public static boolean alexaLoginPending = false;


    public static boolean alexaLoggedIn = false;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the cached backgrounds of the three steps (006, 007, 008) plus 001r, so they are
        // decoded again on the next visit; System.gc() then only requests a collection.
        WAApplication.sInstance.removeCachedBitmap("sourcemanage_alexa_001r");
        WAApplication.sInstance.removeCachedBitmap("sourcemanage_alexa_006");
        WAApplication.sInstance.removeCachedBitmap("sourcemanage_alexa_007");
        WAApplication.sInstance.removeCachedBitmap("sourcemanage_alexa_008");
        System.gc();
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
