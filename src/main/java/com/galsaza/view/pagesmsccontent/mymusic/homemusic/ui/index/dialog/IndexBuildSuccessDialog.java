/*
 * Shows the result of an index build: the server's name as title, the counts in the count view,
 * and two actions chosen by isFirstIndex. On a first build the recommended action applies mode 1
 * to the server through IndexClient and then closes, while the other only closes; on later builds
 * both actions only close the dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexSuccessOfBuildBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts;

import device.label.LocalizeUtils;

/**
 * The index of a media server was built: its counts. After the first build the user may switch
 * the server to the advanced (index) mode at once.
 */
public class IndexBuildSuccessDialog extends XDialog<DialogIndexSuccessOfBuildBinding> {
    private final NasServer server;
    private final IndexCounts counts;
    private final boolean isFirstIndex;

    public IndexBuildSuccessDialog(Context context, NasServer server, IndexCounts counts, boolean isFirstIndex) {
        super(context);
        this.server = server;
        this.counts = counts;
        this.isFirstIndex = isFirstIndex;
    }

    @Override
    public void onInitListener(DialogIndexSuccessOfBuildBinding ui) {
        super.onInitListener(ui);
        // The flag is fixed at construction, so the buttons cannot change while the dialog is
        // open.
        if (isFirstIndex) {
            ui.countResult.setRecommendAction(IndexClient.IndexStrings.switchToAdvancedText, v -> {
                IndexClient.applyMode(server, 1);
                dismiss();
            });
            ui.countResult.setOtherAction(LocalizeUtils.closeText, v -> dismiss());
        } else {
            ui.countResult.setRecommendAction(LocalizeUtils.okText, v -> dismiss());
            ui.countResult.setOtherAction(LocalizeUtils.cancelText, false, v -> dismiss());
        }
    }

    @Override
    public void onInitView(DialogIndexSuccessOfBuildBinding ui) {
        super.onInitView(ui);
        // A null server gives an empty title instead of failing.
        ui.title.setText(server == null ? "" : server.getFriendlyName());
        // Null counts leave the count view as the layout sets it.
        if (counts != null) {
            ui.countResult.setResult(counts);
        }
    }
}
