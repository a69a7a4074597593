/*
 * Reports an indexing failure for a NAS server, with wording and buttons that depend on whether
 * server.isAmp() is true. For an AMP server it shows the connection-error title and message and a
 * confirm button. For any other server it shows the server-access error and a retry button that
 * restarts indexing with the stored callback. The cancel action receives the inverse of isAmp as
 * its flag, and the tips text opens the feedback screen.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexFailureOfUnAccessBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexWorkerStarter;

import java.util.Objects;

import adapt.AdaptRootHost;
import app.index.IndexCallback;
import device.label.LocalizeUtils;

public class IndexFailureDialog extends XDialog<DialogIndexFailureOfUnAccessBinding> implements AdaptRootHost {
    private final IndexCallback listener;
    private final NasServer server;

    public IndexFailureDialog(Context context, NasServer server, IndexCallback listener) {
        super(context);

        this.server = server;
        this.listener = listener;
    }

    private void onTipsClick(View v) {
        IndexClient.openFeedbackScreen(getContext());
        dismiss();
    }

    private void onRecommendClick(View v) {
        // Only non-AMP servers are re-indexed, and only when a callback was supplied; in every
        // case the dialog is then dismissed.
        if (!this.server.isAmp()){
            if (Objects.nonNull(this.listener)) {
                // Indexing restarts with the same callback that was given to this dialog, so the
                // new result goes back to the same receiver.
                IndexWorkerStarter.start(this.server, this.listener);
            }

        }

        dismiss();
    }

    private void onOtherClick(View v) {
        dismiss();
    }

    @Override
    public void onInitListener(DialogIndexFailureOfUnAccessBinding ui) {
        super.onInitListener(ui);

        ui.tips.setOnClickListener(this::onTipsClick);

        // The same button reads confirm for AMP servers and retry otherwise, and onRecommendClick
        // repeats the isAmp check to decide whether to restart indexing.
        ui.actions.setRecommend(server.isAmp()?LocalizeUtils.confirmText:LocalizeUtils.retryText, this::onRecommendClick);
        ui.actions.setOther(LocalizeUtils.cancelText,!server.isAmp(), this::onOtherClick);
    }

    @Override
    public void onInitView(DialogIndexFailureOfUnAccessBinding ui) {
        super.onInitView(ui);

        // Both the title and the message are chosen by the same isAmp test, so they always
        // describe the same kind of error.
        String title = server.isAmp() ?IndexClient.IndexStrings.connectionErrorTitle:IndexClient.IndexStrings.serverAccessErrorTitle;
        String message = server.isAmp() ?IndexClient.IndexStrings.connectionErrorMessage:IndexClient.IndexStrings.serverAccessErrorMessage;
        ui.title.setText(title);
        // The highlight targets the phrase "send us feedback >" within the chosen message, and
        // tapping the tips opens the feedback screen.
        ui.tips.setText(IndexClient.buildHighlightedText(message, "send us feedback >"));
    }

    @Override
    public View getAdaptRootView() {
        // Gives AdaptRootHost the content container from the view binding as the root view to
        // adapt.
        return getViewBinding().contentContainer;
    }
}
