/*
 * Shows the user's library playlists as a list grouped by first letter, with a section header
 * pinned at the top that follows scrolling, and a row tap either opens a playlist or adds a
 * pending track or album to it. Loading starts after the enter animation, and
 * PlaylistsLoadCallback assigns sort letters, sorts with PlaylistComparator and hands the list to
 * the adapter. Creating or removing a playlist updates the shared playlists field locally the same
 * way, then quietly reloads the whole library. Callers set setAddSource and setContentMode before
 * the user taps a row; with the default source 0 a tap opens the playlist.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import app.dialog.InputDialog2;

import app.rhapsody.adapters.PlaylistSectionAdapter;

import app.net.NoOpCallback;

import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rhapsody.RhapsodyApi;
import rhapsody.ArtistResultCallback;
import rhapsody.DataCallback;

import parser.CharacterParser;
import logging.Logger;

/**
 * Playlist picker and browser built on FragRhapsodyBase, whose cview, handler, selectedUUID and
 * loading helpers it uses.
 */
public class FragRhapsodyMyPlaylists extends FragRhapsodyBase {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private TextView createPlaylistView;

    /**
     * The adapter, scroll handler and section lookups all read the playlists field, so every
     * update reassigns it and passes it to the adapter together.
     */
    private PlaylistSectionAdapter adapter;
    private List<Playlists> playlists;
    private PlaylistComparator comparator;

    private ListView listView;
    /**
     * Sticky section header: hidden until data arrives and pushed upward by onScroll when the next
     * section reaches it.
     */
    private LinearLayout titleLayout;//首字母索引栏
    private TextView catalogView;//首字母索引
    /**
     * Starts at -1 so the first onScroll call always sets the header letter.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Read only when addSourceType is 1 (selectedTracks) or 2 (selectedAlbum).
     */
    private Tracks selectedTracks = null;
    private Album selectedAlbum = null;
    private int addSourceType = 0;// 0: open playlist 1: single track 2: album
    /**
     * With FeatureFlags.coreJ, a value of 1 makes a successful single-track add switch tabs and
     * open the play control screen instead of going back.
     */
    private int contentMode;

    /**
     * Kept so that opening the dialog again dismisses the previous instance first.
     */
    InputDialog2 createDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview survives view recreation, so inflating and wiring happen only once; initView must
        // run before bindSlots and initUtils because both use the views it looks up.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_my_playlists, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
        // The loading view is shown with a 5000 ms value, and the library request is posted 150 ms
        // later on the handler.
        showLoadingView(5000L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is created lazily and reused by every later reload.
                if (playlistsLoadCallback == null)
                    playlistsLoadCallback = new PlaylistsLoadCallback();
                RhapsodyApi.getAllPlaylistsInLibrary(selectedUUID, playlistsLoadCallback, true);
            }
        }, 150L);
    }

    @Override
    public void initUtils() {
        // Applies the general theme first, then overrides the colours of the create entry and the
        // section header.
        ViewUtils.applyTheme(cview, true);
        if (createPlaylistView != null)
            createPlaylistView.setTextColor(ThemeColors.whitePlain);
        if (catalogView != null) {
            catalogView.setBackgroundColor(ThemeColors.grayLabel);
            catalogView.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    public void initView() {
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // Hidden but still wired to the search click branch.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Playlists"));

        createPlaylistView = (TextView)cview.findViewById(R.id.create_new_playlist);
        createPlaylistView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Create_New_Playlist"));

        listView = (ListView) cview.findViewById(R.id.vlist);

        titleLayout = (LinearLayout) cview.findViewById(R.id.title_layout);
        // Stays hidden until PlaylistsLoadCallback or updateSectionHeader finds a non-empty list.
        titleLayout.setVisibility(View.GONE);
        catalogView = (TextView) cview.findViewById(R.id.title_layout_catalog);

        comparator = new PlaylistComparator();
        // playlists may still be null here; data reaches the adapter later through setPlaylists.
        adapter = new PlaylistSectionAdapter(getActivity(), playlists);
        listView.setAdapter(adapter);

        listView.setDividerHeight(0);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        createPlaylistView.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row maps straight to a Playlists item, so adapter order must match
                // the sorted playlists list.
                Playlists item = (Playlists) adapter.getItem(position);
                Logger.log("LPMSRhapsody", "FragRhapsodyMyPlaylists playlistId:" + item.id + "   " + item.name);
                // 0 opens the playlist's tracks as an own playlist, passing this fragment so the
                // track page can report back, for example through removePlaylist.
                if (addSourceType == 0) {
                    FragRhapsodyPlaylistTracks fragment = new FragRhapsodyPlaylistTracks();
                    fragment.setPlaylist(item);
                    fragment.setOwnPlaylist(true);
                    fragment.setMyPlaylistsFragment(FragRhapsodyMyPlaylists.this);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(FragRhapsodyMyPlaylists.this.getParentFragment(), fragment, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }
                } else if (addSourceType == 1) {
                    // Without a stored track the tap does nothing.
                    if(selectedTracks == null)
                        return;
                    addTrackToPlaylist(selectedTracks, item);
                } else if (addSourceType == 2) {
                    if(selectedAlbum == null)
                        return;
                    // An album needs at least one track already, otherwise the tap does nothing.
                    if(selectedAlbum.tracks == null || selectedAlbum.tracks.size() == 0)
                        return;
                    fetchAlbumTracksToPlaylist(selectedAlbum, item);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no data there are no sections, and the lookups below would return -1.
                if(playlists == null|| playlists.size() == 0) {
                    return;
                }
                // Sections are char codes of sort letters, so a row sorted under "B" gives section
                // 66, and getPositionForSection(66) returns the first row with "B".
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(+nextSection);
                // Only when the top row changes is the header margin reset and its letter set from
                // the first row of that row's section.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    catalogView.setText(playlists.get(getPositionForSection(section)).getSortLetters());
                }

                // When the next row opens a new section, the header slides up with the top row: a
                // header 40 px tall over a top row whose bottom is at 25 gets topMargin -15.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // Once the top row's bottom clears the header height, a leftover
                            // negative margin is put back to 0.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * One listener serves three views and tells them apart by identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // Nested fragments pop from their parent's stack; otherwise the activity's
                // navigator pops. The add callbacks follow the same rule.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch searchFrag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), searchFrag, true);
                } else {
                    FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, searchFrag, true);
                }
            } else if(v == createPlaylistView) {
                showCreatePlaylistDialog();
            }
        }
    };
    /**
     * On success the new playlist is inserted and sorted locally so it shows at once, then a full
     * reload follows with false as its last argument; failures are ignored.
     */
    class NewPlaylistCallback implements ArtistResultCallback<Playlists> {

        @Override
        public void onSuccess(Playlists item) {
            if(item == null)
                return;
            if(playlists == null) {
                playlists = new ArrayList<>();
            }
            playlists.add(item);
            // assignSortLetters sets letters on the same objects and returns a new list holding
            // them.
            playlists = assignSortLetters(playlists);
            Collections.sort(playlists, comparator);
            adapter.setPlaylists(playlists);
            updateSectionHeader(playlists);
            if (playlistsLoadCallback == null)
                playlistsLoadCallback = new PlaylistsLoadCallback();
            RhapsodyApi.getAllPlaylistsInLibrary(selectedUUID, playlistsLoadCallback, false);
        }

        @Override
        public void onFailure(Throwable error) {

        }
    }
    /**
     * Orders by sort letter: "@" first, "#" last, others by string order, so letters B, #, A sort
     * to A, B, #; assignSortLetters here yields only A–Z or "#".
     */
    private class PlaylistComparator implements Comparator<Playlists> {
        @Override
        public int compare(Playlists lhs, Playlists rhs) {
            // Equal letters compare as 0, and Collections.sort is stable, so playlists sharing a
            // letter keep their incoming order.
            if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
                return 0;
            } else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
                return -1;
            } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }
    }
    class PlaylistsLoadCallback implements DataCallback<Playlists> {

        @Override
        public void onSuccess(List<Playlists> list) {
            // An empty result shows the localized empty message and hides the header, but leaves
            // the playlists field and adapter as they were.
            if (list == null || list.size() == 0) {
                titleLayout.setVisibility(View.INVISIBLE);
                String emptyInfo = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Create_playlists_to_play_");
                showEmptyView7(cview, true, emptyInfo);
                dismissLoadingView();
                return;
            }
            titleLayout.setVisibility(View.VISIBLE);
            showEmptyView7(cview, false, null);
            // Replaces the shared list with the sorted copy that the adapter and scroll lookups
            // then use.
            playlists = assignSortLetters(list);
            Collections.sort(playlists, comparator);
            adapter.setPlaylists(playlists);
            updateSectionHeader(playlists);
            dismissLoadingView();
        }

        /**
         * On failure only the loading view is dismissed, and the current list stays on screen.
         */
        @Override
        public void onFailure(Throwable error) {
            dismissLoadingView();
        }
    }

    /**
     * Picks the header letter from the section of the first visible row, or shows the empty
     * message when the list has no items.
     */
    private void updateSectionHeader(List<Playlists> list) {
        int section = getSectionForPosition(listView.getFirstVisiblePosition());
        if(list == null || list.size() == 0) {
            titleLayout.setVisibility(View.INVISIBLE);
            String emptyInfo = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Create_playlists_to_play_");
            showEmptyView7(cview, true, emptyInfo);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            showEmptyView7(cview, false, null);
            catalogView.setText(list.get(getPositionForSection(section)).getSortLetters());
        }
    }

    /**
     * Hides the soft keyboard through the input field's window token.
     */
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Fetches the target playlist's current tracks, appends them to album.tracks (changing the
     * passed album), then bulk-adds the combined list through addAlbumToPlaylist.
     */
    private void fetchAlbumTracksToPlaylist(final Album album, final Playlists playlist) {
        showLoadingView(5000L, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Adding____"));
        RhapsodyApi.getPlaylistTracks(playlist.id, new DataCallback<Tracks>() {
            @Override
            public void onSuccess(List<Tracks> list) {
                if(list != null && list.size() != 0)
                    album.tracks.addAll(list);
                addAlbumToPlaylist(album, playlist);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed fetch ends the flow here with a toast, and nothing is added.
                String failedInfo = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Added_failed");
                WAApplication.sInstance.showToast(getActivity(), true, failedInfo);
                dismissLoadingView();
            }
        }, false);
    }

    /**
     * Sends album.tracks in one bulk call, then on success toasts "<album> added to <playlist>"
     * and leaves the picker.
     */
    private void addAlbumToPlaylist(final Album album, final Playlists playlist) {
        RhapsodyApi.addTracksToPlaylistBulk(selectedUUID, album.tracks, playlist.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                dismissLoadingView();
                String addedInfo = album.name + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_added_to") + " " + playlist.name;
                WAApplication.sInstance.showToast(getActivity(), true, addedInfo);
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }

            @Override
            public void onError2(Exception error) {
                String failedInfo = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Added_failed");
                WAApplication.sInstance.showToast(getActivity(), true, failedInfo);
                dismissLoadingView();
            }
        });
    }

    /**
     * Type 0 leaves earlier selections untouched; any value other than 0, 1 or 2 is stored but
     * matches no branch in the row click handler, so taps then do nothing.
     */
    public void setAddSource(int sourceType, Tracks tracks, Album album) {
        addSourceType = sourceType;
        if (sourceType == 0)
            return;
        if (sourceType == 1)
            selectedTracks = tracks;
        if (sourceType == 2)
            selectedAlbum = album;
    }

    public void setContentMode(int mode) {
        contentMode = mode;
    }

    /**
     * Adds one track by id; on success it toasts "<track> added to <playlist>" and either leaves
     * the picker or, under coreJ with contentMode 1, switches tabs and opens play control.
     */
    private void addTrackToPlaylist(final Tracks tracks, final Playlists playlist) {
        showLoadingView(5000L, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Adding____"));
        RhapsodyApi.addTrackToPlaylist(selectedUUID, tracks.id, playlist.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                String addedInfo = tracks.name + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_added_to") + " " + playlist.name;
                WAApplication.sInstance.showToast(getActivity(), true, addedInfo);
                dismissLoadingView();
                if (FeatureFlags.coreJ && contentMode == 1) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                    startAllPlayControl();
                } else {
                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }
            }

            @Override
            public void onError2(Exception error) {
                String failedInfo = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Added_failed");
                WAApplication.sInstance.showToast(getActivity(), true, failedInfo);
                dismissLoadingView();
            }
        });
    }

    /**
     * Rebuilds the dialog each time with its confirm button disabled until text is entered;
     * closing it hides the keyboard.
     */
    private void showCreatePlaylistDialog() {
            if(createDialog != null && createDialog.isShowing()) {
                createDialog.dismiss();
                createDialog = null;
            }

            createDialog = new InputDialog2(getActivity(), R.style.CustomDialog);
            createDialog.setTitleText(ThemeUtils.getLocalizedText("torraria_Create_New_Playlist"));
            createDialog.setMessageText(ThemeUtils.getLocalizedText("torraria_Enter_a_name_for_the_new_playlist"));
            createDialog.setCancelButton(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Cancel"), ThemeColors.accentTertiary);
            createDialog.setConfirmButton(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Create"), ThemeColors.accentTertiary);
            createDialog.setConfirmEnabled(false);

        createDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard(createDialog.inputField);
            }
        });
        createDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String strInput) {
                createDialog.dismiss();
                // Whitespace-only names enable the button (length above 0) but are rejected here
                // after the dialog closes.
                if(StringUtils2.isBlank(strInput))
                    return;
                createPlaylist(strInput);
            }

            @Override
            public void onCancel() {
                createDialog.dismiss();
            }
        });

        createDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence s, Button confirmButton) {
                // Empty input greys out and disables confirm, and any character enables it with
                // the accent colour.
                if(s.length() <= 0) {
                    confirmButton.setTextColor(ThemeColors.grayLabel);
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setTextColor(ThemeColors.accentTertiary);
                    confirmButton.setEnabled(true);
                }
            }
        });

        createDialog.show();
    }

    /**
     * Repeats the blank check, then reuses the lazily created NewPlaylistCallback for every create
     * request.
     */
    private void createPlaylist(String playlistName) {
        if(StringUtils2.isBlank(playlistName))
            return;
        if(newPlaylistCallback == null)
            newPlaylistCallback = new NewPlaylistCallback();
        RhapsodyApi.createPlaylist(selectedUUID, playlistName, newPlaylistCallback);
    }

    /**
     * Takes the first character of each name's spelling from CharacterParser: a spelling starting
     * with "r" gives "R", and one starting with a digit or symbol gives "#".
     */
    private List<Playlists> assignSortLetters(List<Playlists> list) {
        List<Playlists> playlists = new ArrayList<Playlists>();
        for (int i = 0; i < list.size(); i++) {
            Playlists item = list.get(i);
            //获取第1个字符
            String prefix = list.get(i).name;
            prefix = CharacterParser.getInstance().getSpelling(prefix).substring(0, 1);
            String sortLetters = prefix;
            //判断prefix是否是26个英文字母中的一个
            if (sortLetters.toUpperCase().matches("[A-Z]")) {
                item.setSortLetters(sortLetters.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            playlists.add(item);
        }

        return playlists;
    }

    /**
     * Does nothing without an attached activity, and the new screen slides in from the bottom.
     */
    private void startAllPlayControl() {
        if (getActivity() != null) {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) getActivity();
            Intent intent = new Intent(activity, AllPlayControlActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
        }
    }

    /**
     * Linear scan for the first row whose uppercased sort letter has the given char code; with
     * letters A, B, B, section 66 returns 1, and an unknown section returns -1.
     */
    public int getPositionForSection(int section) {
        if (playlists == null || playlists.size() == 0)
            return -1;
        for (int i = 0; i < playlists.size(); i++) {
            String sortStr = playlists.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 获取ListView对应position的item的所属的section位置
     */
    public int getSectionForPosition(int position) {
        // Returns the sort letter's char code for a valid row, for example 65 for "A", and -1 when
        // there is no data or the position is out of range.
        if (playlists == null || playlists.size() == 0)
            return -1;
        if (position < 0 || position >= playlists.size()) {
            return -1;
        }
        return playlists.get(position).getSortLetters().charAt(0);
    }

    /**
     * Walks backwards so removing an entry does not shift indices still to be checked, and every
     * entry with a matching id is removed; the list is then re-sorted, shown and quietly reloaded.
     */
    public void removePlaylist(Playlists removedItem) {
        for(int i = playlists.size() - 1; i >= 0; i--) {
            Playlists playlistsItem = playlists.get(i);
            if(playlistsItem.id.equals(removedItem.id))
                playlists.remove(i);
        }

        playlists = assignSortLetters(playlists);
        Collections.sort(playlists, comparator);
        adapter.setPlaylists(playlists);
        updateSectionHeader(playlists);
        if (playlistsLoadCallback == null)
            playlistsLoadCallback = new PlaylistsLoadCallback();

        RhapsodyApi.getAllPlaylistsInLibrary(selectedUUID, playlistsLoadCallback, false);
    }

    /**
     * Both callbacks are created on first use and shared by all later requests of their kind.
     */
    NewPlaylistCallback newPlaylistCallback = null;
    PlaylistsLoadCallback playlistsLoadCallback;
}
