package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogUsbScanDetectedBinding;

import app.homemusic.UsbStrings;
import device.label.LocalizeUtils;

/**
 * A USB disk was plugged into the speaker: asks whether to scan it into the media library. The
 * listener (the scan) runs on confirm, before the dialog closes.
 */
public class USBScanDetectedDialog extends XDialog<DialogUsbScanDetectedBinding> {
    private final View.OnClickListener listener;

    public USBScanDetectedDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onRecommendClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onInitListener(DialogUsbScanDetectedBinding ui) {
        super.onInitListener(ui);
        ui.actions.setRecommend(LocalizeUtils.confirmText, this::onRecommendClick);
        ui.actions.setOther(LocalizeUtils.cancelText, v -> dismiss());
    }

    @Override
    public void onInitView(DialogUsbScanDetectedBinding ui) {
        super.onInitView(ui);
        ui.title.setText(UsbStrings.INSTANCE.getUsbDetectedTitle());
        ui.tips.setText(UsbStrings.INSTANCE.getUsbDetectedMessage());
    }
}
