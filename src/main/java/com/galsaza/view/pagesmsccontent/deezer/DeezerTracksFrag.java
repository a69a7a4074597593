/*
 * Shows a Deezer track preview block with a title, a track list limited to ten rows, an
 * empty-state text and a more button, and keeps it hidden until it has content. The host supplies
 * the header text, the dynamic entry and a parent source entry. initView builds the list, and
 * bindSlots wires up taps, item selection and the more button. On resume the tracks are fetched
 * only while the adapter is empty, and failed requests are retried three times. A tap on a
 * playable track either hands it to alarm selection or records it and starts queue playback, and
 * selecting an item opens an options dialog for that one track.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;

import alarm.AlarmMusicHelper;

import analytics.PlaylistManager;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;

import app.favorites2.PlayMusicListFactory;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import logging.Logger;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.settings.ThemeColors;

/**
 * 显示Deezer Track模块，包含：模块名，一些Track项和更多按钮。
 */
public class DeezerTracksFrag extends FragDeezerBase {

    /**
     * The header texts are applied only in initView, so setHeader has to be called before the view
     * is created.
     */
    private String title = "";
    private String moreLabel = "";
    /**
     * 动态入口，该入口的{@link DeezerContent#entries}中包含该页面需要显示的内容
     */
    private DeezerEntry entry = null;
    /**
     * 父Entry入口，用于作为'MORE'中列表ListView的父入口
     */
    private DeezerEntry sourceEntry = null;
    /**
     * 显示Tracks列表的布局
     */
    private LinearLayout genreLayout = null;
    /**
     * 进入更多音乐列表的按钮
     */
    private Button moreButton = null;
    /**
     * 显示Tracks列表的ListView
     */
    private ExpendListView trackList = null;
    /**
     * Tracks列表适配器
     */
    private DeezerTrackDetailAdapter trackAdapter = null;
    /**
     * 标题
     */
    private TextView titleView = null;

    /**
     * Passes two entries to the full track page: the current entry, which is replaced by the
     * fetched one after a load, and the parent source entry. The parent entry stays null unless
     * setSourceEntry was called.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳转到更多Track页面
            if (v == moreButton) {
                FragDeezerTracks fragDeezerTracks = new FragDeezerTracks();
                fragDeezerTracks.setShowHeader(true);
                fragDeezerTracks.setTitle(title.toUpperCase());
                fragDeezerTracks.setCurrentEntry(entry);
                fragDeezerTracks.setParentEntry(sourceEntry);
                Fragment rootFragment = FragmentUtils.findRootFragment(DeezerTracksFrag.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, fragDeezerTracks, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerTracks, true);
                }
            }
        }
    };
    /**
     * This view is looked up in initView and may be missing from the layout, which is why every
     * use checks it for null.
     */
    TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.deezer_part_tracks;
    }

    @Override
    public void initView() {
        titleView = cview.findViewById(R.id.txt_tracks);
        titleView.setText(title);
        initPageView(cview);
        genreLayout = cview.findViewById(R.id.layout_genre_tracks);
        genreLayout.setVisibility(View.GONE);
        moreButton = cview.findViewById(R.id.btn_tracks);
        moreButton.setText(moreLabel + " >");
        emptyView = cview.findViewById(R.id.empty_tracks);
        if (emptyView != null)
            emptyView.setText(ThemeUtils.getLocalizedText("deezer_No_tracks_are_currently_available_"));
        trackList = cview.findViewById(R.id.vlist_tracks);
        trackList.setDivider(null);
        trackAdapter = new DeezerTrackDetailAdapter(this);
        trackAdapter.setLimit(10);
        trackList.setAdapter(trackAdapter);
    }

    @Override
    public void initUtils() {
        if (emptyView != null) {
            emptyView.setTextColor(ThemeColors.whitePlain);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whitePlain);
        }
        if (moreButton != null) {
            moreButton.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(moreClickListener);
        trackAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int clickPos, List<DeezerEntry> entryList) {
                // A null row does nothing, and a row without streams only shows a not-available
                // toast. Only playable rows go on to alarm or queue playback.
                if (entryList.get(clickPos) == null) {
                    return;
                }
                if (entryList.get(clickPos).streams == null) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                } else {
                    // The play source uses the container entry's title and URL, not the tapped
                    // track's, and clickPos marks where playback starts.
                    SourceItemBase sourceItemBase = new SourceItemBase();
                    sourceItemBase.Name = entry.title;
                    sourceItemBase.Source = "Deezer";
                    sourceItemBase.SearchUrl = entry.url;
                    // The list passed to playback along with clickPos holds ten blank AlbumInfo
                    // objects, not the tracks' details.
                    List<AlbumInfo> trackList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        trackList.add(new AlbumInfo());
                    }
                    // userID is set only when login info exists; otherwise it keeps its default
                    // value.
                    if (UserInfoStore.getInstance().getLoginInfo() != null)
                        sourceItemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                    // In alarm mode the index is stored one-based as text, so a tap on row 2
                    // stores "3", and the alarm helper gets a single blank AlbumInfo. The early
                    // return skips the recently-played record, queue playback and the loading
                    // indicator. The cast requires the host activity to be an
                    // AlarmMusicSelectActivity.
                    if (bAlarmMode) {
                        sourceItemBase.LastPlayIndex = clickPos + 1 + "";
                        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
                        AlarmMusicHelper.playAlarmMusic(activity, sourceItemBase, Arrays.asList(new AlbumInfo()));
                        return;
                    }
                    // The recently-played record is built from sourceEntry and clickPos, so it
                    // follows the parent entry rather than this block's entry.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(sourceEntry, 0, clickPos));
                    QueuePlaybackHelper.playAlbumTracks(sourceItemBase, trackList, clickPos);
                    showLoading(true);
                }
            }
        });
        trackAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int selectedPos, List<DeezerEntry> list) {
                // If the list or the row at the selected position is null, no dialog opens.
                if (list != null && list.get(selectedPos) != null) {
                    DeezerEntry entry = list.get(selectedPos);
                    AlbumInfo albumInfo = DeezerAlbumInfo.convert(entry);
                    List<AlbumInfo> albumInfoList = Arrays.asList(albumInfo);
                    // The dialog works on a one-item list at index 0 built from the selected
                    // track. Options 6 and 7 are shown, the others follow the entry's actions, and
                    // its favorite status is loaded from the full list.
                    setAlbumInfos(albumInfoList, 0);
                    setWiiMFavorite(true);
                    setOptionVisible(true, 6, 7);
                    updateOptionVisibility(entry.actions);
                    loadFavoriteStatus(list, selectedPos);

                    // 如果该条目不可播放
                    if (entry.streams == null) {
                        // For an unplayable row, option 5 stays visible but disabled. For a
                        // playable row, refreshPlayOption decides its state.
                        setOptionVisible(true, 5);
                        setOptionEnabled(5, false);
                    } else {
                        refreshPlayOption();
                    }
                    // The dialog is shown last, so it opens with all its options already set.
                    showDlg(cview);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entry == null) return;
        List<DeezerEntry> list = trackAdapter.getTracks();
        // Tracks loaded on an earlier resume are kept, and no new request is sent.
        if (list != null && list.size() != 0) {
            genreLayout.setVisibility(View.VISIBLE);
        } else {
            // The block is hidden first. The value fetchEntry returns is applied right away, and
            // any later callback result is applied through applyEntry.
            genreLayout.setVisibility(View.GONE);
            // 获取动态入口对应的Tracks列表内容
            applyEntry(DeezerRepository.fetchEntry(entry.url, new TrackEntryCallback()), true);
        }
    }

    /**
     * One instance is reused across retries, so failures 1 to 3 each fetch again and the fourth
     * logs and shows the error, for four attempts in all. A success resets the count, and a null
     * success result is ignored.
     */
    class TrackEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0; // 当前已重试次数，最多3次

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) return;
            retryCount = 0; // reset
            applyEntry(entry, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            retryCount++;
            if (retryCount <= 3) {
                // The URL is read from the fragment's field, so a retry uses whichever entry the
                // fragment holds at that time.
                DeezerRepository.fetchEntry(DeezerTracksFrag.this.entry.url, this);
            } else {
                Logger.error("MUZO-UI", "DeezerTracksFrag中获取trackEntry失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * If any level is missing or there are no entries, the block is hidden and the old entry is
     * kept. Otherwise the fetched entry becomes the current one, which the more button and retries
     * then use, and its entries fill the adapter.
     */
    private void applyEntry(DeezerEntry entry, boolean cached) {
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            genreLayout.setVisibility(View.GONE);
            return;
        }
        genreLayout.setVisibility(View.VISIBLE);
        this.entry = entry;
        trackAdapter.setTracks(entry.content.entries);
    }

    public void setSourceEntry(DeezerEntry sourceEntry) {
        this.sourceEntry = sourceEntry;
    }

    public void setHeader(String title, String moreLabel) {
        this.title = title;
        this.moreLabel = moreLabel;
    }

    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }

    /**
     * After the base class handles the message, a fragment-hide message makes the adapter redraw
     * its rows. The refresh is posted through handler, so it runs later rather than inside update.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (trackAdapter != null) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
