/*
 * Shows a TuneIn detail page: a header card for one item above a list of its contents, with
 * follow, play and expand controls in the card. Loading runs in two stages: the list at
 * contentsUrl supplies the header item and a pivots URL, and the list fetched from that URL fills
 * the adapter. Each load ends in showResult on the main looper, reached through postResult, so
 * repository callbacks can update views. The views looked up in initView are used by every load
 * and refresh, so it has to run first. Notifications from observers trigger either a full reload
 * or a redraw with a play-state refresh.
 */
package com.zentalia.lpmstuneinui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.tunein.ui.TuneInListAdapter;
import app.ui.UiUtils;
import app.ui.factory.ItemViewFactory;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.lpmstuneinui.view.DetailHeadView;
import com.zentalia.lpmstuneinui.view.MoreTextView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import java.util.List;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import recycler.HeaderFooterAdapter;

import tunein.actions.TuneInHelper;
import tunein.callback.FavoriteCallback;
import tunein.callback.MusicListCallback;

public class FragTuneInDetail extends FragTuneInBase {

    /**
     * Root URL for the first stage; it stays empty unless setContentsUrl is called, and it is
     * passed to the repository unchanged.
     */
    private String contentsUrl="";

    /**
     * Follow state of currentItem as last reported by its follow action; it picks the icon in
     * updateFollowIcon and decides whether a tap on followArea unfollows or follows.
     */
    private boolean following;
    /**
     * Whether expandLayout is shown; only toggleExpand flips it, and it starts false to match the
     * moreText label set in initView.
     */
    private boolean expanded;
    /**
     * Set by refreshPlayState when the track now playing is among the loaded items; it switches
     * the play button from building a new play list to opening the current queue.
     */
    private boolean playingInQueue;

    private ImageView playButton;
    private ImageView backArrow;
    private TextView trackNameText;
    private MoreTextView descriptionText;
    private TextView locationText;
    private TextView followText;
    private TextView expandText;
    private ImageView backButton;
    private ImageView headImage;
    private ImageView expandIcon;
    private ImageView followButton;
    private RelativeLayout followArea;
    private RelativeLayout toggleArea;
    private LinearLayout locationLayout;
    private LinearLayout expandLayout;
    private LinearLayout extraLayout;

    /**
     * Header item from the first stage; null until bindHeader succeeds, which is why refreshUI
     * checks it before comparing track ids.
     */
    private TuneInPlayItem currentItem;
    private LPRecyclerView recyclerView;
    /**
     * Holds the content lists and answers item counts; adapter wraps it and puts headView in front
     * of its rows.
     */
    private TuneInListAdapter dataManager;
    private HeaderFooterAdapter adapter;
    private DetailHeadView headView;
    private ImageLoadConfig imageConfig;

    /**
     * Tied to the main looper, so every Runnable posted here may touch views whatever thread posts
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * First stage of loading. On the main thread it makes headView the only header, then fetches
     * the list at contentsUrl. A failure or an empty result posts a null list with loaded false,
     * which empties the rows and shows the message; otherwise the first list goes to bindHeader,
     * which starts the second stage.
     */
    private void loadDetailData() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                adapter.removeAllHeaderViews();
                adapter.addHeaderView(headView);
                TuneInRepository.getInstance().getMusicList(contentsUrl, new MusicListCallback() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        postResult(null, false);
                    }

                    @Override
                    public void onSuccess(List<LPPlayMusicList> list) {
                        if (list !=null && !list.isEmpty()) {
                            bindHeader(list.get(0));
                        } else {
                            postResult(null, false);
                        }
                    }
                });

            }
        });
    }

    /**
     * Second stage: fetches the contents list. Both outcomes post with loaded true, so a failure
     * here empties the rows but shows no message.
     */
    private void loadContents(String url) {
        TuneInRepository.getInstance().getMusicList(url, new MusicListCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                postResult(null, true);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                postResult(list, true);
            }
        });
    }
    /**
     * Used only to draw the loading image on the play button while transport is TRANSITIONING; it
     * loads as a bitmap without cross-fade and shows the same image on placeholder and error.
     */
    private void initImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.loading_image)
                .setErrorResId(R.drawable.loading_image)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    /**
     * Runs on the main thread through postResult. It hides both loading indicators, reads
     * mixedView and layout from the first list's header, then decides the card: layout Prompt, in
     * any case, hides and removes it, and anything else re-adds and shows it. It then replaces the
     * data, redraws and recomputes the play button.
     */
    private void showResult(List list, boolean loaded) {

        UiUtils.hideLoading(getActivity());
        dismissLoadingView();
        recyclerView.refreshComplete(dataManager.getItemCount());
        boolean mixedView = false;
        boolean promptLayout = false;
        // Only the first list's header is read; null or empty input leaves both flags false, so
        // the card is shown.
        if (list != null && !list.isEmpty() && list.get(0)!=null) {
            LPPlayMusicList musicList = (LPPlayMusicList) list.get(0);
            TuneInHeader playMusicList = (TuneInHeader) musicList.getHeader();
            if (playMusicList != null) {
                mixedView = playMusicList.isMixedView();
                promptLayout = "Prompt".equalsIgnoreCase(playMusicList.getLayout());
            }
        }
        if (promptLayout) {
            headView.setVisibility(View.GONE);
            adapter.removeAllHeaderViews();
        } else {
            adapter.removeAllHeaderViews();
            adapter.addHeaderView(headView);
            headView.setVisibility(View.VISIBLE);
        }
        dataManager.setData(list, mixedView);
        adapter.notifyDataSetChanged();
        refreshPlayState();

        // The count is read after setData. For example, the first stage's error posts (null,
        // false), the adapter becomes empty, and 0 == 0 && !false shows the message; the second
        // stage's error posts (null, true), so no message appears.
        setMessage(dataManager.getItemCount() == 0 && !loaded, "");
    }

    /**
     * Every path that ends a load goes through here, so showResult always runs on the main looper.
     */
    private void postResult(final List<LPPlayMusicList> list, final boolean loaded) {
        mainHandler.post(() -> showResult(list, loaded));
    }

    /**
     * Checks that the list has a header and a non-null first item; each failed check ends the load
     * like a failed first stage. On success it starts loadContents with the header's pivots URL
     * before filling the card. It then binds the image, name, follow text, location and
     * description, and sets the follow, play and expand listeners.
     */
    private void bindHeader(LPPlayMusicList musicList) {
        LogUtils.log("LPMSTuneInUI", "head data = " + JsonUtils.toJson(musicList));
        if (musicList == null) {
            postResult(null, false);
            return;
        }
        if (musicList.getHeader() == null) {
            postResult(null, false);
            return;
        }
        if (musicList.getList() == null || musicList.getList().isEmpty() || musicList.getList().get(0) == null) {
            postResult(null, false);
            return;
        }
        TuneInHeader header = (TuneInHeader) musicList.getHeader();
        loadContents(header.getPivotsContentsUrl());

        currentItem = (TuneInPlayItem) musicList.getList().get(0);
        TuneInItemBean.ActionsBean action = currentItem.getActions();
        ImageLoader.loadImage(getActivity(), headImage, currentItem.getTrackImage(), null, null);
        trackNameText.setText(currentItem.getTrackName());
        // 允许关注/取消关注并且有关注内容时
        if (action!=null && action.getFollow()!=null) {
            // With no follow action the text is cleared but following keeps its previous value,
            // and that value then chooses the icon.
            following = action.getFollow().isFollowing();
            followText.setText(action.getFollow().getFollowText());
        } else {
            followText.setText("");
        }
        updateFollowIcon();
        // An empty location hides the whole row; a non-empty one only sets the text, so the row
        // keeps the visibility it already has.
        if (TextUtils.isEmpty(currentItem.getLocationName())) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationText.setText(currentItem.getLocationName());
        }
        if (TextUtils.isEmpty(currentItem.getDescription())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(currentItem.getDescription());
        }
        followArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The error callbacks below hide this again; the success callbacks do not call
                // hideLoading, so it lasts until the timeout or the next showResult.
                UiUtils.showLoading(getActivity(),10000l);
                if (following) { // 取消关注
                    TuneInRepository.getInstance().unfollow(
                            currentItem.getTrackId(), new FavoriteCallback() {
                                @Override
                                public void onError() {
                                    DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unfollowFailed));
                                    UiUtils.hideLoading(getActivity());
                                }

                                @Override
                                public void onSuccess() {
                                    DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unfollowSucceeded));
                                    if (MediaInfoHolder.host != null) {
                                        MediaInfoHolder.host.showToast(TuneInRepository.getInstance().getFollowMessage(currentItem.getTrackId(), "0"));
                                    }
                                    // getFollowMessage above takes "0" here and "1" on the follow
                                    // path. The dispatched notification has source newTuneIn, the
                                    // item as JSON, and type 5 here against type 4 for following;
                                    // refreshUI reloads this page for such a notification when the
                                    // track id matches currentItem.
                                    LPMSNotification unfollow = LPMSNotification.builder()
                                            .source("newTuneIn")
                                            .type(5)
                                            .payload(JsonUtils.toJson(currentItem))
                                            .build();
                                    NotificationManager2.getInstance().dispatchNotification(unfollow);
                                }
                            });
                } else {
                    // 添加关注
                    TuneInRepository.getInstance().follow(
                            currentItem.getTrackId(), new FavoriteCallback() {
                                @Override
                                public void onError() {
                                    DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.followFailed));
                                    UiUtils.hideLoading(getActivity());
                                }

                                @Override
                                public void onSuccess() {
                                    DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.followSucceeded));
                                    if (MediaInfoHolder.host != null) {
                                        MediaInfoHolder.host.showToast(TuneInRepository.getInstance().getFollowMessage(currentItem.getTrackId(), "1"));
                                    }
                                    LPMSNotification unfollow = LPMSNotification.builder()
                                            .source("newTuneIn")
                                            .type(4)
                                            .payload(JsonUtils.toJson(currentItem))
                                            .build();
                                    NotificationManager2.getInstance().dispatchNotification(unfollow);
                                }
                            });
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the transport state is TRANSITIONING are ignored.
                if (playingInQueue) {
                    if ("TRANSITIONING".equalsIgnoreCase(MediaInfoHolder.transportState)) {
                        return;
                    }
                    // 首先打开播放队列
                    MediaInfoHolder.host.openPlaylist(getActivity(), null, "");
                } else {
                    // Prefers the adapter's item and header; when it has none, it falls back to
                    // currentItem and to the header captured in bindHeader.
                    TuneInPlayItem item = dataManager.getTuneInPlayItem();
                    TuneInHeader head = dataManager.getTuneInHeader();
                    if (item == null) {
                        item = currentItem;
                    }
                    if (head == null) {
                        head = header;
                    }

                    LPPlayMusicList lpPlayList = TuneInHelper.buildPlayList("", item, head);
                    // The list is handed over only when a host exists and MediaInfoHolder.ready is
                    // false; otherwise the tap does nothing.
                    if (null != MediaInfoHolder.host && !MediaInfoHolder.ready) {
                        MediaInfoHolder.host.openPlaylist(getActivity(), lpPlayList, item.getTrackId());
                    }
                }
            }
        });
        toggleArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toggleExpand();

            }
        });
    }

    /**
     * Only toggleArea's listener calls this; it keeps expandLayout's visibility, the label and the
     * arrow in step with expanded.
     */
    private void toggleExpand() {

        if (expanded) {
            // 已经展开状态，隐藏其他内容
            expanded = false;
            expandLayout.setVisibility(View.GONE);
            expandText.setText(MediaInfoHolder.getResourceString(R.string.moreText));
            expandIcon.setImageResource(R.drawable.expand_arrow);
        } else {
            // 收起状态，展开其他内容
            expanded = true;
            expandLayout.setVisibility(View.VISIBLE);
            expandText.setText(MediaInfoHolder.getResourceString(R.string.lessText));
            expandIcon.setImageResource(R.drawable.collapse_arrow);
        }
    }

    /**
     * Reads only the field, so callers set following before calling this.
     */
    private void updateFollowIcon() {
        if (following) {
            followButton.setImageResource(R.drawable.followed_icon);
        } else {
            followButton.setImageResource(R.drawable.unfollowed_icon);
        }
    }

    /**
     * Posted to the main looper. It resets to not-in-queue, then looks through every loaded list
     * for an item whose track id equals MediaInfoHolder.title, ignoring case. A match picks the
     * playing, loading or stopped image from transportState. With no match, or an empty title, the
     * stopped image is shown.
     */
    private void refreshPlayState() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                playingInQueue = false;
                // Clears the loading background set in the TRANSITIONING case, so it does not stay
                // once the state moves on.
                playButton.setBackground(null);
                List<LPPlayMusicList> playlist = dataManager.getData();
                if (playlist != null && !playlist.isEmpty()) {
                    for (LPPlayMusicList musicList : playlist) {
                        if (musicList == null) {
                            continue;
                        }

                        List<LPPlayItem> playItems = musicList.getList();
                        if (playItems != null && !playItems.isEmpty()) {
                            if (!TextUtils.isEmpty(MediaInfoHolder.title)) {
                                for (LPPlayItem item : playItems) {
                                    if (MediaInfoHolder.title.equalsIgnoreCase(item.getTrackId())) {
                                        playingInQueue = true;
                                        if ("PLAYING".equalsIgnoreCase(MediaInfoHolder.transportState)) {
                                            playButton.setImageResource(R.drawable.playing_icon);
                                        } else if ("TRANSITIONING".equalsIgnoreCase(MediaInfoHolder.transportState)) {
                                            ImageLoader.loadImageResource(MediaInfoHolder.appContext, playButton, R.drawable.loading_image, imageConfig, null);
                                            playButton.setBackgroundResource(R.drawable.loading_background);
                                        } else {
                                            playButton.setImageResource(R.drawable.stopped_icon);
                                        }
                                        // break leaves only the item loop, so a match in a later
                                        // list sets the image again from the same state.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!playingInQueue) {
                    playButton.setImageResource(R.drawable.stopped_icon);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingView();
        loadDetailData();
    }

    @Override
    protected void initData() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragmentUtils.popTopFragment(FragTuneInDetail.this);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        backButton = rootView.findViewById(R.id.backButton);
        backArrow = rootView.findViewById(R.id.backArrow);
        setMessageView(rootView.findViewById(R.id.messageText));

        dataManager = new TuneInListAdapter(new ItemViewFactory(this));
        adapter = new HeaderFooterAdapter(dataManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        headView = new DetailHeadView(getActivity());
        adapter.addHeaderView(headView);

        followButton =  headView.findViewById(R.id.followButton);
        ((TextView) headView.findViewById(R.id.followLabel)).setText(MediaInfoHolder.getResourceString(R.string.followLabel));
        headImage = headView.findViewById(R.id.headImage);
        trackNameText = headView.findViewById(R.id.trackName);
        followText = headView.findViewById(R.id.followText);
        locationLayout =  headView.findViewById(R.id.locationLayout);
        locationText =  headView.findViewById(R.id.locationText);
        descriptionText =  headView.findViewById(R.id.descriptionText);
        followArea =  headView.findViewById(R.id.followArea);
        playButton =  headView.findViewById(R.id.playButton);
        toggleArea =  headView.findViewById(R.id.toggleArea);
        expandLayout =  headView.findViewById(R.id.expandLayout);
        extraLayout = headView.findViewById(R.id.extraLayout);
        expandIcon =  headView.findViewById(R.id.expandIcon);
        expandText =  headView.findViewById(R.id.expandText);
        expandText.setText(MediaInfoHolder.getResourceString(R.string.moreText));
        // The card stays hidden until showResult decides whether the layout allows it.
        headView.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        initImageConfig();
    }

    /**
     * Read only when loadDetailData runs, so it must be set before the page loads or before the
     * next reload.
     */
    public void setContentsUrl(String url){
        this.contentsUrl=url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tune_in_detail;
    }

    @Override
    public void refreshUI(LPMSNotification item) {
        if (item == null) {
            return;
        }

        if (!"newTuneIn".equals(item.getSource())) {
            return;
        }

        TuneInPlayItem tuneInItem = JsonUtils.fromJson(item.getPayload(), TuneInPlayItem.class);
        if (item.getType() == 6) {
            loadDetailData();
        } else {
            if (tuneInItem != null && currentItem != null) {
                if (TextUtils.equals(tuneInItem.getTrackId(), currentItem.getTrackId())) {
                    loadDetailData();
                }
            }
        }
    }

    @Override
    public void updateMediaInfo(final LPNotification notify) {
        // Queue changes redraw the rows only while the track source is newTuneIn; source and
        // metadata changes always redraw. Every type, handled or not, ends in refreshPlayState, so
        // the play button matches the current title and transport state.
        if (notify.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notify.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notify.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        refreshPlayState();
    }

}
