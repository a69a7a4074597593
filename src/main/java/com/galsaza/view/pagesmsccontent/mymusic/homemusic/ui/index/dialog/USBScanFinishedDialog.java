/*
 * Shows the outcome of a USB disk scan: a localized finished message as the title and the index
 * counts given at construction in the result area. Both buttons only close the dialog, so OK and
 * cancel end the same way and nothing is passed back.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexSuccessOfBuildBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts;

import app.homemusic.UsbStrings;
import device.label.LocalizeUtils;

/** The USB disk was scanned: what the library now holds. */
public class USBScanFinishedDialog extends XDialog<DialogIndexSuccessOfBuildBinding> {
    private final NasServer server;
    private final IndexCounts counts;

    public USBScanFinishedDialog(Context context, NasServer server, IndexCounts counts) {
        super(context);
        this.server = server;
        this.counts = counts;
    }

    @Override
    public void onInitListener(DialogIndexSuccessOfBuildBinding ui) {
        super.onInitListener(ui);
        ui.countResult.setRecommendAction(LocalizeUtils.okText, v -> dismiss());
        // The cancel action is passed with a false flag; like OK, its listener only dismisses.
        ui.countResult.setOtherAction(LocalizeUtils.cancelText, false, v -> dismiss());
    }

    @Override
    public void onInitView(DialogIndexSuccessOfBuildBinding ui) {
        super.onInitView(ui);
        ui.title.setText(UsbStrings.INSTANCE.getScanFinishedMessage());
        // The counts object goes to the result view as it was given to the constructor.
        ui.countResult.setResult(counts);
    }
}
