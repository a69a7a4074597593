/*
 * A fragment that lists the sections of a user's Deezer library and opens the matching screen when
 * one is tapped. Call setLibraryEntry before the fragment resumes. onResume then fetches that
 * entry's children if it has none. The fetch's synchronous return is treated as cache, and network
 * results arrive later through LibraryLoadCallback. Both feed handleLoadedEntry, which fills
 * LibraryEntryAdapter. bindSlots uses the buttons and list that initView looks up, so initView
 * must run first. A tapped row opens in the parent fragment's stack, or in the activity's vfrag
 * container when there is no parent.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.deezer.DeezerRepository;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import ui.ViewUtils;

import java.util.List;

public class FragDeezerMyLibrary extends FragDeezerBase {
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    View headerView;
    private LibraryEntryAdapter libraryAdapter = null;

    /**
     * Holds the entry whose url is fetched. handleLoadedEntry replaces it with the loaded entry.
     * While it is null, onResume does nothing.
     */
    private DeezerEntry libraryEntry = null;


    /**
     * The back and more buttons share this listener, but only the back button acts. The more
     * button is hidden in initView, so its clicks are ignored here.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When nested, the top fragment is popped from the parent's child stack; otherwise
                // the activity-level navigator pops it.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    /**
     * Each call makes a fresh, empty adapter, so any entries shown before are dropped until
     * handleLoadedEntry sets them again.
     */
    private void setupAdapter() {
        libraryAdapter = new LibraryEntryAdapter();
        listView.setAdapter(libraryAdapter);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(navigationClickListener);
        moreButton.setOnClickListener(navigationClickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DeezerEntry> entries = libraryAdapter.getEntries();
                if (entries == null || entries.size() == 0)
                    return;
                // the list's header view takes position 0
                int index = position - 1;
                // Position 1 maps to entries[0]. The header at position 0 gives -1 and is ignored.
                // Any position past the last entry is ignored too.
                if (index < 0 || index >= entries.size())
                    return;
                DeezerEntry entry = entries.get(index);
                // Ids are matched as lowercase substrings, and the first branch that matches wins.
                // For example, "User.Library.Tracks" becomes "user.library.tracks" and opens the
                // tracks list. An id matching no branch does nothing.
                if (entry.id.toLowerCase().contains("library.tracks")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setCurrentEntry(entry);
                    // The JSON round trip makes a separate copy, so changing its title leaves
                    // entry, which frag keeps as its current entry, unchanged. A title of "Loved"
                    // becomes "Deezer My library Loved".
                    DeezerEntry parentEntry = JsonUtils.fromJson(JsonUtils.toJson(entry), DeezerEntry.class);
                    parentEntry.title = "Deezer My library " + entry.title;
                    frag.setParentEntry(parentEntry);
                    frag.setTitle(entry.title);
                    frag.setCategoryUrl(ThemeUtils.getLocalizedText("Empty"));
                    // Of the three branches that open FragDeezerTracks, only this one sets
                    // removeOnUnfavorite; history and personal do not.
                    frag.setRemoveOnUnfavorite(true);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.playlists")) {
                    FragDeezerPlaylists frag = new FragDeezerPlaylists();
                    frag.setPlaylistEntry(entry);
                    frag.setShowHeader(true);
                    frag.setSelectable(true);
                    frag.setTitle(entry.title);
                    // The empty-state text is resolved from a theme text key, so each kind of list
                    // shows its own message when it loads nothing.
                    frag.setEmptyMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_Favorite_Playlists"));
                    frag.setFromLibrary(true);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.albums")) {
                    FragDeezerAlbums frag = new FragDeezerAlbums();
                    frag.setHeaderEnabled(true);
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_Favorite_Albums"));
                    frag.setEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.artists")) {
                    FragDeezerArtists frag = new FragDeezerArtists();
                    frag.setHeaderEnabled(true);
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_Favorite_Artists"));
                    frag.setEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.programs")) {
                    // Unlike the albums and artists branches, no header flag is set here.
                    FragDeezerUserMixes frag = new FragDeezerUserMixes();
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_Favorite_Mixes"));
                    frag.setEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.history")) {
                    // Same setup as the tracks branch, but without removeOnUnfavorite.
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setCurrentEntry(entry);
                    DeezerEntry parentEntry = JsonUtils.fromJson(JsonUtils.toJson(entry), DeezerEntry.class);
                    parentEntry.title = "Deezer My library " + entry.title;
                    frag.setParentEntry(parentEntry);
                    frag.setTitle(entry.title);
                    frag.setCategoryUrl(ThemeUtils.getLocalizedText("Empty"));
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.personal")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setCurrentEntry(entry);
                    DeezerEntry parentEntry = JsonUtils.fromJson(JsonUtils.toJson(entry), DeezerEntry.class);
                    parentEntry.title = "Deezer My library " + entry.title;
                    frag.setParentEntry(parentEntry);
                    frag.setTitle(entry.title);
                    frag.setCategoryUrl(ThemeUtils.getLocalizedText("Empty"));
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.followings")) {
                    FragDeezerUserFollowing frag = new FragDeezerUserFollowing();
                    frag.setTitle(entry.title);
                    frag.setEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.followers")) {
                    FragDeezerUserFollower frag = new FragDeezerUserFollower();
                    frag.setTitle(entry.title);
                    frag.setEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.fitStatusBar(cview, true);
    }

    @Override
    public void initView() {
        // The header is made visible explicitly because this page shows its own title and back
        // button.
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        titleView = cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_My_Library"));

        backButton = cview.findViewById(R.id.vback);
        moreButton = cview.findViewById(R.id.vmore);
        // INVISIBLE keeps the button's layout space, so the title stays where it is while the
        // button cannot be seen or used.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);
        listView = cview.findViewById(R.id.vlist);
        // The list is wrapped in a pull-to-refresh view, so the divider is removed on the inner
        // ListView.
        listView.getRefreshableView().setDivider(null);
        setupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * A null entry is ignored. An entry with the same url as the current one is also ignored,
     * which keeps any content already loaded. The current entry's url must be non-null for this
     * comparison.
     */
    public void setLibraryEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (libraryEntry != null && libraryEntry.url.equals(entry.url)) {
            return;
        }
        libraryEntry = entry;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (libraryEntry == null) {
            return;
        }
        // A fetch happens only when there are no child entries. Once handleLoadedEntry stores a
        // loaded entry, later resumes skip the fetch.
        if (libraryEntry.content == null || libraryEntry.content.entries == null
                || libraryEntry.content.entries.size() == 0) {
            // The callback is created lazily and then reused, so its failureCount carries across
            // resumes until a success resets it.
            if (loadCallback == null) {
                loadCallback = new LibraryLoadCallback();
            }
            showLoadingView();
            // The value returned directly goes to handleLoadedEntry as cache (isCache true). If it
            // is empty, the loading view stays up until the callback answers.
            DeezerEntry entry = DeezerRepository.fetchEntry(libraryEntry.url, loadCallback);
            handleLoadedEntry(entry, true);
        }
    }

    LibraryLoadCallback loadCallback = null;

    /**
     * Called with both cached and network results. Only a result holding at least one child entry
     * is stored and shown.
     */
    private void handleLoadedEntry(DeezerEntry entry, boolean isCache) {
        if (entry == null || entry.content == null || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            // An empty cached result leaves the loading view up because a network answer is still
            // pending. An empty network result dismisses it.
            if (!isCache) {
                dismissLoadingView();
            }
        } else {
            // Storing the loaded entry makes the emptiness check in onResume fail next time, which
            // stops repeated fetches.
            libraryEntry = entry;
            List<DeezerEntry> entries = libraryEntry.content.entries;
            libraryAdapter.setEntries(entries);
            dismissLoadingView();
        }
    }

    class LibraryLoadCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null result is dropped and does not reset the failure count.
            if (result == null) {
                return;
            }
            failureCount = 0;
            handleLoadedEntry(result, false);
        }

        @Override
        public void onFailure(Throwable t) {
            // Failures 1 to 3 each request the same url again. The fourth failure stops retrying,
            // logs, hides the loading view and shows the error view. That makes at most four
            // attempts.
            failureCount++;
            if (failureCount <= 3) {
                DeezerRepository.fetchEntry(libraryEntry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer FragDeezerMyLibrary中获取libraryEntry失败超过3次");
                dismissLoadingView();
                showError(null);
            }
        }
    }

    /**
     * Holds a reference to the given list rather than a copy. getEntries returns that same list,
     * which the item click handler reads.
     */
    public static class LibraryEntryAdapter extends BaseAdapter {
        private List<DeezerEntry> entries;

        private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);

        public List<DeezerEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no entries set, the list shows zero rows.
            if (entries == null) {
                return 0;
            } else {
                return entries.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's TextView is stored as the row view's tag, so a recycled row skips
            // findViewById.
            TextView titleView = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                titleView = convertView.findViewById(R.id.tv_name);
                convertView.setTag(titleView);
            } else {
                titleView = (TextView) convertView.getTag();
            }
            DeezerEntry entry = entries.get(position);
            titleView.setText(entry.title);
            // The colour is set on every bind, so a recycled row always shows the theme colour.
            titleView.setTextColor(ThemeColors.whitePlain);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position; no stable ids are used.
            return position;
        }
    }

}
