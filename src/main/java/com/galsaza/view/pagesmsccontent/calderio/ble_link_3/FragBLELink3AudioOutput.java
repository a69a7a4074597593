/*
 * Shows three fixed outputs in a tappable list and, on Next, sends the chosen one to the speaker
 * and closes the hosting activity. The page keeps the list and the chosen index in fields:
 * initView rebuilds the three items from the speaker found by upnpUuid each time the view is
 * created, the adapter reads and writes selected, and onClickNext reads it. setUpnpUuid has to be
 * called before the view is created; otherwise the items are built with a null device and Next
 * sends nothing to the speaker.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioOutputApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType;
import com.lp.ble.entity.BleDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Setup step for speakers that are wired to an amplifier: the user picks the output the speaker
 * plays on (line out, optical, coaxial), which is set on the speaker (the speaker found by its
 * UPnP uuid) before the setup ends.
 */
public class FragBLELink3AudioOutput extends FragBLELink3Base {
    /**
     * The list follows this array's order: position 0 is AUX, 1 is SPDIF and 2 is COAX. Because
     * selected indexes into this list, reordering the array changes which output is preselected.
     */
    private static final AudioOutputType[] OUTPUTS = {AudioOutputType.AUX, AudioOutputType.SPDIF, AudioOutputType.COAX};

    private BleDeviceInfo bleDevice;
    private boolean setupConfiguration;
    private String upnpUuid;
    private final List<AudioOutputItem> outputs = new ArrayList<>();
    /**
     * It starts at 0, so AUX is used when the user taps nothing. It is not reset when the view is
     * recreated, and it stays in range because the list always holds three items.
     */
    private int selected = 0;
    private Button nextButton;

    public void setBleDevice(BleDeviceInfo bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setSetupConfiguration(boolean setupConfiguration) {
        this.setupConfiguration = setupConfiguration;
    }

    public void setUpnpUuid(String upnpUuid) {
        this.upnpUuid = upnpUuid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so returning to the page reuses it.
        // initView still refills the list and rebinds the views each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_blelink3_audio_output, null);
        }
        initView();
        bindSlots();
        return rootView;
    }

    @Override
    public void initView() {
        DeviceItem device = device();
        // The list is cleared first because initView runs on every onCreateView; without this, a
        // second pass would leave six items.
        outputs.clear();
        for (AudioOutputType type : OUTPUTS) {
            outputs.add(type.toOutputItem(device));
        }
        ImageView product = rootView.findViewById(R.id.iv_product);
        if (product != null) {
            product.setImageDrawable(getDeviceIcon(bleDevice));
        }
        TextView title = rootView.findViewById(R.id.tv_setup);
        if (title != null) {
            title.setText(ThemeUtils.getLocalizedText("devicelist_Audio_Output"));
            title.setTextColor(ThemeColors.whiteBg);
        }
        TextView desc = rootView.findViewById(R.id.tv_desc);
        if (desc != null) {
            desc.setText(ThemeUtils.getLocalizedText("newadddevice_Select_the_audio_output_of_your_device"));
            desc.setTextColor(ThemeColors.grayHint);
        }
        RecyclerView list = rootView.findViewById(R.id.list_view);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(new OutputAdapter());
        }
        nextButton = rootView.findViewById(R.id.btn_next);
        if (nextButton != null) {
            nextButton.setText(ThemeUtils.getLocalizedText("newadddevice_Next"));
        }
    }

    @Override
    public void bindSlots() {
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> onClickNext());
        }
    }

    /** Sets the picked output on the speaker and ends the setup. */
    @Override
    public void onClickNext() {
        AudioOutputItem item = outputs.get(selected);
        DeviceItem device = device();
        if (device != null) {
            // The third argument is true only for the optical output (SPDIF). No callback is
            // passed, so the result is not observed here, and the activity finishes right after
            // the call.
            AudioOutputApi.INSTANCE.applyHardwareMode(device, item, item.getOutputType() == AudioOutputType.SPDIF, null);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private DeviceItem device() {
        return upnpUuid == null ? null : UpnpDeviceManager.getInstance().findByUuid(upnpUuid);
    }

    private class OutputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // This turns 16 dp of padding into pixels; at density 2.0 it gives 32 px on each side.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(outputs.get(position).getTitle());
            row.setTextColor(position == selected ? ThemeColors.primaryHighlight : Color.WHITE);
            row.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time.
                // notifyDataSetChanged then rebinds every row, so the old choice loses its
                // highlight and the new one is drawn in primaryHighlight.
                selected = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return outputs.size();
        }
    }
}
