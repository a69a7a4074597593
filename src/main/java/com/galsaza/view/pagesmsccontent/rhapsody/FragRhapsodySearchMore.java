/*
 * Shows the full list of search results of one kind (artists, tracks, albums or playlists) for a
 * keyword, and opens the matching detail screen when a row is tapped. The caller sets keyword and
 * type before the view is created. onCreateView builds the view once by calling initView,
 * bindSlots and initUtils in that order, and initUtils picks the title from type. When the enter
 * animation ends, a catalog search runs for the keyword and type, and SearchCallback stores the
 * returned list in the field for that kind and installs a new adapter. The row click listener
 * reads the same type and list fields, so taps do nothing until results have arrived.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

import app.rhapsody.adapters.AlbumSearchAdapter;
import app.rhapsody.adapters.AlbumTracksAdapter;
import app.rhapsody.adapters.ArtistSearchAdapter;
import app.rhapsody.adapters.SearchPlaylistAdapter;

import rhapsody.RhapsodyApi;
import rhapsody.RhapsodySearchListener;

/**
 *
 * Torraria 搜索结果另页显示界面
 *
 */
public class FragRhapsodySearchMore extends FragRhapsodyBase {
    View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    /**
     * A blank keyword makes onEnterAnimationEnd skip the search, leaving the list empty.
     */
    private String keyword = null;

    /**
     * Each result list is assigned in SearchCallback.onSuccess when the reply's type string
     * matches; it may stay null or be empty, which is why the click handler checks size before
     * indexing.
     */
    private List<Artist> artists = null;
    private ArtistSearchAdapter artistAdapter = null;

    private List<Tracks> tracks = null;
    private AlbumTracksAdapter trackAdapter = null;

    private List<Album> albums = null;
    private AlbumSearchAdapter albumAdapter = null;

    private List<Playlists> playlists = null;
    private SearchPlaylistAdapter playlistAdapter = null;

    /* 0:搜索艺术家 1:搜索单曲 2:搜索专辑 3:搜索播放列表  */
    private int type = -1;

    /**
     * Must be called before the enter animation ends, because that is when the keyword is read for
     * the search.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Must be set before onCreateView, since initUtils reads it once to choose the title, and
     * before the enter animation ends, since the search and click handling read it; the default -1
     * matches no branch, so there is no title, no search and no click action.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Looks up children of cview, so it only works after onCreateView has inflated the layout; the
     * header and the more button are made visible here.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        // pullListView must be assigned here because bindSlots attaches the click listener to it
        // right after.
        pullListView = (PTRListView) cview.findViewById(R.id.vlist);

    }

    /**
     * Must run after initView, because updateTheme writes to titleView.
     */
    @Override
    public void initUtils() {
        super.initUtils();

        ViewUtils.setHeaderVisible(cview, true);

        // 更新主题
        updateTheme();
    }

    @Override
    public void bindSlots() {
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions are shifted down by one before indexing, so the first reported row
                // (position 0) maps to nothing and is ignored, and position 1 opens element 0.
                arg2 -= 1;
                if (arg2 < 0) {
                    return;
                }

                // The branch is chosen by the current type field. Each branch returns early on an
                // empty list or an out-of-range index, so a stale tap after a list change cannot
                // throw.
                if (type == 0) {
                    if (artists == null || artists.size() == 0) {
                        return;
                    }

                    if (arg2 >= artists.size()) {
                        return;
                    }

                    final Artist artist = artists.get(arg2);
                    FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                    frag.setArtist(artist);
                    // When nested inside a parent fragment, the detail screen replaces content
                    // within that parent; otherwise it replaces the activity's vfrag container.
                    // Both calls pass true, as every branch here does.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (type == 1) {
                    if (tracks == null || tracks.size() == 0) {
                        return;
                    }

                    if (arg2 >= tracks.size()) {
                        return;
                    }

                    Tracks track = tracks.get(arg2);
                    // Tracks without an album are skipped, because the track is shown through its
                    // album's detail screen with the track id passed along.
                    if (track.album == null) {
                        return;
                    }

                    FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                    frag.setTrackId(track.id);
                    frag.setAlbum(track.album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (type == 2) {
                    if (albums == null || albums.size() == 0) {
                        return;
                    }

                    if (arg2 >= albums.size()) {
                        return;
                    }

                    final Album album = albums.get(arg2);
                    FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                    frag.setAlbum(album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (type == 3) {
                    if (playlists == null || playlists.size() == 0) {
                        return;
                    }

                    if (arg2 >= playlists.size()) {
                        return;
                    }

                    final Playlists playlist = playlists.get(arg2);
                    FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
                    frag.setPlaylist(playlist);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    /**
     * The back and more buttons do the same thing: each pops the top fragment from the parent
     * fragment when there is one, otherwise from the activity's navigator.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    /**
     * Starts the search only after the enter animation has finished, and only for a non-blank
     * keyword.
     */
    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
        if (StringUtils2.isBlank(keyword)) {
            return;
        }

        showLoadingView(5000);
        // The runnable reads type when it runs, 150 later, not when it is posted. For example,
        // type 2 calls searchRemote(2, keyword), which maps to "album".
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (type == 0) {
                    searchRemote(0, keyword);
                } else if (type == 1) {
                    searchRemote(1, keyword);
                } else if (type == 2) {
                    searchRemote(2, keyword);
                } else if (type == 3) {
                    searchRemote(3, keyword);
                }
            }
        }, 150);
    }

    /**
     * The parameter type shadows the field of the same name; only the value passed in decides the
     * type string sent to the API.
     */
    private void searchRemote(int type, String word) {
        String typeString = null;
        if (type == 0) {
            typeString = "artist";
        } else if (type == 1) {
            typeString = "track";
        } else if (type == 2) {
            typeString = "album";
        } else if (type == 3) {
            typeString = "playlist";
        }

        // An unmapped type, such as the default -1, returns before the loading view is shown or
        // any request is made.
        if (StringUtils2.isBlank(typeString)) {
            return;
        }

        showLoadingView(5000);

        // One SearchCallback is created lazily and reused for every later search from this
        // fragment.
        if (callback == null) {
            callback = new SearchCallback();
        }
        // The keyword is URL-encoded before being passed, so spaces and reserved characters
        // survive in the request; for example "a b" becomes "a+b".
        RhapsodyApi.searchCatalog(100, URLEncoder.encode(word), typeString, true, callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * cview is inflated only once, so a later call (for example after returning from the back
     * stack) returns the same view without running initView, bindSlots or initUtils again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * On a fragment-hide menu message, the track rows are redrawn, for the track type only. The
     * redraw is posted through handler, and nothing happens if handler is null.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        super.update(arg0, arg1);

        if (arg1 instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) arg1;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (type == 1) {
                            if (trackAdapter != null) {
                                trackAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Sets the title from type using themed text keys; any other type leaves the title unchanged.
     */
    private void updateTheme() {
        if (type == 0) {
            titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More_artists"));
        } else if (type == 1) {
            titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More_tracks"));
        } else if (type == 2) {
            titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More_albums"));
        } else if (type == 3) {
            titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More_playlists"));
        }
    }

    SearchCallback callback = null;

    /**
     * Receives the catalog search result. onError only dismisses the loading view, so any existing
     * list and adapter stay in place.
     */
    class SearchCallback implements RhapsodySearchListener {
        @Override
        public void onError(Throwable arg0, String arg1) {
            dismissLoadingView();
        }

        /**
         * Dispatches on the type string in the reply rather than the type field. The raw list is
         * stored in that kind's field even when it is null or empty, but a new adapter is
         * installed only for a non-empty list, so an empty result leaves the list view as it was.
         */
        @Override
        public void onSuccess(List itmes, String type, String keyword) {
            dismissLoadingView();
            if (type.equals("artist")) {
                artists = itmes;
                if (artists != null && artists.size() > 0) {
                    artistAdapter = new ArtistSearchAdapter(FragRhapsodySearchMore.this);
                    artistAdapter.setArtists(artists);
                    pullListView.setAdapter(artistAdapter);
                }
            } else if (type.equals("track")) {
                tracks = itmes;
                if (tracks != null && tracks.size() > 0) {
                    trackAdapter = new AlbumTracksAdapter(FragRhapsodySearchMore.this);
                    trackAdapter.setTracks(tracks);
                    pullListView.setAdapter(trackAdapter);
                }
            } else if (type.equals("album")) {
                albums = itmes;
                if (albums != null && albums.size() > 0) {
                    albumAdapter = new AlbumSearchAdapter(FragRhapsodySearchMore.this);
                    albumAdapter.setAlbums(albums);
                    pullListView.setAdapter(albumAdapter);
                }
            } else if (type.equals("playlist")) {
                playlists = itmes;
                if (playlists != null && playlists.size() > 0) {
                    playlistAdapter = new SearchPlaylistAdapter(FragRhapsodySearchMore.this);
                    playlistAdapter.setPlaylists(playlists);
                    pullListView.setAdapter(playlistAdapter);
                }
            }
        }
    }
}
