/*
 * Runs on the fragment's handler once the Spotify preset is stored. It fills the host activity
 * with a preset context and default alarm values, then opens FragAlarmSetting. The editing flag
 * from PresetAlbumCallback decides whether the alarm at the saved list position is loaded for
 * editing or a new alarm with a free preset name is started.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import settings.SwitchChannels;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * Opens the alarm setting page after a Spotify preset is saved.
 */
class PresetOpenRunnable implements Runnable {

    final PresetSetCallback callback;

    PresetOpenRunnable(PresetSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AlarmContextItem contextItem = new AlarmContextItem("PresetSongs", "");
        contextItem.setName(callback.items.get(callback.index).name);
        // The stored preset index is one-based, matching the slot number sent to setSpotifyPreset.
        contextItem.setPresetIndex(callback.index + 1);

        AlarmSettingMainActivity activity = (AlarmSettingMainActivity)
                callback.albumCallback.fragment.getActivity();
        // If the fragment is no longer attached, getActivity returns null and nothing opens.
        if (activity != null) {
            activity.reset();
            activity.setPresetContext(contextItem);

            AlarmInfo info = new AlarmInfo();
            info.setContext("" + contextItem.getName());
            info.setName("" + contextItem.getName());
            DeviceItem current = WAApplication.sInstance.selectedDevice;
            // Volume defaults to 50 and follows the selected device's current DLNA volume when a
            // device is selected.
            int volume = 50;
            if (current != null) {
                volume = current.devInfoExt.getDlnaCurrentVolume();
            }
            info.setVolume(volume);
            activity.setPresetInfo(info);

            PresetAlbumCallback albumCallback = callback.albumCallback;
            if (albumCallback.editing) {
                // The position saved when the row was tapped indexes the adapter's current list,
                // and the activity receives a deep copy of that alarm.
                AlarmInfo alarm = albumCallback.fragment.adapter.getAlarms().get(albumCallback.position);
                AlarmInfo copy = alarm.deepCopy();
                activity.setAlarmInfo(copy);
                SwitchChannels controller = new SwitchChannels();
                controller.parseStates(alarm.getDaysSpecial());
                activity.setController(controller);

                activity.setAlarmName(copy.getName());
                activity.setDuration(copy.getPlayTime());

                FragAlarmSetting setting = new FragAlarmSetting();
                setting.setEditMode(true);
                setting.setTwentyFourHour(albumCallback.fragment.use24Hour);
                setting.setMode(albumCallback.fragment.mode);
                FragmentNavigator.addFragment(albumCallback.fragment.getActivity(), R.id.vfrag, setting, true);
            } else {
                FragAlarmSetting setting = new FragAlarmSetting();
                setting.setEditMode(false);
                setting.setTwentyFourHour(albumCallback.fragment.use24Hour);
                setting.setMode(albumCallback.fragment.mode);
                activity.setAlarmName(albumCallback.fragment.findUnusedPresetName(albumCallback.fragment.adapter.getAlarms()));
                FragmentNavigator.addFragment(activity, R.id.vfrag, setting, true);
            }
        }
    }
}
