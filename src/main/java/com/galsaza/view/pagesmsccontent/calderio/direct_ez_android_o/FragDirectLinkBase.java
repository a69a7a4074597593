/*
 * Holds the state and helpers shared by the fragments of the direct-link add-device flow. The
 * product list is loaded once in the static initializer, and the chosen product plus the strings
 * and images derived from it live in static fields, so a choice made on one page is seen by later
 * pages. selectProduct updates them together; selectDevice maps a discovered device to a product
 * and calls it, and checkConnection selects the first master device and returns a flag from its
 * status.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Context;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import java.util.ArrayList;
import java.util.List;

import ui.wps.WpsTipsAnimation;

public class FragDirectLinkBase extends FragCaldeRioBackBase {
    public static String headerTitle = ThemeUtils.getLocalizedText("title_dev_add");
    public static String ssidImage = "deviceaddflow_directlyconnecthint_001";

    public static String deviceNameHeader = ThemeUtils.getLocalizedText("Device_name_header");

    public static String searchFailImage = "launchflow_devicesearchfail_fabriq_001_1";
    /** The picture on the direct flow's start page. */
    public static String startImageName = "global_launchflow_fabriq_001";
    /**
     * Starts with the generic WPS tip pictures and is replaced by the chosen product's own list in
     * setWpsImages.
     */
    public static List<Integer> wpsImages = null;
    public static ProductInfo currentProduct;
    /**
     * Static field initializers and static blocks run in source order, so this null is assigned
     * before the static block runs and loadProductList's value is kept.
     */
    protected static List<ProductInfo> productList = null;
    public String addDeviceHint = ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");

    static {
        new ArrayList<>();
        wpsImages = WpsTipsAnimation.getWpsTipIds();
        loadProductList();
    }

    private static void loadProductList() {
        // Stays null when the flag is off or the file is missing; the selection methods then leave
        // every default unchanged.
        if (FeatureFlags.useProductList && ProductInfo.hasSpeakerListFile()) {
            productList = ProductInfo.getProducts();
        }
    }

    protected boolean checkConnection() {
        boolean result;
        // Returns true without touching the selection when the phone is on neither the device
        // hotspot nor Wi-Fi, or when no master devices are known.
        if (WifiUtils.isConnectedToDeviceHotspot() || WiFiUtils.Companion.isWifiConnected()) {
            List<DeviceItem> devicelist = UpnpDeviceManager.getInstance().getMasterDevices();
            if (!(devicelist == null || devicelist.size() == 0)) {
                DeviceItem devItem = devicelist.get(0);
                if (devItem == null) {
                    result = true;
                } else {
                    String msg = "";
                    for (DeviceItem item : devicelist) {
                        msg = msg + item.ssidName + ":" + item.devStatus.netstat + ",    ";
                    }
                    // Only the first device counts: it becomes the selection either way, and the
                    // result is true only when its netstat is 2.
                    if (devItem.devStatus.netstat != 2) {
                        selectDevice(devItem);
                        result = false;
                    } else {
                        selectDevice(devItem);
                        result = true;
                    }
                }
                return result;
            }
        }
        return true;
    }

    /**
     * Ignores null; otherwise stores the device app-wide and its SSID as both the selected and the
     * last SSID before choosing the matching product.
     */
    protected void selectDevice(DeviceItem deviceAdded) {
        if (deviceAdded != null) {
            WAApplication.sInstance.selectedDevice = deviceAdded;
            String ssid = deviceAdded.ssidName;
            LinkDeviceAddActivity.selectedSsid = ssid;
            LinkDeviceAddActivity.lastSsid = ssid;
            String project = deviceAdded.project;
            if (productList != null && productList.size() > 0) {
                int prod_index = -1;
                for (int i = 0; i < productList.size(); i++) {
                    ProductInfo info = productList.get(i);
                    // Any project starting with this hyphenated code is replaced as a whole by the
                    // unhyphenated form, dropping any suffix, before prefix matching.
                    if (project.startsWith("ZX-1708")) {
                        project = "ZX1708";
                    }
                    // First prefix match wins: a device project AB12 matches an earlier product
                    // project AB even if a later entry is AB12; with no match, index 0 is used.
                    if (project.startsWith(info.project)) {
                        prod_index = i;
                        break;
                    }
                }
                if (prod_index < 0) {
                    prod_index = 0;
                }
                selectProduct(prod_index);
            }
        }
    }

    /**
     * The index must lie within the list when one exists, since get throws otherwise; with no
     * list, only the setters run and each leaves its field unchanged.
     */
    protected void selectProduct(int index) {
        if (!(productList == null || productList.get(index) == null)) {
            currentProduct = productList.get(index);
        }
        setProductSsid(index);
        setProductTitle(index);
        setProductSsidImage(index);
        setWpsImages(index);
    }

    /** Location services must be on for the phone to list the speaker's access point. */
    protected boolean isGpsEnabled(Context context) {
        return com.galsaza.utils.Util.isLocationEnabled(context);
    }

    /** Leaves the add-device flow. */
    protected void cancelSetup() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void onProductChanged(int index) {
    }

    protected void setProductTitle(int index) {
        if (!(productList == null || productList.get(index) == null)) {
            headerTitle = productList.get(index).productName;
        }
    }

    protected void setProductSsid(int index) {
        if (!(productList == null || productList.get(index) == null)) {
            deviceNameHeader = productList.get(index).productSSID;
        }
    }

    protected void setProductSsidImage(int index) {
        if (!(productList == null || productList.get(index) == null)) {
            ssidImage = productList.get(index).productSSIDImage;
        }
    }

    protected void setWpsImages(int index) {
        if (!(productList == null || productList.get(index) == null)) {
            wpsImages = productList.get(index).productWpsImages;
        }
    }
}
