/*
 * Drives one crossfade toggle row. initViews binds the label, switch and description, fills in
 * their text and colors, and then asks the device for its current fade state through
 * "GetFadeFeature" to set the switch. setListener forwards only user presses on the switch to
 * "SetFadeFeature". applyStyle and setListener dereference switchView, which is assigned only in
 * initViews, so initViews must run first. Device replies are parsed by GetFadeResponse, which
 * falls back to a zero value when parsing fails.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import device.label.LocalizeUtils;
import app.lang.ThemeUtils;
import logging.Logger;

import java.io.Serializable;

public class FadeFeatureItemView {
    private View rootView;
    private TextView labelView;
    private Switch switchView;
    private TextView descriptionView;
    private DeviceItem deviceItem;

    static class CrossfadeStrings {
        static final String title = LocalizeUtils.b("NewDeviceList_Crossfade", "Crossfade");
        static final String description = LocalizeUtils.b("NewDeviceList_Crossfade_enables_smooth_transitions_between_tracks__eliminating_clicks_and_pops_", "Crossfade enables smooth transitions between tracks, eliminating clicks and pops.");
    }

    public FadeFeatureItemView(View itemView, DeviceItem deviceItem) {
        this.rootView = itemView;
        this.deviceItem = deviceItem;
    }

    /**
     * The switch becomes checked only when FadeFeature equals 1. Any other value, including the 0
     * from an unparsable reply, unchecks it. A failed request leaves the switch as it was.
     */
    private void queryFadeState() {
        DeviceSettingAction.requestWithCallback(deviceItem, "GetFadeFeature", new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String result) {
                int value = GetFadeResponse.fromJson(result).getValue();
                boolean checked = 1 == value;
                // If setListener has already run, this setChecked fires onSwitchChanged, but the
                // button is not pressed, so the device state is not sent back.
                FadeFeatureItemView.this.switchView.setChecked(checked);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * isPressed separates user taps from programmatic setChecked calls, such as the one made when
     * the device state arrives.
     */
    private void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.isPressed()) {
            switchView.setChecked(isChecked);
            sendFadeState(isChecked);
        }
    }

    private void sendFadeState(boolean checked) {
        // For example, checked true gives "SetFadeFeature: 1", with a space after the colon.
        String command = String.format("SetFadeFeature: %d", checked ? 1 : 0);
        // Both outcomes are only logged, and the switch is not reverted when the request fails.
        DeviceSettingAction.requestWithCallback(deviceItem, command, new DeviceSettingAction.StringCallback() {
            @Override
            public void onFailure(Throwable error) {
                Logger.e("APP-UI", "onFailure: " + error.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Logger.e("APP-UI", "setFacadeFeature Mode success body = " + result);
            }
        });
    }

    /**
     * Needs initViews first, because switchView is null until then.
     */
    public void setListener() {
        switchView.setOnCheckedChangeListener((compoundButton, checked) -> onSwitchChanged(compoundButton, checked));
    }

    /**
     * Builds the track from "global_switch_track", tinted with a checked-state color list made
     * from grayLabel and primaryColor.
     */
    public void applyStyle() {
        switchView.setBackground(null);
        switchView.setThumbResource(R.drawable.global_switch_thumb);

        ColorStateList colorStates = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.primaryColor);
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
        Drawable filterDrawable = ThemeUtils.tintDrawable(drawable, colorStates);
        switchView.setTrackDrawable(filterDrawable);
    }

    public void initViews() {
        this.labelView = rootView.findViewById(R.id.tv_crossfade_label);
        this.switchView = rootView.findViewById(R.id.sw_crossfade_switch);
        this.descriptionView = rootView.findViewById(R.id.tv_crossfade_description);

        labelView.setText(CrossfadeStrings.title);
        labelView.setTextColor(ThemeColors.blackText);

        descriptionView.setText(CrossfadeStrings.description);
        descriptionView.setTextColor(ThemeColors.blackText);

        // Dims the description relative to the label.
        descriptionView.setAlpha(0.55f);

        // Runs last, so switchView is already bound when the reply callback uses it.
        queryFadeState();
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    static class GetFadeResponse implements Serializable {
        /**
         * A shared fallback whose value stays 0, returned in place of null so callers can call
         * getValue without a check.
         */
        static private GetFadeResponse EMPTY = new GetFadeResponse();
        @SerializedName("FadeFeature")
        private int value;

        /**
         * Both malformed JSON, which throws, and input that makes Gson return null end up as
         * EMPTY.
         */
        public static GetFadeResponse fromJson(String json) {
            GetFadeResponse data;
            try {
                data = new Gson().fromJson(json, GetFadeResponse.class);
            } catch (Exception e) {
                data = EMPTY;
            }
            if (data == null) {
                data = EMPTY;
            }
            return data;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
