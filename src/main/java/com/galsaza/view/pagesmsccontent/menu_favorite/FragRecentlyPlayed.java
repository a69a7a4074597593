/*
 * Shows up to 200 entries of the "Recently played" playlist as a list grouped by day, with a
 * generated date header before each new day, and an edit toggle in the header bar. onCreateView
 * builds the views (initView), then wires listeners (bindSlots), then loads data (initUtils →
 * loadData), so each step can use what the one before it created. Entries whose source service is
 * closed in the browse menu are left out. Later notifications either rebuild the list through
 * loadData or only rebind rows through notifyDataSetChanged, always posted to the main thread.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.observer.LPMSNotification;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;

import recycler.HeaderFooterAdapter;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import app.recentlyplayed.RecentlyPlayedAdapter;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import player.host.MediaInfoHolder;
import ui.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragRecentlyPlayed extends FragFavoriteBase {
    private final String TAG = "FragLikeSongsList";
    private boolean editing;
    private RelativeLayout emptyView;
    private Button backButton, editButton;
    private TextView titleView;
    private LPRecyclerView recyclerView;
    private View headerView;
    private HeaderFooterAdapter adapter;
    private RecentlyPlayedAdapter playedAdapter;
    private SimpleDateFormat dateFormat;

    /**
     * Turns a stored "yyyy-MM-dd HH:mm:ss:SSS" timestamp into a header label: the localized
     * "Today" or "Yesterday", otherwise "<weekday>, <month> <day>, <year>" from the default
     * locale. Returns "" for empty input or when parsing throws.
     */
    private String formatDate(String dateStr) {

        if (TextUtils.isEmpty(dateStr)) return "";
        try {
            // The formatter is created lazily on first use and then reused for every later call.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            }
            Date date = dateFormat.parse(dateStr);
            Date todayDate = new Date();

            // Date.getYear() and getMonth() are offsets, but comparing both sides the same way
            // still tests for the same calendar year and month.
            if (date.getYear() == todayDate.getYear() && date.getMonth() == todayDate.getMonth()){
                if (date.getDate() == todayDate.getDate()){//当月当天
                    return ThemeUtils.getLocalizedText("NewFavorite_Today");
                }else if (date.getDate() + 1 == todayDate.getDate()){//当月昨天
                    return ThemeUtils.getLocalizedText("NewFavorite_Yesterday");
                }
            }
            // %ta, %tb and %te give the short weekday, the short month and the day of month
            // without a leading zero, all in the default locale.
            String daysOfWeek = String.format("%ta", date);  // 国际化的星期几简写
            String month =  String.format("%tb", date);       // 国际化的月份简写
            String day = String.format("%te",date);                   // 去掉前导零后的日期
            String year =  String.format("%tY", date);
            String formatData =  day + ", " + year;
            formatData = daysOfWeek + ", " + month + " " + formatData;
            return formatData;
        } catch (Exception e) {
            LogUtils.error("MUZO-UI", "formatData error = " + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取日期，主要是判断同一天歌曲
     */
    private String getDayKey(String dateStr){

        if (!TextUtils.isEmpty(dateStr) && dateStr.length() > 10){
            return dateStr.substring(0,10);
        }
        return "";
    }

    private void onBackClicked(View view) {
        FragmentUtils.popTopFragment(getParentFragment());
    }

    /**
     * The button shows the action that comes next: "Done" while editing, "Edit" otherwise. The
     * wrapping adapter is notified so that every row rebinds in the new mode.
     */
    private void onEditClicked(View view) {
        if (editing) editButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        else editButton.setText(ThemeUtils.getLocalizedText("mymusic_Done"));
        editing = !editing;
        playedAdapter.setEditMode(editing);
        adapter.notifyDataSetChanged();
    }

    private void refreshList() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole list on each call. Headers are plain ContentBeans whose createTime holds
     * the formatted label rather than a timestamp, and the row adapter tells them apart from
     * tracks. An empty result shows the "nothing here yet" view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadData() {
        List<ContentBean> list = new ArrayList<>();

        List<MainItem> myItems = LocalMusicRepository.getMainItems(MediaInfoHolder.appContext);
        DirectoryDetailsBean directoryDetailsBean = PlaylistManager.getInstance().getDirectoryByName("Recently played");
        if (directoryDetailsBean != null && directoryDetailsBean.getItems() != null) {
            int itemSize = directoryDetailsBean.getItems().size();
            // At most the first 200 playlist items are read. Filtered items still count toward
            // this cap.
            if (itemSize >= 200) {
                itemSize = 200;
            } else {
                itemSize = directoryDetailsBean.getItems().size();
            }
            // Starts empty, so the first dated item that is kept always gets a header.
            String lastDateStr = "";
            for (int i = 0; i < itemSize; i++) {
                ContentBean contentBean = directoryDetailsBean.getItems().get(i);
                if (contentBean == null)
                    continue;

                // Sources whose service is closed in the browse menu are not shown here.
                if (LocalMusicRepository.isServiceClosed(contentBean.getSource(), myItems)) {
                    continue;
                }

                // Null and closed-source items are skipped before this point, so they never add a
                // header and never move lastDateStr.
                String currentDateStr = getDayKey(contentBean.getCreateTime());//获取数据创建的日期
                if (!TextUtils.isEmpty(currentDateStr)) {
                    //不一样了的话，就不是同一天了，需要添加时间分隔标题
                    if(!currentDateStr.equals(lastDateStr)){
                        ContentBean currentBean = new ContentBean();
                        currentBean.setCreateTime(formatDate(contentBean.getCreateTime()));
                        list.add(currentBean);

                        // Consecutive items with the same day key share this header. If a later
                        // item returns to an earlier day, it gets a second header.
                        lastDateStr = currentDateStr;//同步为新的日期
                    }
                }

                list.add(contentBean);
            }
        }
        // The wrapping HeaderFooterAdapter, not the row adapter, is notified, because it maps
        // positions to rows.
        if (playedAdapter != null) {
            playedAdapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void bindSlots() {
        // Uses the buttons and playedAdapter created in initView, so it must run after it.
        backButton.setOnClickListener(this::onBackClicked);
        editButton.setOnClickListener(this::onEditClicked);

        playedAdapter.setListener(new RecentlyPlayedAdapter.Listener() {
            @Override
            public void onMoreClick(ContentBean contentBean) {
                handleMenuAction(contentBean);
            }

            @Override
            public void onItemClick(ContentBean contentBean) {
                playContent(contentBean);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.styleHeader(cview, true);
        loadData();
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setBackground(null);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        editButton = headerView.findViewById(R.id.vmore);

        ImageView tipsIcon = cview.findViewById(R.id.menu_content_fav_nomsg_icon);
        TextView tipsTextMain = cview.findViewById(R.id.menu_content_fav_nomsg_main_tips);
        TextView tipsTextSub = cview.findViewById(R.id.menu_content_fav_nomsg_sub_tips);
        tipsIcon.setImageResource(R.drawable.icon_menu_recently_no_music);
        tipsTextMain.setText(ThemeUtils.getLocalizedText("NewFavorite_Nothing_here_yet"));
        tipsTextSub.setText(ThemeUtils.getLocalizedText("NewFavorite_Music_you_listen_will_appear_here"));

        editButton.setVisibility(View.VISIBLE);
        editButton.setBackground(null);
        editButton.setTextColor(ThemeColors.accentTertiary);
        editButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        titleView.setText(ThemeUtils.getLocalizedText("NewFavorite_Recently_played"));
        recyclerView = cview.findViewById(R.id.rv_fav);
        emptyView = cview.findViewById(R.id.menu_content_fav_nomsg);
        playedAdapter = new RecentlyPlayedAdapter();
        adapter = new HeaderFooterAdapter(playedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    /**
     * The inflated view is kept across view recreations. When it is reused it is first detached
     * from its old parent, because a View can have only one parent and adding it to the new
     * container would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_recently_played, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        if (lpmsNotification == null) return;

        // Types 8 and 9 reload the list from the playlist. Type 7 only rebinds the existing rows.
        if (8 == lpmsNotification.getType() || 9 == lpmsNotification.getType()) {
            UiUtils.postToMainThread(this::loadData);
        } else if (7 == lpmsNotification.getType()) {
            UiUtils.postToMainThread(this::refreshList);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification oberverMessage) {
        // Queue, source and metadata changes only rebind the rows, for example to update which
        // track is marked as playing. They do not reload the playlist.
        if (oberverMessage.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED ||
                oberverMessage.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                oberverMessage.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(this::refreshAdapter);
        }
    }
}
