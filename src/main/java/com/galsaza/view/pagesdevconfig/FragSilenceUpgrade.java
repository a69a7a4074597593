/*
 * Lists the twelve two-hour windows of a day and lets the user pick the one in which the selected
 * speaker upgrades by itself. onCreateView takes the speaker and the window stored for it, and
 * each row is checked when its window equals selected. A tap calls choose, which sends the window
 * through SilenceUpgradeService. On success the window is stored under the speaker's uuid, then on
 * the main thread it becomes selected and the list redraws. Failures are only logged, which leaves
 * the old choice in place.
 */
package com.galsaza.view.pagesdevconfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragSilenceupgradeListItemBinding;
import com.galsaza.databinding.SilenceUpgradeSettingsLayoutBinding;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import silence.SilenceUpgradeService;
import silence.SilenceUpgradeStore;

/**
 * Chooses the daily window ("HH:mm-HH:mm", two hours long) in which the selected speaker installs
 * new firmware on its own. A tap sends the window to the speaker; once it accepts, the window is
 * kept for the speaker and checked in the list.
 */
public class FragSilenceUpgrade extends Fragment {
    /**
     * Filled once when the class loads. h runs 0, 2, ... 22, giving "00:00-02:00" through
     * "22:00-24:00"; the last end is 24 because h + 2 is not wrapped.
     */
    static final List<String> WINDOWS = new ArrayList<>();

    static {
        for (int h = 0; h < 24; h += 2) {
            WINDOWS.add(String.format("%02d:00-%02d:00", h, h + 2));
        }
    }

    /**
     * Callbacks post through this handler, so selected and the adapter are only touched on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SilenceUpgradeSettingsLayoutBinding binding;
    private WindowAdapter adapter;
    private DeviceItem device;
    /**
     * "" matches no window, so no row is checked.
     */
    private String selected = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SilenceUpgradeSettingsLayoutBinding.inflate(inflater, container, false);
        device = WAApplication.sInstance.selectedDevice;
        // Without a device nothing is checked, and choose ignores every tap.
        selected = device == null ? "" : SilenceUpgradeStore.getInstance().getWindow(device.uuid);
        binding.vheader.vtitle.setText(ThemeUtils.getLocalizedText("devicelist_Upgrade_Time_Selection"));
        binding.vheader.vtitle.setTextColor(ThemeColors.whitePlain);
        binding.vheader.vback.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Back finishes the whole activity rather than popping a fragment.
                getActivity().finish();
            }
        });
        adapter = new WindowAdapter(inflater);
        binding.timeList.setAdapter(adapter);
        // The position indexes WINDOWS directly because the adapter shows the windows in the same
        // order.
        binding.timeList.setOnItemClickListener((parent, view, position, id) -> choose(WINDOWS.get(position)));
        return binding.getRoot();
    }

    private void choose(String window) {
        // Tapping the window already in use sends nothing.
        if (device == null || window.equals(selected)) {
            return;
        }
        SilenceUpgradeService.setSilenceUpgrade(device, window, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // The window is stored before the UI changes; the window comes first and the uuid
                // second.
                SilenceUpgradeStore.getInstance().saveWindow(window, device.uuid);
                handler.post(() -> {
                    // selected changes only after the speaker accepts, so until then a second tap
                    // on the same window sends it again.
                    selected = window;
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError2(Exception e) {
                Logger.e("MUZO-UI", "silence upgrade window failed: " + e);
            }
        });
    }

    private class WindowAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        WindowAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return WINDOWS.size();
        }

        @Override
        public Object getItem(int position) {
            return WINDOWS.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again instead of being inflated.
            FragSilenceupgradeListItemBinding item = convertView == null
                    ? FragSilenceupgradeListItemBinding.inflate(inflater, parent, false)
                    : FragSilenceupgradeListItemBinding.bind(convertView);
            String window = WINDOWS.get(position);
            item.selectedTime.setText(window);
            item.selectedTime.setTextColor(ThemeColors.whitePlain);
            // INVISIBLE keeps the icon's space, so the text does not shift between rows.
            item.selectedImg.setVisibility(window.equals(selected) ? View.VISIBLE : View.INVISIBLE);
            return item.getRoot();
        }
    }
}
