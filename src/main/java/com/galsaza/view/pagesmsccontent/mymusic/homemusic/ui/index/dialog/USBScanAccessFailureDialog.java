/*
 * Reports that the speaker's USB library could not be reached. The title and message come from
 * UsbStrings, the message text also opens the feedback page, and both buttons only dismiss the
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogUsbScanFailureAsAccessBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;

import app.homemusic.UsbStrings;
import device.label.LocalizeUtils;

/**
 * The app could not reach the speaker's USB library: tells the user to restart the speaker and
 * scan again; a tap on the message opens the feedback page.
 */
public class USBScanAccessFailureDialog extends XDialog<DialogUsbScanFailureAsAccessBinding> {
    private final DeviceItem deviceItem;

    public USBScanAccessFailureDialog(Context context, DeviceItem deviceItem) {
        super(context);
        this.deviceItem = deviceItem;
    }

    /**
     * Dismisses first, then opens feedback with the tapped view's context.
     */
    private void onFeedbackClick(View v) {
        dismiss();
        IndexClient.openFeedbackScreen(v.getContext());
    }

    @Override
    public void onInitListener(DialogUsbScanFailureAsAccessBinding ui) {
        super.onInitListener(ui);
        ui.tips.setOnClickListener(this::onFeedbackClick);
        // OK and cancel behave alike: both close the dialog and do nothing more.
        ui.actions.setRecommend(LocalizeUtils.okText, v -> dismiss());
        ui.actions.setOther(LocalizeUtils.cancelText, false, v -> dismiss());
    }

    @Override
    public void onInitView(DialogUsbScanFailureAsAccessBinding ui) {
        super.onInitView(ui);
        ui.title.setText(UsbStrings.INSTANCE.getConnectionErrorTitle());
        ui.tips.setText(UsbStrings.INSTANCE.getConnectionErrorMessage());
    }
}
