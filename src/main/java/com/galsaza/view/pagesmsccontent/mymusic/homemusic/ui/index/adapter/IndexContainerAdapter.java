/*
 * Lists the index containers for one NAS server, binding a title, an optional subtitle, an avatar
 * and a next arrow for each row. Tapping a row hides the keyboard, records the container in that
 * server's search history when recording is on, fetches the container's play items from
 * IndexClient according to its type, and opens the track fragment with them. The server, history
 * flag and fragment fields are shared by every click, so they hold whatever values are current
 * when a row is tapped.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.ixbenix.common.utils.KeyboardUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment;

import appcore.CoreUtils;

import app.homemusic.HomeMusicClient;

import java.util.Collections;
import java.util.List;

public class IndexContainerAdapter extends BaseQuickAdapter<ContainerItem, BaseViewHolder> {
    private NasServer server;
    private boolean recordHistory;
    private Fragment fragment;

    protected IndexContainerAdapter() {
        super(0);
    }

    /**
     * Chooses the IndexClient query by container type: 1 looks up sub-items by id, 2 gets folder
     * items by title, and 3 gets search results by title. Any other type gives an empty list, so
     * the track screen still opens but has no tracks.
     */
    private List<NasPlayItem> getPlayItems(ContainerItem containerItem) {
        int type = containerItem.getItemType();
        switch (type) {
            case 1:
                return IndexClient.getSubItems(this.server, containerItem.getId());
            case 2:
                return IndexClient.getFolderItems(this.server, containerItem.getTitle());
            case 3:
                return IndexClient.getSearchItems(this.server, containerItem.getTitle());
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Does nothing unless history recording is on, a server is set and the item is non-null.
     * Otherwise it builds the entry from both the server and the item and stores it under that
     * server.
     */
    private void saveSearchHistory(ContainerItem containerItem) {
        if (this.recordHistory && this.server != null) {
            if (containerItem != null) {
                SearchHistoryItem history = SearchHistoryItem.fromContainerItem(server, containerItem);
                IndexManager.getInstance().addSearchHistory(server, history);
            }
        }
    }

    private void bindContent(BaseViewHolder holder, ContainerItem item) {
        holder.setText(com.galsaza.triangle.R.id.title, item.getTitle());
        // A null or empty subtitle hides the view, so the row does not show a blank second line;
        // the text is still set on the hidden view.
        holder.setGone(R.id.subTitle, CoreUtils.isNullOrEmptyObject(item.getSubTitle()));
        holder.setText(R.id.subTitle, item.getSubTitle());
        holder.setImageResource(R.id.nextArrow, R.drawable.lpms_icon_next_arrow);

        ImageView imageView = holder.getView(com.galsaza.triangle.R.id.icon);
        String url = item.getAvatarUrl();
        // The placeholder is chosen per item and is shown until the avatar URL finishes loading.
        int placeholderResId = HomeMusicClient.iconFor(item);
        ImageLoader.loadImage(getContext(), imageView, url, placeholderResId, null);
    }

    private void bindClickListener(BaseViewHolder holder, ContainerItem item) {
        View rootContainer = holder.getView(R.id.rootContainer);
        // A new listener is set on every bind and captures the current item, so a recycled row
        // always opens the container it now shows.
        rootContainer.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(ContainerItem item, View v) {
        // close keyboard
        KeyboardUtils.hideKeyboard(v);
        // History is saved before the play items are fetched, so the entry is recorded even when
        // the fetch returns an empty list.
        saveSearchHistory(item);
        // The fetch runs on the clicking thread before navigation, and its result goes to the
        // track fragment together with the server and the container.
        List<NasPlayItem> playItems = getPlayItems(item);
        NasMusicTrackFragment.go(fragment, server, item, playItems);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContainerItem item) {
        bindContent(holder, item);
        bindClickListener(holder, item);
    }
}
