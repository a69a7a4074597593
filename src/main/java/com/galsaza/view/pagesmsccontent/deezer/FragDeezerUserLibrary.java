/*
 * Shows a Deezer user's library as a list of entry titles and opens a sub-page for the row that is
 * tapped. The caller sets the entry and title before the view is built. onResume then fetches the
 * entry's content through DeezerRepository, unless the entry already holds children. Both the
 * immediate return value and the UserEntryCallback result go through showEntries, which fills
 * LibraryEntryAdapter. A row tap reaches the listener set in bindSlots. That listener matches the
 * row's id against library sub-paths (tracks, playlists, albums, artists, programs). It then
 * pushes the matching fragment onto the parent fragment's stack, or into the activity's R.id.vfrag
 * container.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerBaseAdapter;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import logging.Logger;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.List;

/**
 * cview, listView and the loading, empty and error helpers used here come from FragDeezerBase.
 */
public class FragDeezerUserLibrary extends FragDeezerBase {
    private Button backButton, moreButton;

    private TextView titleView;
    View headerView;
    /**
     * This is read only once, in initView, so calling setTitle after the view exists does not
     * change titleView.
     */
    private String title = "";
    /**
     * While this is null, onResume returns at once and nothing is loaded.
     */
    private DeezerEntry entry = null;

    /**
     * This uses backButton, moreButton and adapter, which initView assigns, so initView must run
     * first or these calls throw NullPointerException.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> entries) {
                // Only the list and the item are null-checked; index is the adapter position, so
                // it is assumed to be in range.
                if (entries != null && entries.get(index) != null) {
                    DeezerEntry entry = entries.get(index);
                    // The checks run in order and the first match wins. An id that matches none of
                    // them does nothing. For example, "user.42.library.tracks" lowercased matches
                    // here, because the pattern needs a numeric segment between "user." and
                    // ".library." and allows any text around it.
                    if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]tracks.*")) {
                        FragDeezerTracks fragDeezerTracks = new FragDeezerTracks();
                        fragDeezerTracks.setShowHeader(true);
                        fragDeezerTracks.setCurrentEntry(entry);
                        // copy the entry so the title change stays local
                        DeezerEntry parentEntry = JsonUtils.fromJson(JsonUtils.toJson(entry), DeezerEntry.class);
                        // The prefixed title exists only on the copy given as parent entry. The
                        // tracks page still receives the original entry and its upper-cased title.
                        parentEntry.title = "Deezer User library " + entry.title;
                        fragDeezerTracks.setParentEntry(parentEntry);
                        fragDeezerTracks.setTitle(entry.title.toUpperCase());
                        fragDeezerTracks.setCategoryUrl("");
                        // When hosted inside a parent fragment, navigation goes through that
                        // fragment's stack. Otherwise the activity's vfrag container is replaced.
                        // Each branch below follows the same rule.
                        if (getParentFragment() != null) {
                            FragmentUtils.replaceFragment(getParentFragment(), fragDeezerTracks, true);
                        } else
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerTracks, true);
                    } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]playlists.*")) {
                        FragDeezerPlaylists playlists = new FragDeezerPlaylists();
                        playlists.setPlaylistEntry(entry);
                        playlists.setShowHeader(true);
                        playlists.setSelectable(true);
                        playlists.setTitle(entry.title.toUpperCase());
                        playlists.setEmptyMessage("");
                        if (getParentFragment() != null)
                            FragmentUtils.replaceFragment(getParentFragment(), playlists, true);
                        else
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, playlists, true);
                    } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]albums.*")) {
                        FragDeezerAlbums fragDeezerAlbums = new FragDeezerAlbums();
                        fragDeezerAlbums.setHeaderEnabled(true);
                        fragDeezerAlbums.setTitle(entry.title.toUpperCase());
                        fragDeezerAlbums.setEmptyMessage("");
                        fragDeezerAlbums.setEntry(entry);
                        if (getParentFragment() != null)
                            FragmentUtils.replaceFragment(getParentFragment(), fragDeezerAlbums, true);
                        else
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerAlbums, true);
                    } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]artists.*")) {
                        FragDeezerArtists fragDeezerArtists = new FragDeezerArtists();
                        fragDeezerArtists.setHeaderEnabled(true);
                        fragDeezerArtists.setTitle(entry.title.toUpperCase());
                        fragDeezerArtists.setEmptyMessage("");
                        fragDeezerArtists.setEntry(entry);
                        if (getParentFragment() != null) {
                            FragmentUtils.replaceFragment(getParentFragment(), fragDeezerArtists, true);
                        } else
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerArtists, true);
                    } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]programs.*")) {
                        FragDeezerUserMixes fragDeezerUserMixes = new FragDeezerUserMixes();
                        fragDeezerUserMixes.setTitle(entry.title.toUpperCase());
                        fragDeezerUserMixes.setEmptyMessage("");
                        fragDeezerUserMixes.setEntry(entry);
                        if (getParentFragment() != null) {
                            FragmentUtils.replaceFragment(getParentFragment(), fragDeezerUserMixes, true);
                        } else {
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDeezerUserMixes, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only backButton reacts. moreButton shares this listener, but initView hides it and a click
     * on it falls through.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else
                    FragmentNavigator.popTopFragment(getActivity());
            }
        }
    };

    /**
     * A null argument is ignored. An entry with the same url as the current one is also ignored,
     * so a current entry that is already loaded is kept.
     */
    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (this.entry != null && this.entry.url.equals(entry.url)) {
            return;
        }
        this.entry = entry;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    LibraryEntryAdapter adapter;

    @Override
    public void initView() {
        // cview must already hold the layout from getLayoutId, since every lookup below reads from
        // it.
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(title);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // This local variable shadows the field, so the divider is removed on the inner ListView
        // that the pull-to-refresh view wraps.
        ListView listView = this.listView.getRefreshableView();
        listView.setDivider(null);
        adapter = new LibraryEntryAdapter(this);
        this.listView.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
        ViewUtils.initViewStyle(cview, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entry == null) {
            return;
        }
        // If the entry already carries children, the network fetch is skipped entirely.
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() != 0)
            return;
        String url = entry.url;
        // The callback is created once and then reused, so its failure count carries across later
        // resumes.
        if (callback == null) {
            callback = new UserEntryCallback(url);
        }
        showLoadingView();
        // Whatever fetchEntry returns is shown at once. The callback may deliver the result
        // afterwards, and both reach showEntries.
        DeezerEntry entry = DeezerRepository.fetchEntry(url, callback);
        showEntries(entry, true);
    }

    /**
     * loading=true means a request is still pending, so an empty result leaves the loading view up
     * for the callback to dismiss. loading=false dismisses it.
     */
    private void showEntries(DeezerEntry entry, boolean loading) {
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            if (!loading)
                dismissLoadingView();
            return;
        }
        List<DeezerEntry> entries = entry.content.entries;
        adapter.setEntries(entries);
        dismissLoadingView();
    }

    UserEntryCallback callback = null;

    /**
     * Each failure re-requests the same url. Failures one to three retry, and the fourth shows the
     * error, so at most four requests are made before giving up.
     */
    class UserEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        String url;

        UserEntryCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null success is ignored, so the loading view stays up.
            if (result == null)
                return;
            failureCount = 0;
            showEntries(result, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            failureCount++;
            if (failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
            } else {
                Logger.e("APP-UI", "FragDeezerUserInfo中获取userEntry失败超过3次");
                dismissLoadingView();
                showError(null);
            }
        }
    }

    class LibraryEntryAdapter extends DeezerBaseAdapter {
        private LayoutInflater inflater;
        List<DeezerEntry> entries;

        LibraryEntryAdapter(Fragment fragment) {
            super(fragment);
            // The inflater is built from the application instance rather than the hosting
            // activity.
            inflater = LayoutInflater.from(WAApplication.sInstance);
        }

        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView name;
            if (convertView == null) {
                // The view is inflated without a parent, so the row's layout params come from the
                // ListView when it is attached.
                convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                name = (TextView) convertView.findViewById(R.id.tv_name);
                // The tag caches the name TextView, so recycled rows skip findViewById.
                convertView.setTag(name);
            } else {
                name = (TextView) convertView.getTag();
            }

            DeezerEntry entry = entries.get(position);
            name.setText(entry.title);
            name.setTextColor(ThemeColors.whitePlain);
            // A fresh listener is set on every bind and captures this position. Taps go to the
            // item listener registered through setClickListener in bindSlots.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, entries);
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }
}
