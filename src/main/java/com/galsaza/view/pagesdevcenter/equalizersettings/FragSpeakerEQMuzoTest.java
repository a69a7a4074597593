/*
 * Screen with bass and treble sliders (0 to 10), a reset button and an EQ on/off switch for the
 * current device. When created, it reads the device's flags through DeviceSettingAction and copies
 * the EQEnable, Treble and Bass values into the controls. Releasing a slider, tapping reset or
 * toggling the switch sends a setting and shows the loading view. The callbacks then hide that
 * view, show a failure toast, or read the flags again so the controls follow the device. Slider
 * and switch updates from the status reply are posted to a Handler created with the fragment.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FragSpeakerEQMuzoTest extends LoadingBaseFragment {
    private View rootView;
    private LinearLayout contentLayout;
    private LinearLayout trebleLayout;
    private LinearLayout bassLayout;
    /**
     * Upper bound for both sliders; the starting position is maxLevel / 2 = 5.
     */
    private final int maxLevel = 10;
    private View headerView;
    private Button resetButton;
    private SeekBar trebleSeekBar;
    private SeekBar bassSeekBar;
    private TextView titleView;
    private Button backButton;
    private TextView trebleLabel;
    private TextView bassLabel;
    private TextView eqLabel;
    private Switch globalSwitch;
    /**
     * Last known values: slider moves and statusCallback write them, and sends and refreshSliders
     * read them.
     */
    private int bassLevel;
    private int trebleLevel;
    private boolean eqEnabled;
    private Handler handler = new Handler();
    private Gson gson = new Gson();
    private DeviceItem device;
    /**
     * Progress changes only update the cached levels; a request goes out when the finger is
     * lifted, so one drag sends one request.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == trebleSeekBar) {
                trebleLevel = progress;
            } else {
                bassLevel = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Without a device nothing is sent, and the cached level keeps the dragged value.
            if (device == null) {
                return;
            }
            showLoadingView(20000L);
            if (seekBar == trebleSeekBar) {
                DeviceSettingAction.setDeviceIntSetting(device, trebleLevel, trebleCallback);
            } else {
                // Both sliders use trebleCallback, so either change is followed by a new flags
                // read on success.
                DeviceSettingAction.setDeviceLevelValue(device, bassLevel, trebleCallback);
            }
        }
    };
    /**
     * On success it hides the loading view and re-reads the flags through statusCallback, which
     * moves the controls to the values the device reports; on error it shows the localized failure
     * toast.
     */
    private NoOpCallback trebleCallback = new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
            super.onError2(e);
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
        }

        @Override
        public void onSuccess2(Object o) {
            super.onSuccess2(o);
            dismissLoadingView();
            DeviceSettingAction.getDeviceFlags(device, statusCallback);
        }
    };
    /**
     * On error it re-reads the flags so the switch returns to the device's state, and
     * statusCallback then hides the loading view; on success it only hides the loading view.
     */
    private NoOpCallback switchCallback = new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
            super.onError2(e);
            DeviceSettingAction.getDeviceFlags(device, statusCallback);
        }

        @Override
        public void onSuccess2(Object o) {
            super.onSuccess2(o);
            dismissLoadingView();
        }
    };

    private NoOpCallback statusCallback = new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
            super.onError2(e);
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
        }

        @Override
        public void onSuccess2(Object o) {
            super.onSuccess2(o);
            dismissLoadingView();
            // A null result only hides the loading view and keeps the current values.
            if (o == null) {
                return;
            }
            // The url field of HttpResult carries the JSON text here; it is parsed as a JSONObject
            // only to check the keys, then parsed again with Gson.
            String url = ((HttpResult) o).url;
            try {
                JSONObject jsonObject = new JSONObject(url);

                // A response that lacks any of EQEnable, Treble or Bass is ignored, so partial
                // data does not overwrite the controls.
                if (!jsonObject.has("EQEnable") || !jsonObject.has("Treble") || !jsonObject.has("Bass")) {
                    return;
                }
                EqStatus status = gson.fromJson(url, EqStatus.class);
                bassLevel = status.getBass();
                trebleLevel = status.getTreble();
                // Any nonzero value counts as enabled; only 0 turns the switch off.
                eqEnabled = status.getEqEnable() == 0 ? false : true;
                refreshSliders();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void showTitle() {
        titleView.setText("EQ");

    }

    /**
     * Posting to the handler changes the widgets on the thread that created it, even when the
     * callback runs on another thread; when a value changes, setProgress calls onProgressChanged,
     * which writes the same value back into the cached level.
     */
    private void refreshSliders() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                bassSeekBar.setProgress(bassLevel);
                trebleSeekBar.setProgress(trebleLevel);
                globalSwitch.setChecked(eqEnabled);
            }
        });

    }

    private void applyColors() {
        if (headerView != null) headerView.setBackgroundColor(ThemeColors.accentQuaternary);

        if (titleView != null) titleView.setTextColor(ThemeColors.whiteTitle);

        if (contentLayout != null) contentLayout.setBackgroundColor(ThemeColors.whiteBackground2);

        Drawable backDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDrawable = ThemeUtils.mutateDrawable(backDrawable);
        backDrawable = ThemeUtils.tintDrawable(backDrawable, ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
        if (backDrawable != null && backButton != null) {
            backButton.setBackground(backDrawable);
        }
    }

    private void updateTheme() {
        applyColors();
        // Reset button - custom theme styling
        Drawable resetDrawable = new ColorDrawable(ThemeColors.accentSecondary);
        ColorStateList resetColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (resetColor != null) {
            resetDrawable = ThemeUtils.tintDrawable(resetDrawable, resetColor);
        }
        if (resetDrawable != null && resetButton != null) {
            resetButton.setBackground(resetDrawable);
            resetButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    //绑定控件事件
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        trebleSeekBar.setOnSeekBarChangeListener(seekBarListener);
        bassSeekBar.setOnSeekBarChangeListener(seekBarListener);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null) {
                    return;
                }
                showLoadingView(20000L);
                // Reset sends 0 for the setting the treble slider uses, then, whether that
                // succeeds or fails, 0 for the one the bass slider uses; statusCallback then hides
                // the loading view and, if the reply carries all three keys, updates the controls.
                DeviceSettingAction.setDeviceIntSetting(device, 0, new NoOpCallback() {
                    @Override
                    public void onError2(Exception e) {
                        super.onError2(e);
                        DeviceSettingAction.setDeviceLevelValue(device, 0, statusCallback);
                    }

                    @Override
                    public void onSuccess2(Object o) {
                        super.onSuccess2(o);
                        DeviceSettingAction.setDeviceLevelValue(device, 0, statusCallback);
                    }
                });
            }
        });
        // Sends the new checked state with setDeviceFlag; switchCallback handles the reply.
        globalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (device == null) {
                    return;
                }
                showLoadingView(20000L);
                DeviceSettingAction.setDeviceFlag(device, b, switchCallback);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Needs rootView to be set first; it looks up the views, puts both sliders at 5 of 10, sets
     * the title, and, if a device is current, requests its flags to replace those defaults.
     */
    public void initView() {

        headerView = rootView.findViewById(R.id.vheader);
        contentLayout = rootView.findViewById(com.galsaza.triangle.R.id.content);
        trebleLayout = rootView.findViewById(R.id.layout_tremble);
        bassLayout = rootView.findViewById(R.id.layout_bass);
        resetButton = rootView.findViewById(R.id.vbtn_reset);
        trebleSeekBar = rootView.findViewById(R.id.vseekbar_tremble);
        bassSeekBar = rootView.findViewById(R.id.vseekbar_bass);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        trebleLabel = rootView.findViewById(R.id.vtxt_tremble);
        bassLabel = rootView.findViewById(R.id.vtxt_bass);
        eqLabel = rootView.findViewById(R.id.vtxt_eq);
        globalSwitch = rootView.findViewById(R.id.switch_global);

        // Range 0..10, starting in the middle.
        trebleSeekBar.setMax(maxLevel);
        bassSeekBar.setMax(maxLevel);
        trebleSeekBar.setProgress(maxLevel / 2);
        bassSeekBar.setProgress(maxLevel / 2);

        showTitle();

        if (device == null) {
            return;
        }
        showLoadingView(20000L);
        DeviceSettingAction.getDeviceFlags(device, statusCallback);
    }

    @Override
    public void onCreate(Bundle Band) {
        super.onCreate(Band);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. On a later call it is first detached from its old
        // parent, if it still has one, because a view can have only one parent. The views are then looked up and the
        // listeners bound again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_speaker_eq_muzo, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The device is read again on each call, so a reused view works with whichever device is
        // current at that time.
        device = WAApplication.sInstance.currentDevice;
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Gson target for the flags reply; its three int fields are filled from the EQEnable, Treble
     * and Bass keys that statusCallback checks for.
     */
    private class EqStatus {

        @SerializedName("EQEnable")
        private int bass;
        @SerializedName("Treble")
        private int treble;
        @SerializedName("Bass")
        private int eqEnable;

        public int getBass() {
            return eqEnable;
        }

        public int getEqEnable() {
            return bass;
        }

        public int getTreble() {
            return treble;
        }
    }
}
