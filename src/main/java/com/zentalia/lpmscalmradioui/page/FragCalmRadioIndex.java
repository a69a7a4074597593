/*
 * Lists radio content in one of three modes, chosen by which setter ran before the page was built:
 * a single preloaded music list, the channels of a play item (for the favorites item, after first
 * fetching the favorite channel ids), or the home list for the host's current device. Every load
 * path ends in postList, either directly or through the shared listCallback. postList hops to the
 * main thread and hands the result to the adapter, which sits inside a header/footer wrapper bound
 * to the recycler view. The wrapper is also redrawn on tablet layout events, queue or track-source
 * changes, and local video-state broadcasts.
 */
package com.zentalia.lpmscalmradioui.page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.galsaza.triangle.R;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import calmradio.SessionHolder;

import app.ui.UiUtils;

import callback.FavoritesCallback;
import callback.ListCallback;

import adapter.CalmRadioListAdapter;

import item.CalmRadioItemListener;

import recycler.HeaderFooterAdapter;

import player.host.MediaInfoHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragCalmRadioIndex extends FragCalmRadioBase {

    /**
     * Set through setPlayItem before the view is built. Together with playMusicList it selects the
     * load mode, layout manager, title and layout type.
     */
    private CalmRadioPlayItem playItem;
    private CalmRadioListAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;

    private LPRecyclerView recyclerView;

    private View backButton;
    private View settingButton;

    /**
     * When non-null this takes precedence over playItem in the mode checks of loadData2 and
     * getTitle.
     */
    private LPPlayMusicList playMusicList;
    /**
     * Read only in initView, so setSettingsVisible must be called before the view is created for
     * it to take effect.
     */
    private boolean settingsVisible;
    private VideoStateReceiver videoStateReceiver;
    /**
     * Lets results from load callbacks and notifications be applied on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sub-pages (a list or a play item) use a grid whose column count comes from TabletUtils. The
     * home page uses a single-column list.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        if (this.playMusicList != null || this.playItem != null) {
            return new GridLayoutManager(this.getContext(), TabletUtils.getSpanCount());
        }
        return new LinearLayoutManager(this.getContext());
    }

    /**
     * Each branch finishes by posting a list, or null on failure, to updateList. The favorites
     * branch needs two calls in order: it first fetches the favorite channel ids and then loads
     * the play item with them.
     */
    private void loadData2() {
        if (this.playMusicList != null) {
            List<LPPlayMusicList> datas = new ArrayList<>();
            datas.add(this.playMusicList);
            this.postList(datas);
        } else if (this.playItem != null) {
            if (this.playItem.isFavoriteItem()) {//如果是跳到收藏列表，需先请求收藏电台
                SessionHolder.getInstance().getFavorites(new FavoritesCallback() {
                    @Override
                    public void onError(Exception e) {
                        FragCalmRadioIndex.this.postList(null);
                    }

                    @Override
                    public void onSuccess(List<Integer> favorites) {
                        // An empty or missing favorites list is routed to onError, so no play item
                        // is loaded with no channels and a null list is posted instead.
                        if (favorites == null || favorites.isEmpty()) {
                            this.onError(new Exception("null favorites"));
                            return;
                        }
                        // Overwrites the play item's channels with the favorite ids before
                        // loading, so the loaded list follows the current favorites.
                        FragCalmRadioIndex.this.playItem.setChannels(favorites);
                        SessionHolder.getInstance().loadPlayItemList(FragCalmRadioIndex.this.playItem, false, FragCalmRadioIndex.this.listCallback);
                    }
                });
            } else {
                SessionHolder.getInstance().loadPlayItemList(this.playItem, false, this.listCallback);
            }
        } else {
            // Home mode, reached when neither setter was used.
            SessionHolder.getInstance().loadHomeList(MediaInfoHolder.host.getCurrentDevice(), this.listCallback);
        }
    }

    /**
     * A list with a non-null header wins. A list with a null header falls through to the play
     * item's track name, and the fixed title is used only when neither gives one.
     */
    private String getTitle() {
        if (this.playMusicList != null && this.playMusicList.getHeader() != null) {
            return this.playMusicList.getHeader().getHeadTitle();
        } else if (this.playItem != null) {
            return this.playItem.getTrackName();
        }
        return "Calm Radio";
    }

    /**
     * Example: a list whose header is a CalmRadioHeader returns that header's layout type. A list
     * with any other header and no play item gives "Reveal". A play item without such a list gives
     * "Channel".
     */
    private String getLayoutType() {
        LPPlayMusicList list = this.playMusicList;
        if (list != null) {
            if (list.getHeader() instanceof CalmRadioHeader) {
                return ((CalmRadioHeader) list.getHeader()).getLayoutType();
            }
        }
        if (this.playItem != null) {
            return "Channel";
        }
        return "Reveal";
    }

    /**
     * Sub-pages, and any page shown without a ready host, pop themselves from the fragment stack.
     * Only the home page with a ready host asks the host to remove it.
     */
    private void onBackClicked(View view) {
        if (!MediaInfoHolder.ready || this.playMusicList != null || this.playItem != null || MediaInfoHolder.host == null) {
            FragmentUtils.popTopFragment(this);
        } else {
            MediaInfoHolder.host.removeFragment(this);
        }
    }

    private void onSettingClicked(View view) {
        FragmentUtils.replaceFragment(this, new FragCalmRadioSetting(), true);
    }

    /**
     * Runs on the main thread via postList. A null list from the error paths is passed to the
     * adapter like any other result, and the no-content message is shown whenever the adapter then
     * reports zero items.
     */
    private void updateList(List<LPPlayMusicList> list) {
        UiUtils.hideLoading(this.getActivity());
        this.recyclerView.refreshComplete(this.adapter.getItemCount());
        this.dismissLoadingView();
        this.adapter.setData(list);
        // The wrapper, not the inner adapter, is notified because the recycler view is bound to
        // the wrapper.
        this.wrapperAdapter.notifyDataSetChanged();
        this.setMessage(this.adapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.no_content));
    }

    private void refreshAdapter() {
        wrapperAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postList(List<LPPlayMusicList> list) {
        // Queues the update on the main looper so it can touch views whatever thread the callback
        // ran on.
        mainHandler.post(() -> this.updateList(list));
    }

    /**
     * Shared by all three load paths. Errors are printed and turned into a null list, so the
     * loading view is still dismissed.
     */
    ListCallback listCallback = new ListCallback() {
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            FragCalmRadioIndex.this.postList(null);
        }

        @Override
        public void onSuccess(List<com.zentalia.lpmdpkit.bean.LPPlayMusicList> listData) {
            FragCalmRadioIndex.this.postList(listData);
        }
    };

    @Override
    protected void loadData() {
        // Clears any earlier message and shows the loading view before the asynchronous load;
        // updateList dismisses it later.
        this.setMessage(false, "");
        this.showLoadingView();
        this.loadData2();
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(view -> this.onBackClicked(view));
        this.settingButton.setOnClickListener(view -> this.onSettingClicked(view));
    }

    @Override
    protected void initView() {
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        TextView calmRadioTitle = rootView.findViewById(R.id.title);
        this.backButton = rootView.findViewById(R.id.back);
        this.settingButton = rootView.findViewById(R.id.setting);
        this.settingButton.setVisibility(this.settingsVisible ? View.VISIBLE : View.GONE);
        this.setMessageView(rootView.findViewById(R.id.message));
        this.adapter = new CalmRadioListAdapter(new CalmRadioItemListener(this), this.getLayoutType());
        this.wrapperAdapter = new HeaderFooterAdapter(this.adapter);
        // The layout manager depends on playMusicList and playItem, so those must be set before
        // this runs.
        this.recyclerView.setLayoutManager(this.createLayoutManager());
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setPullRefreshEnabled(false);
        calmRadioTitle.setText(this.getTitle());
        //注册视频播放状态监听
        IntentFilter videoFilter = new IntentFilter();
        videoFilter.addAction("com.zentalia.lpmscalmradioui.VideoStateChangeNotify");
        videoFilter.setPriority(Integer.MAX_VALUE);
        if (this.videoStateReceiver != null) {
            LocalBroadcastManager.getInstance(MediaInfoHolder.appContext).unregisterReceiver(this.videoStateReceiver);
        }
        this.videoStateReceiver = new VideoStateReceiver();
        // Registered on the application context and released in onDestroy (or here, when the view
        // is built again), so video-state broadcasts still rebind rows while the page is stopped.
        LocalBroadcastManager.getInstance(MediaInfoHolder.appContext).registerReceiver(this.videoStateReceiver, videoFilter);
    }

    /**
     * The three setters below are read in initView and loadData, so they must be called before the
     * page is shown.
     */
    public void setPlayItem(CalmRadioPlayItem item) {
        this.playItem = item;
    }

    public void setPlayMusicList(LPPlayMusicList playMusicList) {
        this.playMusicList = playMusicList;
    }

    public void setSettingsVisible(boolean settingsVisible) {
        this.settingsVisible = settingsVisible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(MediaInfoHolder.appContext).unregisterReceiver(this.videoStateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so tablet events are received only while the page is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        // Recomputes the grid span for the new tablet layout, then redraws every row.
        TabletUtils.updateSpanCount(this.recyclerView);
        this.wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 需要Fragment实现此方法刷新
     */
    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        if (lpmsNotification != null) {
            if ("CalmRadio".equals(lpmsNotification.getSource())) {
                // Only the favorites page reloads, so a favorite changed elsewhere shows up in its
                // list.
                if (this.playItem != null && this.playItem.isFavoriteItem()) { //如果是跳到收藏列表，需刷新切换电台后的收藏状态
                    loadData2();
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification notification) {
        // These two notification types only redraw the existing rows on the main thread; no reload
        // is done.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            mainHandler.post(()->refreshAdapter());
        }
    }

    private class VideoStateReceiver extends BroadcastReceiver {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zentalia.lpmscalmradioui.VideoStateChangeNotify".equals(action)) {
                // Redraws all rows so they reflect the new video state; nothing happens if the
                // adapter has not been built.
                if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
            }
        }
    }
}
