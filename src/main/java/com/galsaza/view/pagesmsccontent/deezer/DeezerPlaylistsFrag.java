/*
 * Shows a Deezer playlist preview block with a title, a two-column grid of at most four playlists
 * and a more button, and keeps it hidden until it has content. The host must set the header text
 * and the dynamic entry before the view is built. initView then lays out the grid, and bindSlots
 * wires up the button and grid taps. On each resume the entry's playlists are fetched only while
 * the adapter is empty. Both the value fetchEntry returns and any later callback result go through
 * applyEntry.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.adapter.DeezerAlbumsAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;

import java.util.List;

import logging.Logger;

import app.settings.ThemeColors;

/**
 * 显示Deezer Playlist模块，包含：模块名，一些Playlist项和更多按钮。
 */

public class DeezerPlaylistsFrag extends FragDeezerBase {

    /**
     * The header texts are copied into the views only in initView, so setHeader must be called
     * before the view is created or the new text never shows.
     */
    private String title = "";
    private String moreLabel = "";
    /**
     * Genre动态入口
     */
    private DeezerEntry entry = null;
    /**
     * Playlist布局
     */
    private LinearLayout genreLayout = null;
    /**
     * 更多按钮
     */
    private Button moreButton = null;
    /**
     * Playlist列表
     */
    private ExpendGridView playlistGrid = null;
    /**
     * Playlist列表适配器
     */
    private DeezerAlbumsAdapter playlistAdapter = null;
    /**
     * 标题
     */
    private TextView titleView = null;

    /**
     * Opens the full playlist page with the title upper-cased, passing the current entry. After a
     * successful load that entry is the fetched one, not the one given to setEntry. Navigation
     * goes through the root fragment when one is found, otherwise the page replaces the activity's
     * vfrag container.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == moreButton) {
                FragDeezerPlaylists fragDeezerPlaylists = new FragDeezerPlaylists();
                fragDeezerPlaylists.setPlaylistEntry(entry);
                fragDeezerPlaylists.setShowHeader(true);
                fragDeezerPlaylists.setTitle(title.toUpperCase());
                Fragment rootFragment = FragmentUtils.findRootFragment(DeezerPlaylistsFrag.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, fragDeezerPlaylists, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerPlaylists, true);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.deezer_part_playlists;
    }

    @Override
    public void initView() {
        titleView = cview.findViewById(R.id.txt_playlists);
        titleView.setText(title);
        initPageView(cview);
        cview.setBackground(new ColorDrawable(ThemeColors.contentBgColor));
        genreLayout = cview.findViewById(R.id.layout_genre_playlists);
        genreLayout.setVisibility(View.GONE);
        moreButton = cview.findViewById(R.id.btn_playlists);
        // The label always gets ' >' appended, so an empty label shows as just ' >'.
        moreButton.setText(moreLabel + " >");
        playlistGrid = cview.findViewById(R.id.vgrid_playlists);
        playlistGrid.setNumColumns(2);
        playlistGrid.setHorizontalSpacing(DeezerDimens.padding);
        playlistGrid.setVerticalSpacing(0);
        playlistGrid.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);
        playlistAdapter = new DeezerAlbumsAdapter(this);
        playlistAdapter.setLimit(4); // 限制2*2 显示4个
        playlistGrid.setAdapter(playlistAdapter);
    }

    @Override
    public void initUtils() {
        // The null checks let this run safely even when initView has not found the views yet.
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
        playlistGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap position indexes the adapter's album list directly, and the playlist
                // entry at that index is handed to the detail page.
                DeezerEntry selectedEntry = playlistAdapter.getAlbums().get(i);
                FragDeezerPlaylistDetail fragDeezerPlaylistDetail = new FragDeezerPlaylistDetail();
                fragDeezerPlaylistDetail.setPlaylist(selectedEntry);
                Fragment rootFragment = FragmentUtils.findRootFragment(DeezerPlaylistsFrag.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, fragDeezerPlaylistDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerPlaylistDetail, true);
                }
            }
        });
    }

    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }

    public void setHeader(String title, String moreLabel) {
        this.title = title;
        this.moreLabel = moreLabel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no entry there is nothing to fetch, and the block keeps the hidden state set in
        // initView.
        if (entry == null) return;
        List<DeezerEntry> list = playlistAdapter.getAlbums();
        // Content that is already in the adapter from an earlier resume is reused without sending
        // a new request.
        if (list != null && list.size() != 0) {
            genreLayout.setVisibility(View.VISIBLE);
        } else {
            // The block is hidden first. The value fetchEntry returns is applied at once, and the
            // callback applies a later result, so either path can make the block visible again.
            genreLayout.setVisibility(View.GONE);
            // 获取动态入口对应的Playlists列表内容
            applyEntry(DeezerRepository.fetchEntry(entry.url, new PlaylistEntryCallback()), true);
        }
    }

    /**
     * One callback instance is reused for every retry, so retryCount keeps growing. Failures 1 to
     * 3 each fetch the same URL again, and the fourth logs the problem and shows the error, so
     * there are four attempts in all. A success resets the count, and a null success result is
     * ignored.
     */
    class PlaylistEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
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
                // The URL is read from the fragment's own field, not the callback parameter, so
                // each retry uses whatever entry the fragment holds at that moment.
                DeezerRepository.fetchEntry(DeezerPlaylistsFrag.this.entry.url, this);
            } else {
                Logger.error("MUZO-UI", "Deezer DeezerPlaylistsFrag中获取playlistEntry失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * If any level is missing or the entries list is empty, the block is hidden and the old entry
     * is kept. Otherwise the fetched entry replaces the field, so later more taps and retries use
     * its URL, and its entries fill the adapter.
     */
    private void applyEntry(DeezerEntry entry, boolean cached) {
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            genreLayout.setVisibility(View.GONE);
            return;
        }
        genreLayout.setVisibility(View.VISIBLE);
        this.entry = entry;
        playlistAdapter.setAlbums(entry.content.entries);
    }
}
