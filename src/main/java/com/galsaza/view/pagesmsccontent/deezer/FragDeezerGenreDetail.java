/*
 * Shows a genre detail page: a header, a cover image, and up to five sections (selection, albums,
 * playlists, artists, tracks), each in its own container. setGenreEntry stores the genre and a
 * copy retitled for display. onResume either uses content that is already loaded or fetches it
 * through DeezerRepository, with EntryLoadCallback retrying failures. loadGenreEntries matches
 * each child id against a "genre.<digits>.<section>" pattern and calls the matching show method.
 * Each show method records the entry at once and adds a fresh child fragment after a short handler
 * delay, and url checks keep a repeated section from being added twice.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.ViewUtils;

import app.deezer.DeezerRepository;
import app.lang.ThemeUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import logging.Logger;

import java.util.List;

public class FragDeezerGenreDetail extends FragDeezerBase {
    View headerView;
    private TextView titleView;
    private Button backButton, moreButton;

    private DeezerEntry genreEntry = null;
    private DeezerEntry displayEntry = null;

    private ImageView coverImage = null;

    /**
     * isCache is true for content already held or returned directly by fetchEntry, and false for
     * callback results. With an empty result, only the callback path closes the loading view, so a
     * pending fetch keeps it visible. For example, id "Genre.12.Albums" lowercases to
     * "genre.12.albums" and goes to showAlbums, while "genre.x.albums" matches nothing because
     * digits are required.
     */
    private void loadGenreEntries(DeezerEntry entry, boolean isCache) {
        if (entry == null || entry.content == null
                || entry.content.entries == null || entry.content.entries.size() == 0) {
            if (!isCache) {
                dismissLoadingView();
            }
            return;
        }

        // Keeping the loaded entry means a later onResume finds content and takes the cached path
        // without fetching again.
        genreEntry = entry;
        List<DeezerEntry> entries = entry.content.entries;
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry toCheck = entries.get(i);
            if (toCheck == null) {
                continue;
            }
            // Each bracket matches one literal character and [0-9]+ needs at least one digit; the
            // patterns are tried in order, and the first match handles the child.
            if (toCheck.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][s][e][l][e][c][t][i][o][n].*")) {
                showSelection(toCheck);
                continue;
            }

            if (toCheck.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][a][l][b][u][m][s].*")) {
                showAlbums(toCheck);
                continue;
            }

            if (toCheck.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][p][l][a][y][l][i][s][t][s].*")) {
                showPlaylists(toCheck);
                continue;
            }

            if (toCheck.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][a][r][t][i][s][t][s].*")) {
                showArtists(toCheck);
                continue;
            }

            if (toCheck.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][t][r][a][c][k][s].*")) {
                showTracksSection(toCheck);
                continue;
            }
        }

        dismissLoadingView();
    }

    /**
     * Each entry is set at once by its show method, while its fragment is created only when the
     * delayed runnable runs.
     */
    DeezerEntry selectionEntry = null;
    DeezerAlbumsFrag selectionFrag = null;

    DeezerEntry albumsEntry = null;
    DeezerAlbumsFrag albumsFrag = null;

    DeezerEntry playlistsEntry = null;
    DeezerPlaylistsFrag playlistsFrag = null;

    DeezerEntry artistsEntry = null;
    DeezerArtistsFrag artistsFrag = null;

    DeezerEntry tracksEntry = null;
    DeezerTracksFrag tracksFrag = null;

    /**
     * Adds the selection section after 250 ms, sooner than the 500 ms used by the other sections;
     * the same url is ignored after the first time.
     */
    private void showSelection(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (selectionEntry != null && selectionEntry.url.equals(entry.url)) {
            return;
        }

        selectionEntry = entry;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectionFrag = new DeezerAlbumsFrag();
                selectionFrag.setHeader(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Selection"),
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all"));
                selectionFrag.setEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this, selectionFrag, R.id.deezer_genre_selection, false);
            }
        }, 250);

    }

    /**
     * Records the albums section and, after 500 ms, adds a new albums fragment with a top albums
     * header and a see-all label.
     */
    private void showAlbums(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (albumsEntry != null && albumsEntry.url.equals(entry.url)) {
            return;
        }

        albumsEntry = entry;

        // show albums
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                albumsFrag = new DeezerAlbumsFrag();
                albumsFrag.setHeader(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Albums"),
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all"));
                albumsFrag.setEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this, albumsFrag, R.id.deezer_genre_albums, false);
            }
        }, 500);
    }

    /**
     * Same pattern as albums, for the playlists container.
     */
    private void showPlaylists(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (playlistsEntry != null && playlistsEntry.url.equals(entry.url)) {
            return;
        }

        playlistsEntry = entry;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playlistsFrag = new DeezerPlaylistsFrag();
                playlistsFrag.setHeader(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Playlists"),
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all"));
                playlistsFrag.setEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this, playlistsFrag, R.id.deezer_genre_playlists, false);
            }
        }, 500);
    }

    /**
     * Same pattern as albums, for the artists container.
     */
    private void showArtists(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (artistsEntry != null && artistsEntry.url.equals(entry.url)) {
            return;
        }

        artistsEntry = entry;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                artistsFrag = new DeezerArtistsFrag();
                artistsFrag.setHeader(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Artists"),
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all"));
                artistsFrag.setEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this, artistsFrag, R.id.deezer_genre_artists, false);
            }
        }, 500);
    }

    /**
     * Same pattern as the other sections, except the fragment also gets displayEntry as its
     * source.
     */
    private void showTracksSection(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (tracksEntry != null && tracksEntry.url.equals(entry.url)) {
            return;
        }

        tracksEntry = entry;

        // show tracks
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tracksFrag = new DeezerTracksFrag();
                tracksFrag.setHeader(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Tracks"),
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all"));
                tracksFrag.setEntry(entry);

                // displayEntry is the retitled copy made in setGenreEntry; it is null if that
                // method never accepted an entry.
                tracksFrag.setSourceEntry(displayEntry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this, tracksFrag, R.id.deezer_genre_tracks, false);
            }
        }, 500);
    }

    /**
     * Back pops the parent fragment's top entry when this page is nested, or the activity
     * navigator's otherwise; more-button clicks do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if(getParentFragment() != null){
                    FragmentUtils.popTopFragment(getParentFragment());
                }else{
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    /**
     * Ignores null and an entry with the current url. Otherwise it stores the entry and makes a
     * JSON copy whose title gets a prefix, so "Rock" becomes "Deezer Genre Rock" while genreEntry
     * keeps "Rock".
     */
    public void setGenreEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (genreEntry != null && genreEntry.url.equals(entry.url)) {
            return;
        }

        genreEntry = entry;
        String entryJson = JsonUtils.toJson(entry);
        displayEntry = JsonUtils.fromJson(entryJson, DeezerEntry.class);
        displayEntry.title = "Deezer Genre " + entry.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_genre_detail;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.initViewTree(cview, true);
    }

    /**
     * The title and cover image come from genreEntry, so setGenreEntry must run before the view is
     * built or the title is empty and no image loads.
     */
    @Override
    public void initView() {
        // header
        headerView = cview.findViewById(R.id.vheader);
        scrollView = (PTRScrollView) cview.findViewById(R.id.main_view);
        View header = cview.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(genreEntry == null ? "" : genreEntry.title);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        coverImage = (ImageView) cview.findViewById(R.id.vimg);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        // The cover height is set to the application's menuTopOffset value.
        lp.height = WAApplication.sInstance.menuTopOffset;
        coverImage.setLayoutParams(lp);

        if (genreEntry != null) {
            loadImage(coverImage, DeezerEntry.getImageUrl(genreEntry.images));
        }
    }

    /**
     * Created once and reused, so its retry count carries over between resumes until a success
     * resets it.
     */
    EntryLoadCallback loadCallback = null;
    @Override
    public void onResume() {
        super.onResume();

        if (genreEntry == null) {
            return;
        }

        // Content already present is laid out directly, with no loading view and no fetch.
        if (genreEntry.content != null
                && genreEntry.content.entries != null
                && genreEntry.content.entries.size() != 0) {
            loadGenreEntries(genreEntry, true);
            return;
        }
        if (loadCallback == null) {
            loadCallback = new EntryLoadCallback();
        }
        showLoadingView();
        String url = genreEntry.url;
        // fetchEntry both returns a value and reports through the callback. The returned value is
        // applied at once as cached data, and the callback later applies the result as a network
        // result.
        DeezerEntry result = DeezerRepository.fetchEntry(url,
                loadCallback);
        loadGenreEntries(result, true);
    }

    /**
     * Receives fetch results for genreEntry's url and counts failures to bound the retries.
     */
    class EntryLoadCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null success is ignored: the loading view stays and no retry is counted.
            if (result == null) {
                return;
            }

            retryCount = 0;
            loadGenreEntries(result, false);
        }

        @Override
        public void onFailure(Throwable t) {
            // Failures one to three each start a new fetch, so there are at most four attempts in
            // all. After the fourth failure it hides the loading view, logs the error and shows
            // the error view.
            retryCount += 1;
            if (retryCount <= 3) {
                DeezerRepository.fetchEntry(genreEntry.url, this);
            } else {
                dismissLoadingView();
                Logger.e("MUZO-UI", "FragDeezerGenreDetail中获取genreEntry失败超过3次");
                showError(null);
            }
        }
    }
}
