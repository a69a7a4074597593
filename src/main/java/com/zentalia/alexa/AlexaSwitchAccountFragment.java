/*
 * Presents the page for a speaker already signed in to the voice assistant, taking the speaker
 * from the hosting AlexaActivity. The view is inflated and wired once, then reused. Switch shows
 * the loading overlay and runs one AlexaCallback through logout and then getAlexaProfile: a loaded
 * profile replaces this page with a splash page on the back stack, while a failure, or still being
 * signed in after logout, logs, hides the overlay and shows a short toast. Skip and the settings
 * icon need no callback.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;

import alexa.AlexaCallback;
import alexa.AlexaManager;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import logging.Logger;

/**
 * Shown when the speaker is already signed in to the voice assistant: Skip keeps the account and
 * ends the set-up; Switch signs the speaker out and starts the sign-in again (the splash page with
 * the speaker's voice-assistant profile); the settings icon opens the voice-assistant settings.
 */
public class AlexaSwitchAccountFragment extends BaseAlexaFragment {
    private View rootView;

    /**
     * Null when the host is not an AlexaActivity; every action below then does nothing.
     */
    private DeviceItem device() {
        return getActivity() instanceof AlexaActivity ? ((AlexaActivity) getActivity()).getDevice() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same wired view instead of inflating again.
        if (rootView == null) {
            // With no parent given, the layout root's own layout parameters from the XML are not
            // applied.
            rootView = inflater.inflate(R.layout.fragmen_alexa_switch_account, null);
            Button skipButton = rootView.findViewById(R.id.btn_skip);
            Button switchButton = rootView.findViewById(R.id.btn_switch);
            ImageView alexaImage = rootView.findViewById(R.id.img_alexa);
            ImageView settingImage = rootView.findViewById(R.id.img_setting);
            TextView nameText = rootView.findViewById(R.id.tv_device_name);
            TextView hintText = rootView.findViewById(R.id.tv_hint);

            skipButton.setText(ThemeUtils.getLocalizedText("NewDeviceList_Skip"));
            switchButton.setText(ThemeUtils.getLocalizedText("Switch Account"));
            hintText.setText(ThemeUtils.getLocalizedText("alexa_You_are_logged_into_Amazon_Alexa__If_you_don_t_need_to_switch_accounts__please_skip_this_step_"));
            hintText.setTextColor(ThemeColors.grayLabel);
            nameText.setTextColor(ThemeColors.whitePlain);
            DeviceItem device = device();
            if (device != null) {
                nameText.setText(device.Name);
                int resId = AlexaDeviceUi.getAlexaImageResId(device);
                // A resource id of 0 means no image, so the layout's default image stays.
                if (resId != 0) {
                    alexaImage.setImageResource(resId);
                }
            }
            skipButton.setOnClickListener(v -> navigateToNext());
            switchButton.setOnClickListener(v -> switchAccount());
            settingImage.setOnClickListener(v -> openSettings());
            setPageBackground(rootView);
        }
        return rootView;
    }

    private void openSettings() {
        DeviceItem device = device();
        if (device == null || getActivity() == null) {
            return;
        }
        // The settings activity gets the speaker through this static setter, so it must be set
        // before startActivity.
        AlexaSettingsActivity.setDevice(device);
        startActivity(new Intent(getActivity(), AlexaSettingsActivity.class));
    }

    private void switchAccount() {
        DeviceItem device = device();
        if (device == null) {
            return;
        }
        // onNotLoggedIn leaves the overlay shown while the profile loads; onProfileLoaded and
        // onFailure hide it.
        showLoadingView();
        AlexaManager.logout(device, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
                // A logout that leaves the speaker signed in takes the failure path.
                onFailure(new Exception("still signed in"));
            }

            @Override
            public void onNotLoggedIn() {
                // Passing this same callback sends the profile result to onProfileLoaded or
                // onFailure below.
                AlexaManager.getAlexaProfile(device, this);
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo info) {
                dismissLoadingView();
                // The page may have left its activity by the time the result comes, so nothing is
                // shown then.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    AlexaSplashFragment splash = new AlexaSplashFragment();
                    splash.setProfileInfo(info);
                    // On the back stack, so back from the splash page returns here.
                    showFragment(splash, true);
                });
            }

            @Override
            public void onFailure(Exception error) {
                dismissLoadingView();
                Logger.e("AMAZON-ALEXA", "AlexaSwitchAccountFragment switch failed: " + error);
                if (getActivity() != null) {
                    // The toast is made on the UI thread, after the activity was checked.
                    getActivity().runOnUiThread(() ->
                            android.widget.Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("content_Fail"), android.widget.Toast.LENGTH_SHORT).show());
                }
            }
        });
    }
}
