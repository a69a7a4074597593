/*
 * Shows radio playlists in a recycler view: either the one list handed in through setMusicList, or
 * every list fetched from the radio list manager. initView wires the views and the header/footer
 * wrapper around the playlist adapter. loadData shows the loading view and starts the load. Each
 * load result, success or failure, goes through refreshList, which swaps the data on the main
 * thread and shows the empty message when nothing is left. Player notifications only redraw the
 * rows, and the back action either removes the page through the player host or pops it.
 */
package com.zentalia.linkplayradioui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;

import java.util.ArrayList;
import java.util.List;

import holder.PlaylistHolderFactory;
import player.host.MediaInfoHolder;
import player.host.PlayerHost;
import playlist.ui.PlaylistAdapter;
import app.radio.RadioListManager;
import radiocallback.PlayMusicListCallback;
import com.galsaza.triangle.R;
import recycler.HeaderFooterAdapter;

public class FragZentaliaRadioIndex extends BaseFragment {

    private LPRecyclerView recyclerView;

    private PlaylistAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;

    private TextView titleView;
    private View actionView;

    /**
     * When non-null, the page shows only this list and skips the fetch; initView also reads it to
     * choose the adapter mode and the title, so it must be set before initView runs.
     */
    private LPPlayMusicList musicList;

    /**
     * Every adapter change is posted through this main-looper handler, so it runs on the UI thread
     * whatever thread the load callback or notification arrived on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_radio_index;
    }


    /**
     * A preset list is wrapped in a one-element list, so both paths end in the same refreshList
     * call.
     */
    private void loadMusicList() {
        if (musicList != null) {
            List<LPPlayMusicList> list = new ArrayList<>();
            list.add(musicList);
            refreshList(list);
        } else {
            RadioListManager.getInstance().loadMusicLists(new PlayMusicListCallback() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // Passing null still runs refreshList, so the loading view is dismissed and
                    // the empty message check runs even when the fetch fails.
                    refreshList(null);
                }

                @Override
                public void onSuccess(List<LPPlayMusicList> list) {
                    refreshList(list);
                }
            });
        }
    }

    private void refreshList(final List<LPPlayMusicList> playlists) {
        LogUtils.log("FragZentaliaRadioIndex", "music list = " + JsonUtils.toJson(playlists));
        mainHandler.post(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                // This runs before setPlaylists, so refreshComplete receives the item count from
                // before the new data.
                recyclerView.refreshComplete(adapter.getItemCount());
                dismissLoadingView();
                adapter.setPlaylists(playlists);
                // The recycler view is attached to the wrapper, not the inner adapter, so the
                // wrapper is the one told to redraw.
                wrapperAdapter.notifyDataSetChanged();

                // The message is shown only when the adapter reports zero items after the update,
                // and hidden otherwise.
                setMessage(adapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.emptyContent));
            }
        });

    }

    @Override
    protected void loadData() {
        // Clears any message left from an earlier load before the loading view appears.
        setMessage(false, "");
        showLoadingView();
        loadMusicList();
    }

    @Override
    protected void initData() {
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a preset list, when the host is ready and non-null, the page is removed
                // through the host and the pop is skipped. Any other case, including a preset
                // list, pops the top fragment.
                if (musicList == null) {
                    if (MediaInfoHolder.ready) {
                        PlayerHost host = MediaInfoHolder.host;
                        if (host != null) {
                            host.removeFragment(FragZentaliaRadioIndex.this);
                            return;
                        }
                    }
                }
                FragmentUtils.popTopFragment(FragZentaliaRadioIndex.this);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        titleView = rootView.findViewById(R.id.titleView);
        actionView = rootView.findViewById(R.id.backView);

        setMessageView(rootView.findViewById(R.id.messageView));

        // The mode string is "Reveal" when all lists are loaded and "Intact" when a single list
        // was preset.
        adapter = new PlaylistAdapter(new PlaylistHolderFactory(this), musicList == null ? "Reveal" : "Intact");
        wrapperAdapter = new HeaderFooterAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
        recyclerView.setAdapter(wrapperAdapter);
        // Load-more and pull-to-refresh are both off, so data changes only through loadData.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // Only a preset list with a header sets the title; otherwise the title stays as the layout
        // defines it.
        if (musicList != null && musicList.getHeader() != null) {
            titleView.setText(musicList.getHeader().getHeadTitle());
        }
    }

    /**
     * Must be called before initView to take effect on the adapter mode and title.
     */
    public void setMusicList(LPPlayMusicList musicList) {
        this.musicList = musicList;
    }

    @Override
    public void updateMediaInfo(LPNotification info) {
        if (info.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // Queue changes redraw only while the track source is "Zentalia Radio". Source and
            // metadata changes always redraw.
            if ("Zentalia Radio".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (info.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || info.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
