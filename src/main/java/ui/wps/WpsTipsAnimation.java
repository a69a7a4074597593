/*
 * Supplies WPS setup hints for the device type last passed to setDevice: a frame animation cached
 * in wpsAnimation and a localized tip text, both non-null only for "BUSH". Separately,
 * getWpsTipIds and buildWpsAnimation scan numbered theme drawables and return whatever they find,
 * independent of the device.
 */
package ui.wps;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class WpsTipsAnimation {

    public static AnimationDrawable wpsAnimation = null;
    /**
     * Maps a device name to its frame resource names; any name other than "BUSH" gets null, and a
     * null name throws because equals is called on it.
     */
    private static String[] getFrameResNames(String deviceName){
        if(deviceName.equals("BUSH")){
            String[] bushRes={"device_wps_001_bush", "device_wps_002_bush", "device_wps_003_bush"};
            return bushRes;
        }
        return null;
    }

    public static AnimationDrawable getWpsAnimation(){
        return  wpsAnimation;
    }

    /**
     * Each found frame is shown for 600 ms; names that resolve to no drawable are skipped, so the
     * result can be an empty animation rather than null.
     */
    private static AnimationDrawable buildAnimation(String[] names){
        if(names == null || names.length == 0){
            return null;
        }else {
            AnimationDrawable ad = new AnimationDrawable();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,name);
                if (drawable != null) {
                    ad.addFrame(drawable, 600);
                }
            }
            return ad;
        }
    }

    /**
     * Probes the prefix plus i from 1 upward, resetting missCount on each hit; a miss with
     * missCount already 3 ends the scan, so three consecutive misses stop it. With hits at 1 and 2
     * only, probes 3 and 4 raise missCount to 3 and probe 5 stops. A name that exists but yields a
     * null drawable counts as a miss.
     */
    public static List<Integer> getWpsTipIds(){
        List<Integer> wpsTips = new ArrayList<>();;
        int i = 1;
        int missCount = 1;
        while (true) {
            String name = "deviceaddflow_wpstips_00" + i;
            if (ThemeUtils.hasDrawable(name)) {
                if (ThemeUtils.getDrawable4(WAApplication.sInstance, 0,name) != null) {
                    wpsTips.add(ResourceLookup.getDrawableId(name));
                    missCount = 1;
                } else {
                    if (missCount >= 3) {
                        break;
                    }
                    missCount++;
                }
            } else {
                if (missCount >= 3) {
                    break;
                }
                missCount++;
            }
            i++;
        }
        return wpsTips;
    }
    /**
     * Uses the same probing and stop rule as getWpsTipIds, adding each found drawable as a 600 ms
     * frame.
     */
    public static AnimationDrawable buildWpsAnimation(){
        AnimationDrawable ad = new AnimationDrawable();
        int i = 1;
        int missCount = 1;
        while (true) {
            String name = "deviceaddflow_wpstips_00" + i;
            if (ThemeUtils.hasDrawable(name)) {
                Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,name);
                if (drawable != null) {
                    ad.addFrame(drawable, 600);
                    missCount = 1;
                } else {
                    if (missCount >= 3) {
                        break;
                    }
                    missCount++;
                }
            } else {
                if (missCount >= 3) {
                    break;
                }
                missCount++;
            }
            i++;
        }
        return ad;
    }

    public static String getWpsTipText(){
        if(TextUtils.isEmpty(currentDevice)){
            return null;
        }
        if(currentDevice.equals("BUSH")){
            return  ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
        }
        return null;
    }
    /**
     * Starts empty, so the first setDevice with a non-empty name always builds; repeating the same
     * name keeps the cached animation, and any other name replaces it, with null for unsupported
     * devices.
     */
    private static  String currentDevice = "";
    public static void setDevice(String deviceName){
        if(currentDevice != null && currentDevice.equals(deviceName)){
            return;
        }
        currentDevice = deviceName;
        String[] names = getFrameResNames(deviceName);
        wpsAnimation = buildAnimation(names);
    }
}
