/*
 * Confirms a finished scan in a small dialog. The title states that the scan is complete, and the
 * subtitle formats the given message into the songs-found string with that value highlighted. The
 * OK button closes the dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.view.View;

import device.label.LocalizeUtils;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexSuccessAsToastBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;

public class IndexSuccessAsToastDialog extends XDialog<DialogIndexSuccessAsToastBinding> {
    /**
     * Value placed into the songs-found string and highlighted. For a message of "120", the
     * subtitle is that string with 120 in its format slot and 120 emphasized.
     */
    private final String message;

    public IndexSuccessAsToastDialog(String message) {
        // No Context is taken from the caller; the one passed to super comes from ActivityUtils.getTopActivity().
        super(com.blankj.utilcode.util.ActivityUtils.getTopActivity());

        this.message = message;
    }

    private void onInitOkClick(View v) {
        dismiss();
    }

    private void onOkButtonClick(View v) {
        dismiss();
    }

    @Override
    public void onInitListener(DialogIndexSuccessAsToastBinding ui) {
        super.onInitListener(ui);

        ui.ok.setOnClickListener(this::onInitOkClick);
    }

    @Override
    public void onInitView(DialogIndexSuccessAsToastBinding ui) {
        super.onInitView(ui);

        // Marked cancelable, so the back key also closes the dialog, just as the OK button does.
        setCancelable(true);
        ui.title.setText(IndexClient.IndexStrings.scanCompleteMessage);

        // The format result is held in a local variable that hides the field, while this.message
        // is still the raw value that gets highlighted.
        String message = String.format(IndexClient.IndexStrings.songsFoundMessage, this.message);
        ui.subTitle.setText(IndexClient.buildHighlightedText(message, this.message));

        ui.ok.setText(LocalizeUtils.okText);
        ui.ok.setOnClickListener(this::onOkButtonClick);
    }
}
