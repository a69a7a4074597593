/*
 * Shows the favourites returned by ServiceRegistry.loadPlaylist as one entry of a PlaylistAdapter,
 * or the no-content message when nothing usable comes back. initView sets up the list and the back
 * button. loadData shows the loading view and starts the request, and both of its callbacks end in
 * show, which posts the result to the main looper. playItem is only stored here and returned by
 * getPlayItem.
 */
package com.zentalia.lpmssoundmachineui.page;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

import java.util.Collections;

import app.list.factory.ListHolderFactory;
import app.musiclist.PlayListCallback;
import ixsavex.ServiceRegistry;
import player.host.MediaInfoHolder;
import playlist.PlaylistAdapter;

/**
 * The sound machine's index page: the signed-in account's favourites (ServiceRegistry.loadPlaylist),
 * shown as one list whose rows play on the speaker. setPlayItem names the entry the page was
 * opened from (a saved list's parent item); it is kept for the rows.
 */
public class FragIxsaVexIndex extends BaseFragment {
    /**
     * Lets show apply the request's result to the views on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LPPlayItem playItem;
    private PlaylistAdapter adapter;

    public void setPlayItem(LPPlayItem item) {
        this.playItem = item;
    }

    public LPPlayItem getPlayItem() {
        return playItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_index;
    }

    @Override
    protected void initView() {
        TextView title = rootView.findViewById(R.id.titleText);
        if (title != null) {
            title.setText("IxsaVex");
        }
        setMessageView(rootView.findViewById(R.id.messageText));
        LPRecyclerView list = rootView.findViewById(R.id.recyclerView);
        // show uses adapter without a null check, so initView must have run before a load result
        // arrives.
        adapter = new PlaylistAdapter(new ListHolderFactory(this), "Normal List");
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            list.setPullRefreshEnabled(false);
        }
        View back = rootView.findViewById(R.id.backButton);
        if (back != null) {
            back.setOnClickListener(v -> FragmentUtils.popTopFragment(this));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        showLoadingView();
        ServiceRegistry.getInstance().loadPlaylist(new PlayListCallback() {
            @Override
            public void onSuccess(LPPlayMusicList playMusicList) {
                show(playMusicList);
            }

            @Override
            public void onError(Exception ex) {
                // A failed load is shown in the same way as an empty one.
                show(null);
            }
        });
    }

    private void show(LPPlayMusicList list) {
        handler.post(() -> {
            dismissLoadingView();
            // A null list, a null item list and an empty item list all count as empty.
            boolean empty = list == null || list.getList() == null || list.getList().isEmpty();
            // The whole music list becomes a single adapter entry; for example, 12 favourites
            // arrive as a singleton list holding one LPPlayMusicList.
            adapter.setData(empty ? Collections.emptyList() : Collections.singletonList(list));
            setMessage(empty, MediaInfoHolder.getResourceString(R.string.noContent));
        });
    }
}
