package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsaza.databinding.BleDeviceDialogBinding;
import com.lp.ble.entity.BleDeviceInfo;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Offers a speaker found over Bluetooth that needs setting up: its name and address, Connect and
 * a close button. The listener decides what follows (connect, or the next speaker); while it
 * connects, setLoading shows the progress and blocks a second tap.
 */
public class ForceOtaDialog extends BaseDialog {

    private final ForceOtaDialogListener listener;
    private BleDeviceDialogBinding binding;

    public ForceOtaDialog(Context context, ForceOtaDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createView() {
        binding = BleDeviceDialogBinding.inflate(LayoutInflater.from(context));
        binding.bleLabel.setText(ThemeUtils.getLocalizedText("devicelist_Find_new_version"));
        binding.bleLabel.setTextColor(ThemeColors.whitePlain);
        binding.bleTitle.setTextColor(ThemeColors.whitePlain);
        binding.tvMac.setTextColor(ThemeColors.whitePlain);
        binding.btnConnect.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        binding.progressbar.setVisibility(View.GONE);
        binding.btnConnect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        return binding.getRoot();
    }

    /** Shows the speaker's name and Bluetooth address and clears a previous loading state. */
    public void setDevice(BleDeviceInfo device) {
        if (device == null) {
            return;
        }
        String name = device.getName();
        binding.bleTitle.setText(name == null ? "" : name);
        binding.tvMac.setText(device.getMacAddress());
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        binding.progressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnConnect.setEnabled(!loading);
    }

    /** Both callbacks do nothing by default. */
    public abstract static class ForceOtaDialogListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }
}
