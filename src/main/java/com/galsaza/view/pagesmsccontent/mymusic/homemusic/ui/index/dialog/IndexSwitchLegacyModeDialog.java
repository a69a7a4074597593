/*
 * Shows a server's index statistics from IndexManager with two actions. Rescan posts a StartIndex
 * event, and switch-to-legacy applies mode 0 to the server. The close button and both actions
 * dismiss the dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexSwitchModeOfLegacyBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager;

import java.util.Objects;

public class IndexSwitchLegacyModeDialog extends XDialog<DialogIndexSwitchModeOfLegacyBinding> {
    private NasServer server;
    /**
     * Passed as the flag for the switch-to-legacy action in the result view, set from the
     * constructor's showAdvanced argument.
     */
    private boolean advanced;

    public IndexSwitchLegacyModeDialog(Context context, NasServer server, boolean showAdvanced) {
        super(context);

        this.server = server;
        this.advanced = showAdvanced;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onStartIndexClick(View v) {
        // Indexing is requested through an event rather than started here, so the dialog closes
        // without waiting for it.
        IndexClient.postEvent(IndexClient.Event.Type.StartIndex);
        dismiss();
    }

    private void onAdvancedClick(View v) {
        // Mode 0 here is the counterpart of mode 1, which SwitchModeHelper's advanced option
        // applies to the same server.
        IndexClient.applyMode(server, 0);
        dismiss();
    }

    @Override
    public void onInitView(DialogIndexSwitchModeOfLegacyBinding ui) {
        super.onInitView(ui);

        // With no server the title is empty instead of throwing, but buildIndexSummary below still
        // receives the possibly null server.
        ui.title.setText(Objects.isNull(server) ? "" : server.getFriendlyName());
        ui.close.setOnClickListener(this::onCloseClick);
        ui.countResult.setResultTitle(IndexClient.IndexStrings.statisticsTitle)
                .setResult(IndexManager.getInstance().buildIndexSummary(this.server))
                .setRecommendAction(IndexClient.IndexStrings.rescanServerLabel, this::onStartIndexClick)
                .setOtherAction(IndexClient.IndexStrings.switchToLegacyText, this.advanced, this::onAdvancedClick);
    }
}
