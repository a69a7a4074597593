/*
 * Offers a bottom-sheet list of two fixed mode actions for a NAS server: rescan posts a StartIndex
 * event, and switch-to-advanced applies mode 1 to the server. The constructor wires the adapter's
 * click handler. show builds and displays the dialog and keeps a reference to it, so the click
 * handler can dismiss it after acting. The rows come from the static SwitchModeItem list, and its
 * type field drives the click switch.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import device.label.LocalizeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SwitchModeHelper {
    private final SwitchModeAdapter adapter;
    private final Context context;
    private final NasServer server;
    /**
     * Null until show runs. Each call to show replaces it, so clicks dismiss only the most
     * recently shown dialog.
     */
    private BottomListDialog dialog;

    public SwitchModeHelper(Context context, NasServer server) {
        this.context = context;
        this.server = server;
        this.adapter = new SwitchModeAdapter();
        this.adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The item is read from the typed field adapter, not the raw-typed parameter. Any type other
     * than 0 or 1 performs no action but still closes the dialog.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwitchModeItem item = this.adapter.getItem(position);
        switch (item.type) {
            case 0: {
                IndexClient.postEvent(IndexClient.Event.Type.StartIndex);
                break;
            }
            case 1: {
                IndexClient.applyMode(this.server, 1);
                break;
            }
        }

        // The null check covers a click that arrives before show has stored a dialog.
        if (Objects.nonNull(this.dialog)) {
            this.dialog.dismiss();
        }
    }

    public void show() {
        // Each call builds a new dialog around the same adapter, with the server's friendly name
        // as the header, or an empty header when there is no server.
        this.dialog = BottomListDialog.builder(this.context)
                .backgroundRes(R.drawable.bg_index_dialog_bottom_list)
                .adapter(this.adapter)
                .headerText(this.server == null ? "" : this.server.getFriendlyName())
                .headerTextColor(16)
                .headerGravity(Gravity.LEFT)
                .headerDividerSizeRes(16)
                .headerDividerSize(0.08F)
                .headerDividerColorRes(R.color.white)
                .cancelText(LocalizeUtils.cancelText)
                .cancelDividerSize(0)
                .cancelDividerColorRes(R.color.white)
                .cancelDividerHeight(0.08F)
                .show();
    }

    static class SwitchModeItem {
        /**
         * Shared by every adapter instance. Type 0 is rescan and type 1 is switch-to-advanced,
         * matching the cases in onItemClick.
         */
        public static final List<SwitchModeItem> ITEMS = Arrays.asList(
                new SwitchModeItem(0, R.drawable.ic_index_switch_model_rescan, IndexClient.IndexStrings.rescanButtonLabel),
                new SwitchModeItem(1, R.drawable.ic_index_switch_model_advanced, IndexClient.IndexStrings.switchToAdvancedText)
        );

        /**
         * Read by onItemClick to pick the action, so new values need a matching case there.
         */
        public int type;
        public int iconResId;
        public String title;

        public SwitchModeItem(int type, int iconResId, String title) {
            this.type = type;
            this.iconResId = iconResId;
            this.title = title;
        }
    }

    static class SwitchModeAdapter extends BaseQuickAdapter<SwitchModeItem, BaseViewHolder> {
        public SwitchModeAdapter() {
            // Binds the static ITEMS list directly, so every helper shows the same two rows in the
            // same order.
            super(R.layout.dialog_index_switch_model_of_advanced_item, SwitchModeItem.ITEMS);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwitchModeItem item) {
            helper.setImageResource(com.galsaza.triangle.R.id.icon, item.iconResId);
            helper.setText(com.galsaza.triangle.R.id.title, item.title);
            // The next arrow is drawn at 30% opacity on every row.
            helper.getView(R.id.nextArrow).setAlpha(.3f);
        }
    }
}
