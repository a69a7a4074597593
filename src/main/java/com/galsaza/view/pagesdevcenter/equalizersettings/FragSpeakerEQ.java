/*
 * Drives an equalizer screen for the currently selected speaker, with treble and bass circle
 * seekbars, a preset picker dialog, a reset button and a 3D sound switch. User actions become
 * command strings from EqCommands, sent through the DeviceCommandSender of the device's
 * DeviceService. Replies arrive as MCUCmdCallbackStatus events on the main thread and are decoded
 * back into seekbar positions, the preset label and the switch state. Views are bound in
 * onCreateView in the order initView, bindSlots, initUtils. onResume registers for events and
 * queries the device, and onPause unregisters.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.AioModelUtils;
import com.galsaza.utils.SpeakerModelCheck;
import com.galsaza.utils.SpeakerModelUtils;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import app.settings.ThemeColors;
import logging.Logger;
import app.lang.ThemeUtils;
import app.dialog.EqualizerPresetDialog;
import app.equalizer2.EqCommands;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import command.DeviceCommandSender;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Controls enable themselves only when the device answers: every branch of configureForDeviceMode
 * starts with reset, seekbars and set button disabled, and onEQStatusChanged turns them on per
 * model family.
 */
public class FragSpeakerEQ extends FragSpeakerBase {
    private TextView presetLabel;
    private Button backButton = null;
    private Button resetButton;
    private Button setButton;
    RelativeLayout seekbarLayout;
    private CircleSeekbar trebleSeekbar = null;
    private CircleSeekbar bassSeekbar = null;
    private DeviceItem deviceItem = null;
    private RelativeLayout circleSeekbarLayout;
    RelativeLayout seteqLayout;
    private RelativeLayout bassTrebleLayout;
    private RelativeLayout threeDLayout;
    private TextView noEqText;
    private TextView titleText = null;
    private TextView subtitleText;
    private TextView threeDSoundText;
    private Switch threeDSwitch;
    /**
     * Id of the preset last chosen in the dialog or reported by the device; empty until then, and
     * passed to the dialog so it can mark the current choice.
     */
    String selectedPresetId = "";
    EqualizerPresetDialog presetDialog;
    /**
     * Static, so the value set by configureForDeviceMode for one device stays shared by all
     * instances until it is set again; it is both the seekbar range and the base for the reset
     * midpoint maxProgress / 2.
     */
    public static int maxProgress = 10;
    /**
     * Send times of the last treble and bass commands, compared in onEQStatusChanged against
     * cmdIgnoreIntervalMs to drop level reports that arrive too soon after a command.
     */
    private long lastTrebleCmdTime = 0;
    private long lastBassCmdTime = 0;
    private long cmdIgnoreIntervalMs = 1000;

    /**
     * The set button shows the "Nothing" text plus ">" until a preset is applied or reported, when
     * applyPreset or onEQStatusChanged replace it with the preset label.
     */
    private void updateTexts() {
        titleText.setText(ThemeUtils.getLocalizedText("devicelist_EQ"));
        presetLabel.setText(ThemeUtils.getLocalizedText("devicelist_Preset_sound_effect"));

        subtitleText.setText("");
        setButton.setText((ThemeUtils.getLocalizedText("devicelist_Nothing")) + ">");
        resetButton.setText(ThemeUtils.getLocalizedText("devicelist_Reset"));
    }

    /**
     * Builds the presets for the dialog from the device's project. Each preset has a presetId,
     * which is sent in the preset command, and a two-digit code, which findPresetByValue matches
     * against the number the device reports. A project matching none of the three branches gets an
     * empty list, so every preset lookup then returns null.
     */
    private List<EqPreset> buildPresetList() {
        List<EqPreset> presets = new ArrayList<EqPreset>();
        EqPreset p = new EqPreset();

        // 根据设备类型构建预设列表
        if (SpeakerModelCheck.isI50Model(deviceItem.project)
                || SpeakerModelUtils.isI50Model(deviceItem.project)
                || AioModelUtils.isAio04Model(deviceItem.project)) {

            // In this family and the next, Customize has presetId "A" and code "10", so a reported
            // value of 10 selects it; the numbered presets 0 to 9 differ only in their labels
            // between the two families.
            EqPreset custom = new EqPreset();
            custom.presetId = "A";
            custom.code = "10";
            custom.label = ThemeUtils.getLocalizedText("devicelist_Customize");
            presets.add(custom);

            EqPreset p0 = new EqPreset();
            p0.presetId = "0";
            p0.code = "00";
            p0.label = ThemeUtils.getLocalizedText("devicelist_Classic");
            presets.add(p0);

            EqPreset p1 = new EqPreset();
            p1.presetId = "1";
            p1.code = "01";
            p1.label = ThemeUtils.getLocalizedText("devicelist_Vocal");
            presets.add(p1);

            EqPreset p2 = new EqPreset();
            p2.presetId = "2";
            p2.code = "02";
            p2.label = ThemeUtils.getLocalizedText("devicelist_Flat");
            presets.add(p2);

            EqPreset p3 = new EqPreset();
            p3.presetId = "3";
            p3.code = "03";
            p3.label = ThemeUtils.getLocalizedText("devicelist_Bass_Booster");
            presets.add(p3);

            EqPreset p4 = new EqPreset();
            p4.presetId = "4";
            p4.code = "04";
            p4.label = ThemeUtils.getLocalizedText("devicelist_Bass_Reducer");
            presets.add(p4);

            EqPreset p5 = new EqPreset();
            p5.presetId = "5";
            p5.code = "05";
            p5.label = ThemeUtils.getLocalizedText("devicelist_Treble_Booster");
            presets.add(p5);

            EqPreset p6 = new EqPreset();
            p6.presetId = "6";
            p6.code = "06";
            p6.label = ThemeUtils.getLocalizedText("devicelist_Treble_Reducer");
            presets.add(p6);

            EqPreset p7 = new EqPreset();
            p7.presetId = "7";
            p7.code = "07";
            p7.label = ThemeUtils.getLocalizedText("devicelist_Popular");
            presets.add(p7);

            EqPreset p8 = new EqPreset();
            p8.presetId = "8";
            p8.code = "08";
            p8.label = ThemeUtils.getLocalizedText("devicelist_Rock");
            presets.add(p8);

            EqPreset p9 = new EqPreset();
            p9.presetId = "9";
            p9.code = "09";
            p9.label = ThemeUtils.getLocalizedText("devicelist_Jazzy");
            presets.add(p9);

        } else if (SpeakerModelCheck.isAc1Model(deviceItem.project)
                || SpeakerModelUtils.isAc1Model(deviceItem.project)
                || SpeakerModelUtils.isM5Model(deviceItem.project)) {

            p.presetId = "A";
            p.code = "10";
            p.label = ThemeUtils.getLocalizedText("devicelist_Customize");
            presets.add(p);

            EqPreset p0 = new EqPreset();
            p0.presetId = "0";
            p0.code = "00";
            p0.label = ThemeUtils.getLocalizedText("devicelist_Classic");
            presets.add(p0);

            EqPreset p1 = new EqPreset();
            p1.presetId = "1";
            p1.code = "01";
            p1.label = ThemeUtils.getLocalizedText("devicelist_Popular");
            presets.add(p1);

            EqPreset p2 = new EqPreset();
            p2.presetId = "2";
            p2.code = "02";
            p2.label = ThemeUtils.getLocalizedText("devicelist_Jazzy");
            presets.add(p2);

            EqPreset p3 = new EqPreset();
            p3.presetId = "3";
            p3.code = "03";
            p3.label = ThemeUtils.getLocalizedText("devicelist_Vocal");
            presets.add(p3);

            EqPreset p4 = new EqPreset();
            p4.presetId = "4";
            p4.code = "04";
            p4.label = ThemeUtils.getLocalizedText("devicelist_Rock");
            presets.add(p4);

            EqPreset p5 = new EqPreset();
            p5.presetId = "5";
            p5.code = "05";
            p5.label = ThemeUtils.getLocalizedText("devicelist_Heavy");
            presets.add(p5);

            EqPreset p6 = new EqPreset();
            p6.presetId = "6";
            p6.code = "06";
            p6.label = ThemeUtils.getLocalizedText("devicelist_Dancy");
            presets.add(p6);

            EqPreset p7 = new EqPreset();
            p7.presetId = "7";
            p7.code = "07";
            p7.label = ThemeUtils.getLocalizedText("devicelist_Disc");
            presets.add(p7);

            EqPreset p8 = new EqPreset();
            p8.presetId = "8";
            p8.code = "08";
            p8.label = ThemeUtils.getLocalizedText("devicelist_Soft");
            presets.add(p8);

            EqPreset p9 = new EqPreset();
            p9.presetId = "9";
            p9.code = "09";
            p9.label = ThemeUtils.getLocalizedText("devicelist_Party");
            presets.add(p9);

        } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
            // This family has no "A" preset: Customize is code "06", which is why applyPreset,
            // resetEq and onEQStatusChanged all single out 06 for this model.
            EqPreset aout0 = new EqPreset();
            aout0.presetId = "0";
            aout0.code = "00";
            aout0.label = ThemeUtils.getLocalizedText("devicelist_Flat");
            presets.add(aout0);

            EqPreset aout1 = new EqPreset();
            aout1.presetId = "1";
            aout1.code = "01";
            aout1.label = ThemeUtils.getLocalizedText("devicelist_Classic");
            presets.add(aout1);

            EqPreset aout2 = new EqPreset();
            aout2.presetId = "2";
            aout2.code = "02";
            aout2.label = ThemeUtils.getLocalizedText("devicelist_Popular");
            presets.add(aout2);

            EqPreset aout3 = new EqPreset();
            aout3.presetId = "3";
            aout3.code = "03";
            aout3.label = ThemeUtils.getLocalizedText("devicelist_Rock");
            presets.add(aout3);

            EqPreset aout4 = new EqPreset();
            aout4.presetId = "4";
            aout4.code = "04";
            aout4.label = ThemeUtils.getLocalizedText("devicelist_Jazzy");
            presets.add(aout4);

            EqPreset aout5 = new EqPreset();
            aout5.presetId = "5";
            aout5.code = "05";
            aout5.label = ThemeUtils.getLocalizedText("devicelist_Vocal");
            presets.add(aout5);

            EqPreset aout6 = new EqPreset();
            aout6.presetId = "6";
            aout6.code = "06";
            aout6.label = ThemeUtils.getLocalizedText("devicelist_Customize");
            presets.add(aout6);
        }

        return presets;
    }

    /**
     * Looks up by numeric value rather than by string, so a reported 6 matches code "06" through
     * Integer.parseInt; it returns null if the dialog has no presets or no code matches.
     */
    private EqPreset findPresetByValue(int value) {
        List<EqPreset> list = presetDialog.getPresets();
        if (list == null || list.size() == 0)
            return null;

        int nSize = list.size();
        for (int i = 0; i < nSize; i++) {
            EqPreset p = list.get(i);
            if (value == Integer.parseInt(p.code))
                return p;
        }

        return null;
    }

    /**
     * Returns without showing anything when the device has no service or sender. Otherwise it
     * shows a wait dialog and queries the device; the answers come back later through
     * onEQStatusChanged.
     */
    private void requestEqStatus() {
        DeviceService devSvc = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (devSvc == null)
            return;

        final DeviceCommandSender sender = devSvc.getCommandSender();
        if (sender == null)
            return;
        WAApplication.sInstance.showLoadingDialog(this.getActivity(), true, ThemeUtils.getLocalizedText("content_Please_wait"));

        // M5 devices get one full status query, and the wait dialog is simply hidden after 3000
        // ms.
        if (SpeakerModelUtils.isM5Model(deviceItem.project)) {
            String cmd = EqCommands.fullStatusQueryCommand();
            sender.sendCommand(cmd);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showLoadingDialog(FragSpeakerEQ.this.getActivity(), false, null);
                }
            }, 3000);
        } else {
            // Other devices are asked for band levels and the current preset. After 3000 ms the
            // dialog is hidden and the levels are queried once more.
            String cmd = EqCommands.statusQueryCommand();
            sender.sendCommand(cmd);

            cmd = EqCommands.presetQueryCommand();
            sender.sendCommand(cmd);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showLoadingDialog(FragSpeakerEQ.this.getActivity(), false, null);
                    if (sender != null) {
                        String cmd = EqCommands.statusQueryCommand();
                        sender.sendCommand(cmd);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Moves both seekbars to the midpoint, for example 10 / 2 = 5, and sends matching band levels.
     * Treble is sent at once and bass 500 ms later, so the two commands are not sent back to back.
     */
    private void resetEq() {
        trebleSeekbar.setProgress(maxProgress / 2);
        bassSeekbar.setProgress(maxProgress / 2);
        // Only the switch is unchecked here. Because the switch listener ignores changes that are
        // not from a press, no 3D command is sent by this line.
        if (SpeakerModelCheck.isI50Model(deviceItem.project) ||
                SpeakerModelUtils.isI50Model(deviceItem.project)
                || SpeakerModelUtils.isM5Model(deviceItem.project)
                || AioModelUtils.isAio3v2Model(deviceItem.project)) {
            setThreeDChecked(false);
        }

        // 先重置高音
        int bandLvl = maxProgress / 2 + 1;
        // Same progress-to-level offset as the seekbar listeners: with maxProgress 10 the midpoint
        // 5 becomes level 6 by default, 7 on AioC, and 5 on Aio3v2 (where maxProgress 14 gives 7).
        if (AioModelUtils.isAioCModel(deviceItem.project)) {
            bandLvl = maxProgress / 2 + 2;
        } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
            bandLvl = maxProgress / 2;
        }
        sendBandLevel(0, bandLvl);

        // 再重置低音
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The level is computed again inside the delayed task, from maxProgress and the
                // project as they are when it runs.
                int bandLvl = maxProgress / 2 + 1;
                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    bandLvl = maxProgress / 2 + 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    bandLvl = maxProgress / 2;
                }
                sendBandLevel(1, bandLvl);
            }
        }, 500);

        // For Aio3v2, 3D off and preset 06 (Customize in that family) are posted after the bass
        // task with the same 500 ms delay, so they run in posting order: bass level, then 3D off,
        // then preset.
        if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
            /*
             * 先关闭 3D sound ; 然后选择预设 06
             */

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendThreeDCommand(false);
                }
            }, 500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EqPreset p = findPresetByValue(6);
                    applyPreset(p);
                }
            }, 500);

        }

    }

    /**
     * Buttons are matched by identity against the fields, so only the reset and set buttons do
     * anything here.
     */
    private void onButtonClick(View v) {
        if (v == resetButton) {
            resetEq();
            return;
        }

        if (v == setButton) {
            showPresetDialog();
            return;
        }
    }

    /**
     * The dialog is normally created in initView and is built here only if it is still missing. It
     * is dismissed before being shown again so that the selected preset is refreshed on the open
     * dialog.
     */
    private void showPresetDialog() {
        if (presetDialog == null) {
            presetDialog = new EqualizerPresetDialog(this.getActivity(), buildPresetList());
        }
        if (presetDialog.isShowing())
            presetDialog.dismiss();

        presetDialog.setSelectedPreset(selectedPresetId);
        presetDialog.show();
    }

    /**
     * Updates the set button label and, except on M5, sends the preset command followed by a
     * preset query, so the device's reply comes back as an MCU+PAS+S event that sets the controls
     * again.
     */
    private void applyPreset(EqPreset item) {

        DeviceService devSvc = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        final DeviceCommandSender sender = devSvc.getCommandSender();
        if (sender == null)
            return;

        setButton.setText(item.label + ">");

        // M5 presets go through DeviceSettingAction instead of a command string, and no seekbar or
        // reset state is changed for them here.
        if (SpeakerModelUtils.isM5Model(deviceItem.project)) {
            DeviceSettingAction.setDeviceAttribute(deviceItem, item.presetId, null);
        } else {
            setResetEnabled(true);

            // Seekbars are draggable only for the Customize preset: presetId "A" in most families,
            // code "06" on Aio3v2.
            if (item.presetId.equals("A")) {
                setSeekbarsEnabled(true);
            } else {
                if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    /**
                     * 当为预设 06 时bar 可以拖动,否则不可拖动
                     */
                    if (item.code.equals("06")) {
                        setSeekbarsEnabled(true);
                    } else {
                        setSeekbarsEnabled(false);
                    }
                } else {
                    setSeekbarsEnabled(false);
                }

            }
            String cmd = EqCommands.presetCommand(item.presetId);
            sender.sendCommand(cmd);

            cmd = EqCommands.presetQueryCommand();
            sender.sendCommand(cmd);
        }
    }

    /**
     * Unlike setThreeDChecked, this sends the 3D on or off command to the device and leaves the
     * switch as it is.
     */
    private void sendThreeDCommand(boolean sw) {

        DeviceService devSvc = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        final DeviceCommandSender sender = devSvc.getCommandSender();
        if (sender == null)
            return;

        String cmd = EqCommands.threeDSoundCommand(sw);
        Logger.debug("cmd:" + cmd);
        sender.sendCommand(cmd);
    }

    /**
     * Changes only the switch; null-safe because some layouts may lack it.
     */
    private void setThreeDChecked(boolean sw) {
        if (threeDSwitch != null) {
            threeDSwitch.setChecked(sw);
        }
    }

    /**
     * Band 0 is treble and band 1 is bass; any other index sends nothing. Each send stores its
     * time and is followed by a status query, so the device reports its level back.
     */
    private void sendBandLevel(int bandIdx, int level) {
        DeviceService devSvc = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        final DeviceCommandSender sender = devSvc.getCommandSender();
        if (sender == null)
            return;
        if (bandIdx == 0) {
            // treble
            String cmd = EqCommands.trebleCommand(level);
            Logger.debug("cmd:" + cmd);
            sender.sendCommand(cmd);
            lastTrebleCmdTime = System.currentTimeMillis();
            // 再查询一次状态
            sender.sendCommand(EqCommands.statusQueryCommand());
        } else if (bandIdx == 1) {
            // bass
            String cmd = EqCommands.bassCommand(level);
            Logger.debug("cmd:" + cmd);
            sender.sendCommand(cmd);
            lastBassCmdTime = System.currentTimeMillis();
            // 再查询一次状态
            sender.sendCommand(EqCommands.statusQueryCommand());
        }

    }

    /**
     * Enabling gives the seekbars touch input and the primary color; disabling removes touch and
     * paints them dark gray, so a locked preset also looks locked.
     */
    private void setSeekbarsEnabled(boolean enabled) {
        if (enabled) {
            trebleSeekbar.setbTouch(true);
            bassSeekbar.setbTouch(true);
            trebleSeekbar.setProgressForColor(ThemeColors.primaryColor);
            bassSeekbar.setProgressForColor(ThemeColors.primaryColor);

        } else {
            trebleSeekbar.setbTouch(false);
            bassSeekbar.setbTouch(false);
            trebleSeekbar.setProgressForColor(Color.DKGRAY);
            bassSeekbar.setProgressForColor(Color.DKGRAY);
        }
    }

    /**
     * Enabled buttons use the default background tinted with the primary color for the set and
     * reset buttons, or the black text color for others; disabled ones use the disabled background
     * tinted gray. The background is left unchanged if tinting returns null.
     */
    private void setButtonBackground(View v, boolean enabled) {
        if (v == null)
            return;
        if (enabled) {
            int color = ThemeColors.blackText;
            Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.eq_set_default);

            if (v == setButton || v == resetButton) {
                color = ThemeColors.primaryColor;
            }

            d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, color);
            if (d != null) {
                v.setBackground(d);
            }
        } else {
            Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.eq_set_disable);
            d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, ThemeColors.grayTitle);
            if (d != null) {
                v.setBackground(d);
            }
        }
    }

    /**
     * Uses GONE, so the layout takes no space when hidden, unlike the seteq layout helpers below,
     * which use INVISIBLE and keep its space.
     */
    private void setBassTrebleVisible(boolean visible) {
        if (bassTrebleLayout != null) {
            bassTrebleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setResetEnabled(boolean enabled) {
        if (enabled) {
            resetButton.setEnabled(true);
            resetButton.setTextColor(ThemeColors.blackText);
            setButtonBackground(resetButton, true);
        } else {
            resetButton.setEnabled(false);
            resetButton.setTextColor(ThemeColors.grayTitle);
            setButtonBackground(resetButton, false);
        }
    }

    private void setCircleSeekbarVisible(boolean visible) {
        if (circleSeekbarLayout != null) {
            circleSeekbarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The text and enabled state are null-checked, and setButtonBackground checks for null itself.
     */
    private void setSetButtonEnabled(boolean enabled) {
        if (enabled) {
            if (setButton != null) {
                setButton.setEnabled(true);
                setButton.setTextColor(ThemeColors.blackText);
            }
            setButtonBackground(setButton, true);
        } else {
            if (setButton != null) {
                setButton.setEnabled(false);
                setButton.setTextColor(ThemeColors.grayTitle);
            }
            setButtonBackground(setButton, false);
        }
    }

    private void setNoEqTextVisible(boolean visible) {
        if (noEqText != null) {
            noEqText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setThreeDLayoutVisible(boolean visible) {
        if (threeDLayout != null) {
            if (visible)
                threeDLayout.setVisibility(View.VISIBLE);
            else {
                threeDLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same result as setSeteqLayoutShown; both hide with INVISIBLE so the area keeps its place in
     * the layout.
     */
    private void setSeteqLayoutVisible(boolean visible) {
        if (seteqLayout != null) {
            if (visible)
                seteqLayout.setVisibility(View.VISIBLE);
            else {
                seteqLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setSeteqLayoutShown(boolean visible) {
        if (seteqLayout != null) {
            seteqLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Picks maxProgress and a seekbar mode for the project, testing Aio families in this order,
     * where the first match wins. It must run before initView passes maxProgress to the seekbars.
     */
    private void configureForDeviceMode() {

        // Every branch disables reset, seekbars and set button. They become usable only after the
        // device reports its state in onEQStatusChanged.
        if (AioModelUtils.isAio04Model(deviceItem.project)) {
            maxProgress = 10;
            trebleSeekbar.setMode_type(1);
            bassSeekbar.setMode_type(1);
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
        } else if (AioModelUtils.isAioModel(deviceItem.project)) {
            maxProgress = 13;
            trebleSeekbar.setMode_type(2);
            bassSeekbar.setMode_type(2);
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
            setSeteqLayoutVisible(false);
        } else if (AioModelUtils.isAioCModel(deviceItem.project)) {
            maxProgress = 10;
            trebleSeekbar.setMode_type(3);
            bassSeekbar.setMode_type(3);
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
            setSeteqLayoutVisible(false);
        } else if (AioModelUtils.isAioTwinModel(deviceItem.project)) {
            maxProgress = 10;
            trebleSeekbar.setMode_type(4);
            bassSeekbar.setMode_type(4);
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
            setSeteqLayoutVisible(false);
        } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
            // With maxProgress 14 the reset midpoint is 7, and this family sends progress as the
            // level unchanged.
            maxProgress = 14;
            trebleSeekbar.setMode_type(5);
            bassSeekbar.setMode_type(5);
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
            setSeteqLayoutShown(false);

            /**
             * 无3D及set按钮
             */
            setThreeDLayoutVisible(false);
            setSeteqLayoutVisible(false);


        } else {
            // maxProgress is not assigned in this branch, so it keeps the value last set for any
            // device, at first 10.
            setResetEnabled(false);
            setSeekbarsEnabled(false);
            setSetButtonEnabled(false);
            setThreeDLayoutVisible(false);
        }
    }

    /**
     * Colors the header, title, background and labels from ThemeColors, each only if its view was
     * found.
     */
    private void applyThemeColors() {
        View headerView = rootView.findViewById(R.id.vheader);
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteTitle);
        }

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        if (presetLabel != null) {
            presetLabel.setTextColor(ThemeColors.blackText);
        }

        if (subtitleText != null) {
            subtitleText.setTextColor(ThemeColors.blackText);
        }

        if (threeDSoundText != null) {
            threeDSoundText.setTextColor(ThemeColors.blackText);
        }

        // The back icon is mutated before tinting so the tint does not change other users of the
        // same drawable, and it switches between white and gray when pressed.
        Drawable normalDrawable = WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_back);
        normalDrawable = ThemeUtils.mutateDrawable(normalDrawable);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        Drawable d = ThemeUtils.tintDrawable(normalDrawable, csl);
        if (d != null && backButton != null) {
            backButton.setBackground(d);
        }

        // The switch track is tinted gray when unchecked and primary when checked. If tinting
        // gives null, the track is left unchanged.
        if (threeDSwitch != null) {
            threeDSwitch.setBackground(null);
            int thumbCheckedColor = ThemeColors.primaryColor;
            int thumbUnCheckedColor = ThemeColors.grayLabel;
            threeDSwitch.setThumbResource(R.drawable.global_switch_thumb);

            Drawable dwTrack = ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList cui = ThemeUtils.createCheckedColorList(thumbUnCheckedColor, thumbCheckedColor);
            if (cui != null) {
                dwTrack = ThemeUtils.tintDrawable(dwTrack, cui);
            }

            if (dwTrack != null) {
                threeDSwitch.setTrackDrawable(dwTrack);
            }
        }

    }

    private void updateTheme() {
        applyThemeColors();
    }

    /**
     * Must run after initView, since it dereferences the views and presetDialog that initView
     * assigns.
     */
    public void bindSlots() {
        resetButton.setOnClickListener(clickListener);
        setButton.setOnClickListener(clickListener);

        // A dialog choice is stored in selectedPresetId before it is applied, so the next
        // showPresetDialog marks it.
        presetDialog.setSelectListener(new EqualizerPresetDialog.PresetSelectListener() {
            @Override
            public void onPresetSelected(int index) {
                EqPreset p = presetDialog.getPresets().get(index);
                selectedPresetId = p.presetId;
                applyPreset(p);
            }

        });

        // The seekbar reports its old progress. The new value is set locally right away, then
        // turned into a band level and sent; the echo of that level is filtered in
        // onEQStatusChanged.
        trebleSeekbar.setOnTouchListener(new CircleSeekbar.SeekbarTouchListener() {
            @Override
            public void onProgressUp(int oldProgress) {
                // Example: old progress 4 becomes 5 and is sent as level 6 by default, 7 on AioC,
                // and 5 on Aio3v2; onEQStatusChanged applies the reverse offsets.
                int newProgress = oldProgress + 1;
                int bandLvl = newProgress + 1;
                trebleSeekbar.setProgress(newProgress);
                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    bandLvl = newProgress + 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    bandLvl = newProgress;
                }

                sendBandLevel(0, bandLvl);
            }

            @Override
            public void onProgressDown(int oldProgress) {
                int newProgress = oldProgress - 1;
                int bandLvl = newProgress + 1;
                trebleSeekbar.setProgress(newProgress);

                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    bandLvl = newProgress + 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    bandLvl = newProgress;
                }

                sendBandLevel(0, bandLvl);
            }
        });

        bassSeekbar.setOnTouchListener(new CircleSeekbar.SeekbarTouchListener() {
            @Override
            public void onProgressUp(int oldProgress) {
                int newProgress = oldProgress + 1;
                int bandLvl = newProgress + 1;
                bassSeekbar.setProgress(newProgress);

                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    bandLvl = newProgress + 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    bandLvl = newProgress;
                }

                sendBandLevel(1, bandLvl);
            }

            @Override
            public void onProgressDown(int oldProgress) {
                int newProgress = oldProgress - 1;
                int bandLvl = newProgress + 1;
                bassSeekbar.setProgress(newProgress);

                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    bandLvl = newProgress + 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    bandLvl = newProgress;
                }

                sendBandLevel(1, bandLvl);
            }
        });

        // Back closes the whole host activity, not just this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        threeDSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only presses pass. Changes made in code, such as setThreeDChecked from device
                // reports or reset, do not send a command back to the device.
                if (!buttonView.isPressed()) {
                    return;
                }
                sendThreeDCommand(isChecked);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Views are looked up every time, because onCreateView may reuse the same rootView.
     */
    public void initView() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        setButton = (Button) rootView.findViewById(R.id.btn_set);
        resetButton = (Button) rootView.findViewById(R.id.btn_reset);

        seekbarLayout = (RelativeLayout) rootView.findViewById(R.id.seekbar_layout);
        seteqLayout = (RelativeLayout) rootView.findViewById(R.id.seteq_layout);
        noEqText = (TextView) rootView.findViewById(R.id.txt_no_eq_function);

        bassTrebleLayout = (RelativeLayout) rootView.findViewById(R.id.bass_trable_layout);
        circleSeekbarLayout = (RelativeLayout) rootView.findViewById(R.id.circle_seekbar_layout);

        presetLabel = (TextView) rootView.findViewById(R.id.vtxt2);
        subtitleText = (TextView) rootView.findViewById(R.id.vtxt3);
        trebleSeekbar = (CircleSeekbar) rootView.findViewById(R.id.circle_seekbar1);
        bassSeekbar = (CircleSeekbar) rootView.findViewById(R.id.circle_seekbar2);

        threeDLayout = (RelativeLayout) rootView.findViewById(R.id.layout_3d);
        threeDSoundText = (TextView) rootView.findViewById(R.id.vtxt_3d_sound);
        threeDSwitch = (Switch) rootView.findViewById(R.id.sw_set_3d_sound);

        // Without a selected device the views are found but not configured, and presetDialog stays
        // unset.
        if (deviceItem == null)
            return;

        // Sets maxProgress before it is passed to the seekbars below.
        configureForDeviceMode();

        // The localized labels may contain a "%s" placeholder; it is removed and the result
        // trimmed so the seekbars show just the word.
        String treble = ThemeUtils.getLocalizedText("devicelist_Treble___");
        String bass = ThemeUtils.getLocalizedText("devicelist_Bass___");
        if (treble != null && treble.contains("%s")) {
            treble = treble.replace("%s", "").trim();
        }
        if (bass != null && bass.contains("%s")) {
            bass = bass.replace("%s", "").trim();
        }

        if (threeDSoundText != null) {
            threeDSoundText.setText(ThemeUtils.getLocalizedText("devicelist_3D_Sound"));
        }

        // label : Treble / Bass
        trebleSeekbar.setLabel(treble);
        bassSeekbar.setLabel(bass);

        trebleSeekbar.setMaxProgress(maxProgress);
        bassSeekbar.setMaxProgress(maxProgress);

        // The minus and plus images must be BitmapDrawables, because their bitmaps are passed to
        // the seekbars; each is skipped if not found by name.
        Drawable d = ThemeUtils.getDrawableByName("ieast_minus");
        if (d != null) {
            trebleSeekbar.setBmpMinus(((BitmapDrawable) d).getBitmap());
            bassSeekbar.setBmpMinus(((BitmapDrawable) d).getBitmap());
        }

        d = ThemeUtils.getDrawableByName("ieast_plus");
        if (d != null) {
            trebleSeekbar.setBmpPlus(((BitmapDrawable) d).getBitmap());
            bassSeekbar.setBmpPlus(((BitmapDrawable) d).getBitmap());
        }

        updateTexts();
        // Replaced on every view creation, so the preset list always matches the current device.
        presetDialog = new EqualizerPresetDialog(this.getActivity(), buildPresetList());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The device is read again each time the view is created, so a reused fragment follows the
        // current selection.
        deviceItem = WAApplication.sInstance.selectedDevice;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_speaker_eq, null);
        } else {
            // A reused rootView may still be attached to its previous parent, and a view with a
            // parent cannot be added again, so it is detached first. All views are then looked up
            // and bound again.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }

        // Order matters: initView finds views and creates the dialog, bindSlots attaches listeners
        // to them, and initUtils applies the theme.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Receives every device's EQ replies on the main thread. It ignores them when detached or when
     * the uuid is not the current device's, then branches on the key: band levels, preset, or 3D
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQStatusChanged(MCUCmdCallbackStatus cmdItem) {
        if (getActivity() == null)
            return;

        if (deviceItem == null || !deviceItem.uuid.equals(cmdItem.getUuid()))
            return;

        Logger.info("MCU", "receive EQ:" + cmdItem.getKey() + "," + "value= " + cmdItem.getValue());

        // Band-level report. This shows and enables controls per model family before decoding the
        // value.
        if (cmdItem.getKey().equals("MCU+PAS+")) {
            if (SpeakerModelCheck.isAc1Model(deviceItem.project)
                    || SpeakerModelUtils.isAc1Model(deviceItem.project)) {
                setBassTrebleVisible(true);
                setCircleSeekbarVisible(true);
                setNoEqTextVisible(false);
                setResetEnabled(true);
                setSeekbarsEnabled(true);
                setSetButtonEnabled(false);
                setThreeDLayoutVisible(false);
            } else if (SpeakerModelUtils.isM5Model(deviceItem.project)) {
                setBassTrebleVisible(false);
                setCircleSeekbarVisible(false);
                setSeteqLayoutShown(true);
                setNoEqTextVisible(false);
                setResetEnabled(true);
                setSeekbarsEnabled(true);
                setSetButtonEnabled(false);
                setThreeDLayoutVisible(false);
            }


            // Aio3v2 gets only reset enabled here; its seekbars follow the preset report, which
            // enables them for 06.
            if (AioModelUtils.isAioModel(deviceItem.project)) {
                setResetEnabled(true);
                setSeekbarsEnabled(true);
            } else if (AioModelUtils.isAioCModel(deviceItem.project)) {
                setResetEnabled(true);
                setSeekbarsEnabled(true);
            } else if (AioModelUtils.isAioTwinModel(deviceItem.project)) {
                setResetEnabled(true);
                setSeekbarsEnabled(true);
            } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                setResetEnabled(true);
            }

            // The value encodes the band and level together: 100 to 199 goes to the treble seekbar
            // and 200 or more to the bass seekbar. Values below 100 change no seekbar.
            int seekbarLvl = cmdItem.getValue();
            if (seekbarLvl >= 100 && seekbarLvl < 200) {
                // Each band branch returns early while less than cmdIgnoreIntervalMs (1000 ms)
                // have passed since the send time it compares against, so the seekbar is not moved
                // back while the user is still stepping it.
                if (System.currentTimeMillis() - lastBassCmdTime < cmdIgnoreIntervalMs)
                    return;

                // Example: 106 gives level 6, which is progress 5 by default, 4 on AioC, and 6 on
                // Aio3v2, the reverse of the listener offsets.
                int val = seekbarLvl - 100;
                int progress = val - 1;
                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    progress = val - 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    progress = val;
                }
                trebleSeekbar.setProgress(progress);
            } else if (seekbarLvl >= 200) {
                if (System.currentTimeMillis() - lastTrebleCmdTime < cmdIgnoreIntervalMs)
                    return;

                int val = seekbarLvl - 200;
                int progress = val - 1;
                if (AioModelUtils.isAioCModel(deviceItem.project)) {
                    progress = val - 2;
                } else if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    progress = val;
                }
                bassSeekbar.setProgress(progress);
            }

        } else if (cmdItem.getKey().equals("MCU+PAS+S")) {
            // Preset report. The preset area and set button are shown even if the value matches no
            // preset, and only then does an unknown value stop the method.
            setSeteqLayoutShown(true);

            setSeteqLayoutVisible(true);
            setSetButtonEnabled(true);
            setNoEqTextVisible(false);

            EqPreset item = findPresetByValue(cmdItem.getValue());
            if (item == null)
                return;

            setResetEnabled(true);

            // Code "10" is Customize in the families that have it; on Aio3v2 only "06" unlocks the
            // seekbars.
            if (item.code.equals("10")) {
                setSeekbarsEnabled(true);
            } else {

                if (AioModelUtils.isAio3v2Model(deviceItem.project)) {
                    /**
                     * 只有 preset 为 06 时bar 可拖动
                     */
                    if (item.code.equals("06"))
                        setSeekbarsEnabled(true);
                    else
                        setSeekbarsEnabled(false);

                } else {
                    setSeekbarsEnabled(false);
                }
            }

            // The label and selectedPresetId are updated together, so the dialog opens on the
            // preset the device reported.
            if (setButton != null) {
                setButton.setText((item.label) + ">");
                selectedPresetId = item.presetId;
            }

        } else if (cmdItem.getKey().equals("MCU+PAS+3D")) {
            // 3D report. 0 unchecks and 1 checks the switch; any other value leaves it unchanged.
            // Neither sends a command, because the switch listener ignores changes that are not
            // from a press.
            setResetEnabled(true);
            setThreeDLayoutVisible(true);
            if (cmdItem.getValue() == 0)
                setThreeDChecked(false);
            else if (cmdItem.getValue() == 1)
                setThreeDChecked(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so events stop reaching the fragment while it is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before querying means the replies to the queries sent just below can be
        // received.
        EventBus.getDefault().register(this);

        // M5 devices go to onResumeSpecial, which has an empty body, so they get no status query
        // on resume.
        if (SpeakerModelUtils.isM5Model(deviceItem.project)) {
            onResumeSpecial();
        } else {
            requestEqStatus();
        }
    }

    private void onResumeSpecial() {

    }

    /**
     * One listener is shared by the reset and set buttons; onButtonClick tells them apart by
     * identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

}
