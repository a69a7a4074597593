/*
 * Shows and changes a speaker's bass, treble, virtual, subwoofer and mode settings by sending
 * short text commands of the form MCU+PAS+<letter><value>& over the selected device's transport.
 * On resume it asks the device for its current values with MCU+PAS+GET&. Replies arrive as
 * McuParamEvent on the main thread, and handleMcuParam writes them back into the seek bars and
 * switch. User changes flow the other way: releasing a seek bar or toggling the switch calls the
 * matching send method. Which rows are shown depends on the device model and, for some models, on
 * whether the play medium is HDMI; these visibility changes are posted to the handler as message
 * codes.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.mcu.McuParamEvent;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import app.settings.ThemeColors;

import ui.ViewUtils;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BassTrebleActivity extends Activity {
    private Button backButton;
    private TextView titleView;
    private SeekBar trebleSeekBar;
    private SeekBar bassSeekBar;
    private SeekBar virtualSeekBar;
    private TextView midNightText;
    private Switch onOffSwitch;
    LinearLayout rootLayout;
    RelativeLayout headerLayout;
    private Resources resources;
    TextView trebleLabel;

    TextView bassLabel;
    private LinearLayout subwooferLayout;
    private TextView subwooferLabel;
    private SeekBar subwooferSeekBar;
    /**
     * Message codes for the handler: 0 and 1 uncheck and check the mode switch, 2 and 3 hide and
     * show the ll_vs row, and 4 and 5 hide and show the subwoofer row.
     */
    private final int hideVsMessage = 2;

    private final int showVsMessage = 3;
    private final int hideSubwooferMessage = 4;
    private final int showSubwooferMessage = 5;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, which is the main thread. Queued messages therefore run on the UI thread after the
     * current work returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The switch codes and the visibility codes are checked in two separate chains; any
            // code matches at most one of them.
            if (msg.what == 0) {
                if (onOffSwitch != null) {
                    onOffSwitch.setChecked(false);
                }
            } else if (msg.what == 1) {
                if (onOffSwitch != null) {
                    onOffSwitch.setChecked(true);
                }
            }
            if (msg.what == hideVsMessage) {
                // ll_vs is looked up on each message rather than held in a field.
                findViewById(R.id.ll_vs).setVisibility(View.GONE);
            } else if (msg.what == showVsMessage) {
                findViewById(R.id.ll_vs).setVisibility(View.VISIBLE);
            } else if (msg.what == hideSubwooferMessage) {
                if (subwooferLayout != null) subwooferLayout.setVisibility(View.GONE);
            } else if (msg.what == showSubwooferMessage) {
                if (subwooferLayout != null) subwooferLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Asks the device to report all its parameters. It does nothing if no device is selected or
     * the device has no provider or transport. onResume calls it from a background thread.
     */
    private void requestStatus() {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;

        if (currentDevice == null) return;
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        String getStatCmd = "MCU+PAS+GET&";

        provider.getTransport().send(getStatCmd);
    }

    private void sendBassCommand(int bass) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        // Bass is sent as a signed offset, not as seek bar progress. With progress 7 the listener
        // passes 2 and the command is MCU+PAS+B02&. With progress 2 it passes -3, which %02d
        // renders as -3, giving MCU+PAS+B-3&.
        String command = String.format("MCU+PAS+B%02d&", bass);
        Logger.error("AUDIO-UI", "BASS  command: " + command);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        provider.getTransport().send(command);
    }

    /**
     * mValue is 1 when the switch is on and 0 when it is off.
     */
    private void sendModeCommand(int mValue) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        String command = "";
        // A26 and A36 use the M parameter and also record the value on the device item; addon
        // speakers use F instead.
        if (DeviceProperty.SpeakerModelMatcher.isA26(currentDevice.project) ||
                DeviceProperty.SpeakerModelMatcher.isA36(currentDevice.project)) {
            currentDevice.mValue = mValue;
            command = String.format("MCU+PAS+M%02d&", mValue);
        } else if (DeviceProperty.SpeakerModelMatcher.isAddonSpeaker(currentDevice.project)) {
            command = String.format("MCU+PAS+F%02d&", mValue);
        }
        Logger.error("AUDIO-UI", "setMValue  command: " + command);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        provider.getTransport().send(command);
    }

    /**
     * Shows the subwoofer row only for A26 and A36, then sets up the mode switch for the model.
     * bindViews calls it once the views exist.
     */
    private void updateModeVisibility() {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        if (DeviceProperty.SpeakerModelMatcher.isA26(currentDevice.project) ||
                DeviceProperty.SpeakerModelMatcher.isA36(currentDevice.project)) {
            handler.sendEmptyMessage(showSubwooferMessage);
        } else {
            handler.sendEmptyMessage(hideSubwooferMessage);
        }
        updateLayoutForDevice();
    }

    /**
     * The label and the switch are always shown or hidden together.
     */
    private void setSwitchVisibility(int visibility) {
        if (midNightText != null) {
            midNightText.setVisibility(visibility);
        }
        if (onOffSwitch != null) {
            onOffSwitch.setVisibility(visibility);
        }
    }

    private void sendSubwooferCommand(int subwoofer) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        // Uses the same signed offset as bass: progress 10 becomes 5, giving MCU+PAS+S05&.
        String command = String.format("MCU+PAS+S%02d&", subwoofer);
        Logger.error("AUDIO-UI", "SubWoofer  command: " + command);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        provider.getTransport().send(command);
    }

    private void sendTrebleCommand(int treble) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        String command = String.format("MCU+PAS+T%02d&", treble);
        Logger.error("AUDIO-UI", "TREBLE command: " + command);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        provider.getTransport().send(command);
    }

    /**
     * Virtual uses the raw progress from 0 to 3 with no offset, for example MCU+PAS+V02&.
     */
    private void sendVirtualCommand(int virtual) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        String command = String.format("MCU+PAS+V%02d&", virtual);
        Logger.error("AUDIO-UI", "VIRTUAL  command: " + command);
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);
        if (provider == null) return;

        if (provider.getTransport() == null) return;
        provider.getTransport().send(command);
    }

    /**
     * Applies one parameter reported by the device, after first re-deriving row visibility. For
     * A26, A36 and addon speakers the subwoofer row is shown, and the virtual row is shown only
     * while the play medium is HDMI. For all other models both rows are hidden.
     */
    private void handleMcuParam(String param, int value) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice == null) return;

        if (DeviceProperty.SpeakerModelMatcher.isA26(currentDevice.project)
                || DeviceProperty.SpeakerModelMatcher.isA36(currentDevice.project)
                || DeviceProperty.SpeakerModelMatcher.isAddonSpeaker(currentDevice.project)) {

            if (currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("HDMI")) {
                handler.sendEmptyMessage(showVsMessage);
            } else {
                handler.sendEmptyMessage(hideVsMessage);
            }
            handler.sendEmptyMessage(showSubwooferMessage);
        } else {
            handler.sendEmptyMessage(hideVsMessage);
            handler.sendEmptyMessage(hideSubwooferMessage);
        }
        // Bass, treble and subwoofer values arrive as offsets from -5 to 5 and are shifted back to
        // progress 0 to 10; for example, a reported -2 becomes progress 3. setProgress does not
        // call onStopTrackingTouch, so these updates are not sent back to the device.
        if (param.equals("MCU+PAS+B")) {
            bassSeekBar.setProgress(value + 5);
        } else if (param.equals("MCU+PAS+T")) {
            trebleSeekBar.setProgress(value + 5);
        } else if (param.equals("MCU+PAS+M")) {
            if (DeviceProperty.SpeakerModelMatcher.isA26(currentDevice.project) ||
                    DeviceProperty.SpeakerModelMatcher.isA36(currentDevice.project)) {
                if (value == 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        } else if (param.equals("MCU+PAS+V")) {
            // Virtual is stored without an offset, matching sendVirtualCommand.
            virtualSeekBar.setProgress(value);
        } else if (param.equals("MCU+PAS+S")) {

            if (subwooferSeekBar != null) subwooferSeekBar.setProgress(value + 5);
        } else if (param.equals("MCU+PAS+F")) {
            if (DeviceProperty.SpeakerModelMatcher.isAddonSpeaker(currentDevice.project)) {
                if (value == 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Decides whether the mode switch is shown and what its label says, then tints it. It reads
     * the selected device without a null check; its only caller, updateModeVisibility, returns
     * early when no device is selected.
     */
    private void updateLayoutForDevice() {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        String medium = currentDevice.devInfoExt.getDlnaPlayMedium();
        // The switch starts hidden, so models outside both branches end up with no switch.
        setSwitchVisibility(View.GONE);
        if (DeviceProperty.SpeakerModelMatcher.isA26(currentDevice.project) ||
                DeviceProperty.SpeakerModelMatcher.isA36(currentDevice.project)) {
            // For A26 and A36 the switch appears only while playing from HDMI. Otherwise the
            // method returns before the tinting below.
            if (!medium.equalsIgnoreCase("HDMI")) {
                setSwitchVisibility(View.GONE);
                return;
            } else {
                setSwitchVisibility(View.VISIBLE);
                if (midNightText != null)
                    midNightText.setText(ThemeUtils.localizeText("Midnight Mode(ARC)"));
            }
        } else if (DeviceProperty.SpeakerModelMatcher.isAddonSpeaker(currentDevice.project)) {
            // Addon speakers show the switch, except A48 and C20.
            if (!DeviceProperty.SpeakerModelMatcher.isA48(currentDevice.project)
                    && !DeviceProperty.SpeakerModelMatcher.isC20(currentDevice.project)) {
                setSwitchVisibility(View.VISIBLE);
                if (midNightText != null)
                    midNightText.setText(ThemeUtils.localizeText("Full Range / Satellite Mode"));
            } else {
                setSwitchVisibility(View.GONE);
            }
        }
        // On Lollipop and later the default background is cleared and the track is replaced by a
        // themed drawable. That drawable is tinted by checked state using the gray label and
        // primary colors. If no color list is made, the untinted drawable is used; if there is no
        // drawable, the track is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (onOffSwitch != null) {
                onOffSwitch.setBackground(null);
                int color = ThemeColors.primaryColor;
                onOffSwitch.setThumbResource(R.drawable.global_switch_thumb);
                Drawable buttonDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
                ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, color);
                if (colorList != null) {
                    buttonDrawable = ThemeUtils.tintDrawable(buttonDrawable, colorList);
                }
                if (buttonDrawable != null)
                    onOffSwitch.setTrackDrawable(buttonDrawable);
            }
        }
    }

    /**
     * Seek bars report to the device only when the finger lifts, so one drag sends a single
     * command rather than one per step. The switch and the subwoofer bar get listeners only if the
     * layout provides them.
     */
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        virtualSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                sendVirtualCommand(progress);
            }
        });
        bassSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress from 0 to 10 maps to -5 to 5.
                sendBassCommand(progress - 5);
            }
        });
        trebleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                sendTrebleCommand(progress - 5);
            }
        });
        if (onOffSwitch != null) {
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Switching on sends 1 and switching off sends 0.
                    if (b) {
                        sendModeCommand(1);
                    } else {
                        sendModeCommand(0);
                    }
                }
            });
        }
        if (subwooferSeekBar != null) {
            subwooferSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    sendSubwooferCommand(progress - 5);
                }
            });
        }
    }

    public void applyTheme() {
        if (midNightText != null)
            midNightText.setTextColor(ThemeColors.whitePlain);
        // The header background and the status bar are themed only when the header exists.
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.darkBg);
            ViewUtils.applyStatusBar(this, true, ThemeColors.darkBg);
        }
        ViewUtils.applyRootLayout(rootLayout, true);

    }

    /**
     * Looks up views from layout_bass_treble, so it must run after setContentView. Bass, treble
     * and subwoofer get the range 0 to 10 (offsets -5 to 5) and virtual gets 0 to 3. These ranges
     * match the conversions in the send methods and in handleMcuParam.
     */
    public void bindViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        bassSeekBar = (SeekBar) findViewById(R.id.sb_bass);
        trebleSeekBar = (SeekBar) findViewById(R.id.sb_treble);
        virtualSeekBar = (SeekBar) findViewById(R.id.sb_vs);

        trebleLabel = (TextView) findViewById(R.id.treble);
        bassLabel = (TextView) findViewById(R.id.bass);
        midNightText = (TextView) findViewById(R.id.tv_mid_night);
        onOffSwitch = (Switch) findViewById(R.id.switch_onOff);
        //submwooferStuff
        subwooferLayout = (LinearLayout) findViewById(R.id.rl_subwoofer);
        subwooferLabel = (TextView) findViewById(R.id.subwoofer);
        subwooferSeekBar = (SeekBar) findViewById(R.id.sb_subwoofer);
        rootLayout = (LinearLayout) findViewById(R.id.vroot);

        if (trebleLabel != null) trebleLabel.setText(ThemeUtils.localizeText("setting_Treble"));
        if (bassLabel != null) bassLabel.setText(ThemeUtils.localizeText("setting_Bass"));
        if (subwooferLabel != null)
            subwooferLabel.setText(ThemeUtils.localizeText("Subwoofer output"));
        titleView.setText(ThemeUtils.localizeText("devicelist_Bass___Treble"));
        bassSeekBar.setMax(10);
        trebleSeekBar.setMax(10);
        virtualSeekBar.setMax(3);
        if (subwooferSeekBar != null) subwooferSeekBar.setMax(10);
        // Runs last because it posts handler messages and writes to the switch, which need the
        // views bound above.
        updateModeVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setContentView(R.layout.layout_bass_treble);
        ViewUtils.initWindow(this);
        resources = WAApplication.sInstance.getResources();
        // Order matters here: setListeners and applyTheme dereference views bound in bindViews.
        bindViews();
        setListeners();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMCUInfoParamEvent(McuParamEvent event) {
        final DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
        // Events for other devices or for unknown models are ignored. The event message must be an
        // Integer, or the cast below fails.
        if (currentDevice != null && currentDevice.uuid.equals(event.getUuid())
                && DeviceProperty.SpeakerModelMatcher.isKnownModel(currentDevice.project)) {
            Logger.info("MCU", "BassTrebleActivity:onMCUInfoParamEvent:" + event.getParamName() + ", message:" + event.getMessage());
            handleMcuParam(event.getParamName(), (Integer) event.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests status three times, 500 ms apart, on a new thread so the sleeps do not block
        // the UI; the replies come back as events. Each resume starts a new thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                requestStatus();
                try {
                    Thread.sleep(500);
                    requestStatus();
                    Thread.sleep(500);
                    requestStatus();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }
}
