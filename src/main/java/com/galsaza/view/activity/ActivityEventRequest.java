/*
 * Builds and sends the JSON POST that queries activity events. The constructor seeds a parameter
 * map with the device's country, addParam chains in more pairs, and request serialises the map
 * with Gson and posts it to the base address plus endpoint, emitting the parsed ActivityResponse.
 */
package com.galsaza.view.activity;

import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.galsaza.view.activity.model.ActivityResponse;

import appcore.CoreUtils;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ActivityEventRequest {
    private String endpoint;
    private Map<String, String> params;

    private ActivityEventRequest(String endpoint) {
        this.endpoint = endpoint;
        this.params = new HashMap<>(2);
        // Uses locale index 0, the first preferred locale, so en-US sends "US"; a later setCountry
        // overwrites the same key.
        setCountry(CoreUtils.getApplication().getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static Observable<ActivityResponse> fetchEvents() {
        return new ActivityEventRequest("/goods/event/query")
                .request();
    }

    public String buildQuery() {
        return GsonUtil.toJson(this.params);
    }

    public ActivityEventRequest addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public ActivityEventRequest setCountry(String country) {
        addParam("country", country);
        return this;
    }


    public Observable<ActivityResponse> request() {
        return RxHttp.postJson(buildUrl())
                .addAll(buildQuery())
                .asClass(ActivityResponse.class);
    }

    public String buildUrl() {
        return "https://cloud-api.example/prod" + this.endpoint;
    }
}
