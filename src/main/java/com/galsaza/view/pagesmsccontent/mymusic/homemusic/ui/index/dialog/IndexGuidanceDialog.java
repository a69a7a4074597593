/*
 * Prompts the user to build an index for a NAS server. The title formats the server's friendly
 * name into a prompt with the name highlighted, and the body shows the enhanced-experience tips
 * and key improvements. The go-to-build button passes the click to the caller's listener and then
 * closes the dialog, while the close button only dismisses.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import device.label.LocalizeUtils;

import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.galsaza.databinding.DialogIndexGuidanceBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import java.util.Objects;

public class IndexGuidanceDialog extends XDialog<DialogIndexGuidanceBinding> {
    private final View.OnClickListener listener;
    private final NasServer server;

    public IndexGuidanceDialog(Context context, NasServer server, View.OnClickListener listener) {
        super(context);

        this.server = server;
        this.listener = listener;
    }

    private void onRecommendClick(View v) {
        // The listener is called without a null check, so callers must supply one. The dialog is
        // dismissed only after the listener returns.
        this.listener.onClick(v);
        dismiss();
    }

    private void onOtherClick(View v) {
        dismiss();
    }

    /**
     * With a null server an empty name is formatted in. Otherwise the friendly name fills the
     * prompt and is also the substring that gets highlighted.
     */
    public Spanned buildTitle() {
        String nasName = "";
        if (Objects.nonNull(this.server)) {
            nasName = this.server.getFriendlyName();
        }

        // For a server named NAS1, String.format puts NAS1 into the prompt's format slot, and
        // buildHighlightedText then marks that same NAS1 in the result.
        String titleText = String.format(IndexClient.IndexStrings.buildPromptMessage, nasName);
        return IndexClient.buildHighlightedText(titleText, nasName);
    }

    @Override
    public void onInitListener(DialogIndexGuidanceBinding ui) {
        super.onInitListener(ui);

        ui.actions.setRecommend(IndexClient.IndexStrings.goToBuildText, this::onRecommendClick);
        ui.actions.setOther(LocalizeUtils.closeText, this::onOtherClick);
    }

    @Override
    public void onInitView(DialogIndexGuidanceBinding ui) {
        super.onInitView(ui);

        ui.title.setText(buildTitle());
        ui.tips.setText(IndexClient.IndexStrings.enhancedExperienceMessage);
        ui.improvementTitle.setText(IndexClient.IndexStrings.keyImprovementsLabel);
        ui.improvementContent.setText(IndexClient.IndexStrings.keyImprovementsList);
    }
}
