/*
 * Screen that shows and toggles a device's HDMI mode. On resume it registers for EventBus events
 * and sends a get command; onEQStatusChanged takes the reply for the current device and sets both
 * hdmiOn and the switch. A tap does not flip the switch itself: it restores the last reported
 * state and sends the opposite value, so the switch only moves when the device answers. onPause
 * unregisters, so replies that arrive while paused are not applied.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.lang.ThemeUtils;

import logging.Logger;

import app.equalizer2.EqCommands;

import command.DeviceCommandSender;

public class HDMIControlFragment extends Fragment {

    private final String tag = "HDMIControlFragment";
    private View rootView = null;
    private DeviceItem device = null;
    private View headerView;
    private Button backButton;
    private TitleTextView titleView;
    private Switch hdmiSwitch;
    /**
     * Last HDMI state reported by the device, not the user's tap; false until the first reply
     * arrives.
     */
    private boolean hdmiOn = false;

    /**
     * The view is inflated and wired only once and reused on later calls, but device is read again
     * from the application each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        device = WAApplication.sInstance.currentDevice;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_hdmi_control, null);
            initView();
            updateTheme();
            bindListeners();
        }
        return rootView;
    }

    private void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        hdmiSwitch = rootView.findViewById(R.id.onOff);

        String text = ThemeUtils.getLocalizedText("HDMI");
        titleView.setText(text);
    }

    private void applySwitchTheme() {
        if (hdmiSwitch != null) {
            hdmiSwitch.setBackground(null);
            int colorPrimary = ThemeColors.primaryColor;
            int colorGray = ThemeColors.grayLabel;
            hdmiSwitch.setThumbResource(R.drawable.global_switch_thumb);

            // The track is tinted from a two-colour state list built from grayLabel and
            // primaryColor; it is set only if loading and tinting yield a drawable.
            Drawable trackDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList trackColorList = ThemeUtils.createCheckedColorList(colorGray, colorPrimary);
            trackDrawable = ThemeUtils.tintDrawable(trackDrawable, trackColorList);
            if (trackDrawable != null) {
                hdmiSwitch.setTrackDrawable(trackDrawable);
            }
        }
    }

    private void updateTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        titleView.setTextColor(ThemeColors.whitePlain);
        applySwitchTheme();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        hdmiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Switch toggles itself before onClick runs, so this undoes the tap. Example:
                // with hdmiOn false, the tap shows on, this resets it to off and sends 1; the
                // switch turns on only when the device reports 1.
                hdmiSwitch.setChecked(hdmiOn);
                int sendValue = hdmiOn ? 0 : 1;
                sendHdmiMode(sendValue);
            }
        });
    }

    /**
     * Without a provider or command sender for the device, the command is dropped silently and the
     * switch stays at the last reported state.
     */
    private void sendHdmiMode(int sendValue) {
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
        if (provider == null) {
            return;
        }
        DeviceCommandSender sender = provider.getCommandSender();
        if (sender == null) {
            return;
        }
        // send hdmi mode
        sender.sendCommand(EqCommands.hdmiSetCommand(sendValue));
        Logger.debug("MUZO-UI", tag + "HDMI send set value=" + sendValue);
    }

    /**
     * Delivered on the main thread, so the switch can be updated directly. Replies for other
     * devices or other keys are ignored, as are values other than 0 and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQStatusChanged(final MCUCmdCallbackStatus status) {
        final String key = status.getKey();
        String uuid = status.getUuid();
        if (!device.uuid.equals(uuid)) {
            return;
        }
        if (key.equals("MCU+PAS+HDM+")) {
            final int hdmiMode = status.getValue();
            Logger.debug("MUZO-UI", tag + "HDMI mode=" + hdmiMode);
            switch (hdmiMode) {
                case 0:
                    hdmiOn = false;
                    hdmiSwitch.setChecked(false);
                    break;
                case 1:
                    hdmiOn = true;
                    hdmiSwitch.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registering here pairs with the unregister in onPause. The get command asks the device for
     * its current mode, so the switch reflects it once the reply arrives; nothing is asked if no
     * provider or sender exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
        if (provider == null) {
            return;
        }
        DeviceCommandSender sender = provider.getCommandSender();
        if (sender == null) {
            return;
        }
        Logger.debug("MUZO-UI", tag + "HDMI send get");
        // send hdmi
        sender.sendCommand(EqCommands.hdmiGetCommand());
    }
}
