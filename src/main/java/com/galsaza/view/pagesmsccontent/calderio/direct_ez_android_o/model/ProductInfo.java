package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One speaker model of the app's speaker list (the asset speaker_list.json, a JSON array): the
 * project prefix the model's devices report, its name and picture on the setup pages, the setup
 * mode it uses ("blelink", "directlink", "calderio"), the text of its Wi-Fi button hint and its
 * Alexa animation. Without the asset the setup pages use their defaults.
 */
public class ProductInfo {
    public static final String SPEAKER_LIST_FILE = "speaker_list.json";

    public String project = "";
    public String productName = "";
    public String productImage = "";
    public String setupMode = "";
    public String wpsText = "";
    public String alexaGif = "";
    /** The name the model's own access point starts with, and the picture that shows it. */
    public String productSSID = "";
    public String productSSIDImage = "";
    /** The frames of the model's WPS-button animation. */
    public List<Integer> productWpsImages;

    private static List<ProductInfo> products;

    public static boolean hasSpeakerListFile() {
        if (WAApplication.sInstance == null) {
            return false;
        }
        try (InputStream in = WAApplication.sInstance.getAssets().open(SPEAKER_LIST_FILE)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The models in the file's order; empty without the file or when it does not parse. */
    public static synchronized List<ProductInfo> getProducts() {
        if (products == null) {
            List<ProductInfo> list = null;
            if (WAApplication.sInstance != null) {
                try (Reader reader = new InputStreamReader(WAApplication.sInstance.getAssets().open(SPEAKER_LIST_FILE), StandardCharsets.UTF_8)) {
                    list = new Gson().fromJson(reader, new TypeToken<List<ProductInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    list = null;
                }
            }
            products = list == null ? new ArrayList<ProductInfo>() : list;
        }
        return new ArrayList<>(products);
    }

    /** The Alexa animation of the first model whose project prefixes the device's; "" if none. */
    public static String getAlexaGif(DeviceItem device) {
        if (device == null || device.project == null) {
            return "";
        }
        for (ProductInfo product : getProducts()) {
            if (product.project != null && !product.project.isEmpty() && device.project.startsWith(product.project)) {
                return product.alexaGif == null ? "" : product.alexaGif;
            }
        }
        return "";
    }
}
