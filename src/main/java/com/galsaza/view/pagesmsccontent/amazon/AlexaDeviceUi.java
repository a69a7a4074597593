/*
 * Stateless static helpers that pick device-specific artwork, animations and language lists for
 * the voice-assistant setup screens, and that hand off to an external app or its store page. The
 * image choice depends on the connected DeviceItem's project strings, while the language lists and
 * the state code depend on FeatureFlags. All resource lookups go by name through the application
 * singleton WAApplication.sInstance, so it must be initialised before any method here runs.
 * bindStatusImages and showSuccessIconOnly combine the success-icon and animation getters to fill
 * three ImageViews.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;

public class AlexaDeviceUi {
    /**
     * Fills the three success images and animates the second and third, while the first image
     * stays static. Nothing is touched unless all three drawables resolve, so the views never show
     * a partial set.
     */
    public static void bindStatusImages(DeviceItem connDeviceItem, ImageView imgSuccess1, ImageView imgSuccess2, ImageView imgSuccess3) {
        Drawable drawable1 = AlexaDeviceUi.getSuccessIconOne(connDeviceItem);
        Drawable drawable2 = AlexaDeviceUi.getSuccessIconTwo(connDeviceItem);
        Drawable drawable3 = AlexaDeviceUi.getSuccessIconThree(connDeviceItem);
        if (drawable1 == null || drawable2 == null || drawable3 == null) {
            return;
        }
        imgSuccess1.setImageDrawable(drawable1);
        imgSuccess2.setImageDrawable(drawable2);
        imgSuccess3.setImageDrawable(drawable3);
        int aniFinger = AlexaDeviceUi.getFingerAnimResId(connDeviceItem);
        int aniAlpha = AlexaDeviceUi.getAlphaAnimResId(connDeviceItem);
        // Resources.getIdentifier yields 0 for a name it cannot find. A missing animation
        // therefore leaves the images set but still, and 0 is never passed to loadAnimation.
        if (aniFinger <= 0 || aniAlpha <= 0) {
            return;
        }
        Animation animFinger = AnimationUtils.loadAnimation(WAApplication.sInstance.getApplicationContext(), aniFinger);
        Animation animAlpha = AnimationUtils.loadAnimation(WAApplication.sInstance.getApplicationContext(), aniAlpha);
        // The finger motion plays on the second image and the fade on the third, so swapping the
        // two ids swaps which picture moves.
        imgSuccess2.startAnimation(animFinger);
        imgSuccess3.startAnimation(animAlpha);
    }

    /**
     * Returns a drawable id for the device's setup illustration, or 0 when the device is null or
     * nothing matches. Branches are tried in order and the first match wins: the DeviceProperty
     * matchers read devStatus.project, and the prefix tests read connDeviceItem.project. For
     * example, if none of the earlier tests match, a project of "SWF2001-B" resolves
     * "alexa_anim_far_swf2001".
     */
    public static int getAlexaImageResId(DeviceItem connDeviceItem) {
        if (connDeviceItem == null) {
            return 0;
        }
        int ret = 0;
        if (DeviceProperty.Project31326Matcher.matches(connDeviceItem.devStatus.project)) {
            ret = getDrawableResId("alexa_bush_31326");
        } else if (DeviceProperty.Project3132xMatcher.is31322(connDeviceItem.devStatus.project)) {
            ret = getDrawableResId("alexa_kameleon_001");
        } else if (DeviceProperty.Project3132xMatcher.is31323(connDeviceItem.devStatus.project)) {
            ret = getDrawableResId("alexa_choros_001");
        } else if (connDeviceItem.project.startsWith("808XL")) {
            ret = getDrawableResId("alexa_anim_far_1");
        } else if (connDeviceItem.project.startsWith("Zolo_Halo")) {
            ret = getDrawableResId("alexa_far_02");
        } else if (connDeviceItem.project.startsWith("Wood_Rhythm")) {
            ret = getDrawableResId("alexa_anim_far_1");
        } else if (connDeviceItem.project.startsWith("SWF2001")) {
            ret = getDrawableResId("alexa_anim_far_swf2001");
        } else if (connDeviceItem.project.startsWith("SWF1004")) {
            ret = getDrawableResId("alexa_anim_far_swf1004");
        } else if (connDeviceItem.project.startsWith("SWF3001")) {
            ret = getDrawableResId("alexa_anim_far_swf3001");
        } else if (connDeviceItem.project.startsWith("SWF4001")) {
            ret = getDrawableResId("alexa_anim_far_swf4001");

        } else if (DeviceProperty.ProjectPrefixMatcher.isCaw18057(connDeviceItem.devStatus.project)) {
            ret = getDrawableResId("amazon_alexa_001_sp5575");
        } else if (DeviceProperty.AudioProjectMatcher.isSb3728(connDeviceItem.devStatus.project)) {
            ret = getDrawableResId("amazon_alexa_001_sb3728");

        } else if (connDeviceItem.project.startsWith("CAW-12150")) {
            ret = getDrawableResId("amazon_alexa_387");

        } else if (connDeviceItem.project.startsWith("IKBFV378")) {
            ret = getDrawableResId("amazon_alexa_378");
        } else if (connDeviceItem.project.startsWith("QAS-400")) {
            ret = getDrawableResId("amazon_alexa_qas400");
        } else if (connDeviceItem.project.startsWith("ZX1708") || connDeviceItem.project.startsWith("ZX-1708")) {
            ret = getDrawableResId("amazon_alexa_qas800");
        } else if (connDeviceItem.project.startsWith("WA703")) {
            ret = getDrawableResId("amazon_alexa_qas100");
        } else if (connDeviceItem.project.startsWith("HCN_BWD03")) {
            ret = getDrawableResId("amazon_alexa_vs01");

        } else if (connDeviceItem.project.startsWith("PWF1002")) {
            ret = getDrawableResId("alexa_anim_pwf1002");

        } else if (connDeviceItem.project.startsWith("Majority_Darwin")) {
            ret = getDrawableResId("alexa_anim_wa704");

        } else if (connDeviceItem.project.startsWith("WA725D")) {
            ret = getDrawableResId("alexa_anim_wa725d");

        } else if (connDeviceItem.project.startsWith("MET8040")) {
            ret = getDrawableResId("alexa_gif_icwfv428b");

        } else if (connDeviceItem.project.startsWith("MD-3119")) {
            ret = getDrawableResId("alexa_gif_md3119");

        } else if (connDeviceItem.project.startsWith("DIDA")) {
            ret = getDrawableResId("alexa_gif_dida");

        } else if (connDeviceItem.project.startsWith("DiDa_PRO")) {
            ret = getDrawableResId("alexa_gif_didapro");
        } else {
            // Fallback for unlisted projects. The name is taken from ProductInfo's speaker list
            // only when all three conditions hold; otherwise the result stays 0.
            if (FeatureFlags.notificationsEnabled && FeatureFlags.hasSpeakerList && ProductInfo.hasSpeakerListFile()) {
                ret = getDrawableResId(ProductInfo.getAlexaGif(connDeviceItem));
            }
        }
        return ret;
    }

    /**
     * Builds a new list on each call. With both alexaEnglishOnly and alexaUsMarketOnly set, it
     * holds only "en-US". Otherwise it holds "en-US", "en-GB" and "de-DE", in that order.
     */
    public static List<AlexaLanItem> getAlexaLanguages() {
        List<AlexaLanItem> list = new ArrayList<AlexaLanItem>();
        DeviceItem connDeviceItem = WAApplication.sInstance.selectedDevice;
        if (FeatureFlags.alexaEnglishOnly && FeatureFlags.alexaUsMarketOnly) {
            list.add(new AlexaLanItem("en-US"));
            return list;
        }
        list.add(new AlexaLanItem("en-US"));
        list.add(new AlexaLanItem("en-GB"));
        list.add(new AlexaLanItem("de-DE"));
        return list;
    }

    /**
     * Derives the code from FeatureFlags alone. With alexaSpeakerFlag off: volume and region on
     * gives 1, region on with volume off gives 0, and anything else gives 2. With alexaSpeakerFlag
     * on: region on gives 3 and region off gives 4. For example, speaker off, volume off and
     * region on yields 0.
     */
    public static int getAlexaStateCode(DeviceItem connDeviceItem) {

        int stateCode = 2;
        if (!FeatureFlags.alexaSpeakerFlag) {
            if (FeatureFlags.alexaVolumeFlag && FeatureFlags.alexaRegionFlag)
                stateCode = 1;

            else if (!FeatureFlags.alexaVolumeFlag && FeatureFlags.alexaRegionFlag)
                stateCode = 0;

            else
                stateCode = 2;

        } else {
            if (FeatureFlags.alexaRegionFlag)
                stateCode = 3;
            else
                stateCode = 4;
        }
        return stateCode;
    }

    /**
     * The three success-icon getters differ only in the name they ask ThemeUtils for, and each
     * fills in that name only for a non-null device.
     */
    public static Drawable getSuccessIconOne(DeviceItem connDeviceItem) {
        String key = "";
        if (connDeviceItem != null) {
            key = "sourcemanage_alexa_success_01";
        }
        return ThemeUtils.getDrawable4(WAApplication.sInstance, 0, key);
    }

    public static Drawable getSuccessIconTwo(DeviceItem connDeviceItem) {
        String key = "";
        if (connDeviceItem != null) {
            key = "sourcemanage_alexa_success_02";
        }
        return ThemeUtils.getDrawable4(WAApplication.sInstance, 0, key);
    }

    public static Drawable getSuccessIconThree(DeviceItem connDeviceItem) {
        String key = "";
        if (connDeviceItem != null) {
            key = "sourcemanage_alexa_success_03";
        }
        return ThemeUtils.getDrawable4(WAApplication.sInstance, 0, key);
    }

    /**
     * Looks up an "anim" resource by name in the app's own package. The finger and alpha getters
     * share this shape and set the name only for a non-null device.
     */
    public static int getFingerAnimResId(DeviceItem connDeviceItem) {
        String key = "";
        if (connDeviceItem != null) {
            key = "anim_img_finger";
        }
        return WAApplication.sInstance.getResources().getIdentifier(
                key, "anim", WAApplication.sInstance.getPackageName());
    }

    public static int getAlphaAnimResId(DeviceItem connDeviceItem) {
        String key = "";
        if (connDeviceItem != null) {
            key = "anim_img_alpha";
        }
        return WAApplication.sInstance.getResources().getIdentifier(
                key, "anim", WAApplication.sInstance.getPackageName());
    }

    /**
     * Resolves a drawable by name in the app's own package. Resources.getIdentifier returns 0 when
     * the name does not exist, and callers treat 0 as no image.
     */
    private static int getDrawableResId(String key) {
        return WAApplication.sInstance.getResources().getIdentifier(
                key, "drawable", WAApplication.sInstance.getPackageName());
    }

    /**
     * The first entry is a header row built from two localized strings with type 2, followed by
     * language and country pairs. A country may appear more than once with different languages (CH
     * appears four times), and the order stays as written.
     */
    public static List<AlexaLanItem> getRegionLanguages() {
        List<AlexaLanItem> list = new ArrayList<AlexaLanItem>();
        list.add(new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Other_Languages"), ThemeUtils.getLocalizedText("NewDeviceList___These_languages_are_not_fully_supported_in_your_country_and_may_result_in_some_Alexa_functions_bei"), 2));
        list.add(new AlexaLanItem("en-GB", "NL"));
        list.add(new AlexaLanItem("es-US", "CO"));
        list.add(new AlexaLanItem("en-US", "SE"));
        list.add(new AlexaLanItem("en-US", "PL"));
        list.add(new AlexaLanItem("es-US", "CL"));
        list.add(new AlexaLanItem("es-US", "AR"));
        list.add(new AlexaLanItem("es-US", "CR"));
        list.add(new AlexaLanItem("es-US", "PE"));
        list.add(new AlexaLanItem("en-US", "BE"));
        list.add(new AlexaLanItem("fr-FR", "BE"));
        list.add(new AlexaLanItem("de-DE", "CH"));
        list.add(new AlexaLanItem("en-US", "CH"));
        list.add(new AlexaLanItem("it-IT", "CH"));
        list.add(new AlexaLanItem("fr-FR", "CH"));
        list.add(new AlexaLanItem("en-US", "SG"));
        list.add(new AlexaLanItem("en-US", "TR"));
        list.add(new AlexaLanItem("en-US", "DK"));
        list.add(new AlexaLanItem("en-US", "NO"));
        list.add(new AlexaLanItem("en-US", "AE"));
        list.add(new AlexaLanItem("en-US", "KR"));
        list.add(new AlexaLanItem("en-US", "MY"));
        list.add(new AlexaLanItem("en-US", "ID"));
        list.add(new AlexaLanItem("en-US", "PH"));
        list.add(new AlexaLanItem("en-US", "FI"));
        list.add(new AlexaLanItem("de-DE", "LU"));
        list.add(new AlexaLanItem("en-US", "LU"));
        list.add(new AlexaLanItem("fr-FR", "LU"));
        list.add(new AlexaLanItem("en-US", "PT"));
        list.add(new AlexaLanItem("en-US", "SA"));
        list.add(new AlexaLanItem("en-US", "TH"));
        list.add(new AlexaLanItem("es-US", "DO"));
        list.add(new AlexaLanItem("es-US", "EC"));
        list.add(new AlexaLanItem("en-US", "HK"));
        list.add(new AlexaLanItem("en-US", "ZA"));
        list.add(new AlexaLanItem("en-US", "TW"));
        list.add(new AlexaLanItem("es-US", "PR"));
        return list;
    }

    /**
     * Opens the store listing with a plain ACTION_VIEW intent; a null activity is ignored.
     */
    public static void openAlexaStorePage(Activity activity) {

        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app"));
        activity.startActivity(intent);
    }

    /**
     * Reports whether the external app is installed by asking the PackageManager for its launch
     * intent. Passing runIt false only checks. With runIt true and a non-null activity it also
     * launches the app. The result is true whenever the intent exists, even if nothing was
     * launched.
     */
    public static boolean openAmazonApp(Activity activity, boolean runIt) {
        PackageManager pm = WAApplication.sInstance.getApplicationContext().getPackageManager();
        Intent intentLaunch = pm.getLaunchIntentForPackage("com.amazon.dee.app");
        if (intentLaunch != null) {
            if (runIt && activity != null) {
                activity.startActivity(intentLaunch);
            }
            return true;
        }
        return false;
    }

    /**
     * Shows only the first success icon and hides the other two. If that icon does not resolve,
     * the method returns before changing any visibility.
     */
    public static void showSuccessIconOnly(DeviceItem connDeviceItem, ImageView imgSuccess1, ImageView imgSuccess2, ImageView imgSuccess3) {
        Drawable drawable1 = AlexaDeviceUi.getSuccessIconOne(connDeviceItem);
        if (drawable1 == null) {
            return;
        }
        imgSuccess2.setVisibility(View.GONE);
        imgSuccess3.setVisibility(View.GONE);
        imgSuccess1.setImageDrawable(drawable1);
    }
}
