/*
 * Shows the user's library playlists in a list grouped by the upper-case first letter of each
 * name, with a header at the top of the list that shows the current group letter and is pushed up
 * as the next group scrolls in. onCreateView inflates the layout once and then runs initView,
 * bindSlots and initUtils, in that order. After the enter animation, the playlists are fetched.
 * PlaylistsLoadCallback then assigns sort letters, sorts them with PlaylistSortComparator and
 * hands the list to the adapter. What a row tap does depends on addMode, and a dialog lets the
 * user create a playlist, which is added locally and then reloaded. The playlists field is shared
 * by the callbacks, the scroll listener and the section lookups.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.DialogInterface;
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

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodySearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.rhapsody.adapters.PlaylistSectionAdapter;

import app.lang.ThemeUtils;

import logging.Logger;

import app.net.NoOpCallback;

import rhapsody.ArtistResultCallback;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import parser.CharacterParser;

import app.settings.ThemeColors;

import ui.ViewUtils;

import app.dialog.InputDialog2;

/**
 * Fragment listing playlists; it relies on cview, selectedUUID, handler and the loading and
 * empty-state helpers of its base class.
 */
public class FragRadiodeSeeall extends FragTabRadioNetBase {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    private TextView catalogText;
    private TextView createPlaylistView;
    private ListView playlistListView;
    private LinearLayout titleLayout;
    /**
     * First visible row seen by the previous onScroll call; starting at -1 makes the first call
     * always reset the header margin and letter.
     */
    private int lastScrollTop = -1;
    private PlaylistSortComparator sortComparator;
    private List<Playlists> playlists;
    private PlaylistSectionAdapter playlistAdapter;

    private Tracks selectedTrack = null;
    private List<Tracks> selectedTracks = null;
    /**
     * Chooses what a row tap does: 0 opens the playlist, 1 adds selectedTrack, 2 adds
     * selectedTracks; any other value makes a tap do nothing.
     */
    private int addMode = 0;

    /**
     * One listener is shared by the back, more and create views and dispatches by comparing the
     * clicked view with each field.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (view == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                FragTabRadioNetBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
            } else if (view == createPlaylistView) {
                showCreatePlaylistDialog();
            }
        }
    };

    /**
     * On success the localized template is filled with the track name and then the playlist name,
     * a toast is shown and this fragment is popped; on error the toast is shown and the user stays
     * on the list.
     */
    private void addTrackToPlaylist(Tracks track, Playlists item) {
        showLoadingView(ThemeUtils.getLocalizedText("radionet_Add____"));
        RhapsodyApi.addTrackToPlaylist(selectedUUID, track.id, item.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                String tip = String.format(ThemeUtils.getLocalizedText("radionet___added_to__"), track.name, item.name);
                WAApplication.sInstance.showToast(getActivity(), true, tip);
                dismissLoadingView();
                FragmentNavigator.popTopFragment(getActivity());
            }

            @Override
            public void onError2(Exception e) {
                String tip = ThemeUtils.getLocalizedText("radionet_Add_Failedy");
                WAApplication.sInstance.showToast(getActivity(), true, tip);
                dismissLoadingView();
            }
        });
    }

    InputDialog2 inputDialog = null;

    private void showCreatePlaylistDialog() {
        // Dismisses a dialog that is still showing before a new one is built, so only one input
        // dialog is live and the field always points to it.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        inputDialog = new InputDialog2(getActivity(), R.style.CustomDialog);

        inputDialog.setTitleText(ThemeUtils.getLocalizedText("radionet_Create_New_Playlist"));
        inputDialog.setMessageText(ThemeUtils.getLocalizedText("Enter a name for this playlist"));
        inputDialog.setCancelButton(ThemeUtils.getLocalizedText("radionet_Cancel"), ThemeColors.accentTertiary);
        inputDialog.setConfirmButton(ThemeUtils.getLocalizedText("radionet_Confirm"), ThemeColors.accentTertiary);
        // Confirm starts disabled and is only enabled by the text change listener below once
        // something has been typed.
        inputDialog.setConfirmEnabled(false);

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including the confirm and cancel paths below, so the
                // keyboard opened for the input field is always hidden.
                hideKeyboard(inputDialog.inputField);
            }
        });

        inputDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(final String strInput) {
                inputDialog.dismiss();
                // The text change listener enables confirm for any non-empty text, so
                // whitespace-only input can be confirmed; this check drops it after the dialog
                // closes.
                if (StringUtils2.isBlank(strInput))
                    return;

                createPlaylist(strInput);
            }

            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }
        });

        inputDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence s, Button confirmButton) {
                // For example, typing "a" enables confirm in the accent colour, and deleting back
                // to empty greys it out and disables it again.
                if (s.length() > 0) {
                    confirmButton.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.rhapsody_sign_up));
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.dark_gray));
                    confirmButton.setEnabled(false);
                }
            }
        });

        inputDialog.show();
    }

    /**
     * Created lazily on the first create and then reused for every later one.
     */
    NewPlaylistCallback addPlaylistCallback = null;

    private void createPlaylist(String playlistName) {
        // Repeats the blank check so that callers other than the dialog also cannot send a blank
        // name.
        if (StringUtils2.isBlank(playlistName))
            return;

        if (addPlaylistCallback == null) {
            addPlaylistCallback = new NewPlaylistCallback();
        }
        RhapsodyApi.createPlaylist(selectedUUID, playlistName, addPlaylistCallback);
    }

    /**
     * Assigns each playlist the upper-case first letter of its name as sort letter, or "#" if it is no letter.
     */
    private List<Playlists> assignSortLetters(List<Playlists> date) {
        // Builds a new list but holds the same Playlists objects, so their sort letters are
        // changed in place.
        List<Playlists> mSortList = new ArrayList<Playlists>();

        for (int i = 0; i < date.size(); i++) {
            Playlists mPlaylist = date.get(i);
            String pinyin = CharacterParser.getInstance().getSpelling(date.get(i).name);

            // Only the first character of the spelling counts: a spelling starting with "r" gives
            // "R", while one starting with "8" fails the A–Z test below and gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mPlaylist.setSortLetters(sortString.toUpperCase());
            } else {
                mPlaylist.setSortLetters("#");
            }
            mSortList.add(mPlaylist);
        }
        return mSortList;
    }

    /**
     * Handles a successful create by showing the new playlist at once, then reloading the whole
     * library so the list matches the server.
     */
    class NewPlaylistCallback implements ArtistResultCallback<Playlists> {
        @Override
        public void onSuccess(Playlists result) {
            // A null result is ignored without a toast and without a reload.
            if (result == null)
                return;
            if (playlists == null) {
                playlists = new ArrayList<Playlists>();
            }
            playlists.add(result);
            // Letters are reassigned for the whole list because the new playlist has none yet, and
            // the list is sorted again so it falls into its letter group.
            playlists = assignSortLetters(playlists);
            Collections.sort(playlists, sortComparator);
            playlistAdapter.setPlaylists(playlists);
            updateSectionHeader(playlists);
            if (playlistsCallback == null) {
                playlistsCallback = new PlaylistsLoadCallback();
            }
            // The reload goes through PlaylistsLoadCallback, which replaces the local list with
            // the returned one.
            RhapsodyApi.getAllPlaylistsInLibrary(selectedUUID, playlistsCallback, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            String tip = ThemeUtils.getLocalizedText("radionet_Add_Failedy");
            WAApplication.sInstance.showToast(getActivity(), true, tip);
        }
    }

    /**
     * A non-empty result shows the header, hides the empty state and installs the sorted list. A
     * null or empty result hides the header and shows the create hint. A failure only dismisses
     * the loading view and keeps the previous list.
     */
    class PlaylistsLoadCallback implements DataCallback<Playlists> {

        @Override
        public void onSuccess(List<Playlists> data) {
            if (data != null && data.size() != 0) {
                titleLayout.setVisibility(View.VISIBLE);
                showEmptyState(cview, false, null);
                playlists = assignSortLetters(data);
                Collections.sort(playlists, sortComparator);
                playlistAdapter.setPlaylists(playlists);

                updateSectionHeader(playlists);

                dismissLoadingView();
            } else {
                titleLayout.setVisibility(View.INVISIBLE);
                showEmptyState(cview, true, ThemeUtils.getLocalizedText("radionet_Create_playlists_to_play"));
                dismissLoadingView();
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            dismissLoadingView();
        }
    }

    /**
     * Orders only by sort letter; since Collections.sort is stable, playlists with the same letter
     * keep their fetched order. For example, "#" against "B" returns 1, so "#" groups come after
     * all letters.
     */
    private class PlaylistSortComparator implements Comparator<Playlists> {

        @Override
        public int compare(Playlists lhs, Playlists rhs) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...排序
            if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
                return 0;
            }
            if (lhs.getSortLetters().equals("@")
                    || rhs.getSortLetters().equals("#")) {
                return -1;
            } else if (lhs.getSortLetters().equals("#")
                    || rhs.getSortLetters().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }
    }

    private void updateSectionHeader(List<Playlists> date) {
        // Maps the first visible row to its letter code, then to the first index of that letter,
        // so the header shows the group of the top row.
        int section = getSectionForPosition(playlistListView.getFirstVisiblePosition());
        if (date == null || date.size() == 0) {
            titleLayout.setVisibility(View.INVISIBLE);
            showEmptyState(cview, true, ThemeUtils.getLocalizedText("radionet_Create_playlists_to_play"));
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            showEmptyState(cview, false, null);
            catalogText.setText(date.get(getPositionForSection(section)).getSortLetters());
        }
    }

    /**
     * Needs initView to have run first, since every view field it uses is set there.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(onClickListener);
        moreButton.setOnClickListener(onClickListener);
        createPlaylistView.setOnClickListener(onClickListener);

        playlistListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the list match the adapter, which holds the same sorted list as
                // the playlists field.
                Playlists playlist = (Playlists) playlistAdapter.getItem(position);
                Logger.e("MUZO-UI", "FragRhapsodyMyPlaylists playlistId:" + playlist.id + "   " + playlist.name);
                if (addMode == 0) {
                    FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
                    frag.setPlaylist(playlist);
                    frag.setOwnPlaylist(true);
                    FragTabRadioNetBase.replaceFrag(
                            getActivity(), R.id.vfrag, frag, true);
                } else if (addMode == 1) {
                    if (selectedTrack == null) {
                        return;
                    }
                    // Adds only the single selected track; a null selection makes the tap do
                    // nothing.
                    addTrackToPlaylist(selectedTrack, playlist);
                } else if (addMode == 2) {
                    if (selectedTracks == null || selectedTracks.size() == 0) {
                        return;
                    }
                    // An empty or null selection makes the tap do nothing.
                    addPlaylistTracks(selectedTracks, playlist);
                }
            }

        });

        // Keeps the letter header pinned: it follows the top row's group and slides up when the
        // next group's first row reaches it.
        playlistListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (playlists == null || playlists.size() == 0) {
                    return;
                }

                // Sections are character codes; nextSecPosition is where the next row's group
                // starts, which equals firstVisibleItem + 1 only when the next row begins a new
                // letter.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(nextSection);

                // When the top row changes, the header margin is reset and its letter updated;
                // repeated calls for the same top row skip this.
                if (firstVisibleItem != lastScrollTop) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    catalogText.setText(playlists.get(getPositionForSection(section)).getSortLetters());
                }
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        // For example, with a header 40 px high and a top row ending at 25 px, the
                        // margin becomes -15, so the next group pushes the header 15 px up.
                        if (bottom < titleHeight) {
                            params.topMargin = bottom - titleHeight;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // Resets the margin only when it is not already 0, avoiding a layout
                            // request on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastScrollTop = firstVisibleItem;
            }
        });
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns -1 with no playlists or for an out-of-range position; otherwise a code such as
        // 66 for "B".
        if (playlists == null || playlists.size() == 0) {
            return -1;
        }
        if (position >= 0 && position < playlists.size()) {
            String sortStr = playlists.get(position).getSortLetters();
            // No upper-casing is done here, while getPositionForSection upper-cases; letters from
            // assignSortLetters are already upper-case or "#".
            char firstChar = sortStr.charAt(0);
            return firstChar;
        }

        return -1;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        if (playlists == null || playlists.size() == 0) {
            return -1;
        }
        // Returns the first match; because the list is sorted, each letter group is contiguous.
        // For example, letters [A, A, B] with section 66 give 2.
        for (int i = 0; i < playlists.size(); i++) {
            String sortStr = playlists.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void initUtils() {
        // Applies the shared view styling to the whole inflated page.
        ViewUtils.applyViewStyle(cview, true);
    }

    @Override
    public void initView() {
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button opens the search page through the click listener.
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);

        titleView.setText(ThemeUtils.getLocalizedText("radionet_Playlists"));

        createPlaylistView = (TextView) cview.findViewById(R.id.create_new_playlist);
        playlistListView = (ListView) cview.findViewById(R.id.vlist);
        titleLayout = (LinearLayout) cview.findViewById(R.id.title_layout);
        // Hidden until data arrives; the load callback and updateSectionHeader switch it to
        // VISIBLE or INVISIBLE.
        titleLayout.setVisibility(View.GONE);
        catalogText = (TextView) cview.findViewById(R.id.title_layout_catalog);
        sortComparator = new PlaylistSortComparator();
        // Playlists may still be null here; the load callbacks later pass the real list through
        // setPlaylists.
        playlistAdapter = new PlaylistSectionAdapter(getActivity(), playlists);
        playlistListView.setAdapter(playlistAdapter);
        playlistListView.setDividerHeight(0);

        createPlaylistView.setText(ThemeUtils.getLocalizedText("radionet_Create_New_Playlist"));
    }

    /**
     * Shared by the first load and the reload after creating a playlist; created lazily on
     * whichever runs first.
     */
    PlaylistsLoadCallback playlistsCallback;

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
        // The loading view appears at once, while the fetch is posted 150 ms after the enter
        // animation ends.
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playlistsCallback == null) {
                    playlistsCallback = new PlaylistsLoadCallback();
                }
                RhapsodyApi.getAllPlaylistsInLibrary(selectedUUID, playlistsCallback, true);
            }
        }, 150);
    }

    /**
     * Fetches the tracks already in the target playlist and appends them to the passed list, which
     * is the caller's own list, then sends the combined list in one bulk add.
     */
    private void addPlaylistTracks(final List<Tracks> tracks, final Playlists item) {
        showLoadingView(ThemeUtils.getLocalizedText("radionet_Add____"));
        RhapsodyApi.getPlaylistTracks(item.id, new DataCallback<Tracks>() {
            @Override
            public void onSuccess(List<Tracks> data) {
                if (data != null && data.size() != 0) {
                    // For example, 2 selected tracks and 3 existing ones give 5 tracks, selected
                    // first; an empty or null result leaves only the selected tracks.
                    tracks.addAll(data);
                }
                addTracksToPlaylist(tracks, item);
            }

            @Override
            public void onFailure(Throwable throwable) {
                String tip = ThemeUtils.getLocalizedText("radionet_Add_Failedy");
                WAApplication.sInstance.showToast(getActivity(), true, tip);
                dismissLoadingView();
            }
        }, false);
    }

    private void addTracksToPlaylist(List<Tracks> tracks, Playlists item) {
        RhapsodyApi.addTracksToPlaylistBulk(selectedUUID, tracks, item.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // Unlike the single-track add, success pops the fragment without a toast.
                dismissLoadingView();
                FragmentNavigator.popTopFragment(getActivity());
            }

            @Override
            public void onError2(Exception e) {
                String tip = ThemeUtils.getLocalizedText("radionet_Add_Failedy");
                WAApplication.sInstance.showToast(getActivity(), true, tip);
                dismissLoadingView();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so a recreated view reuses it and setup runs only
        // once per fragment instance.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_seeall, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    protected void hideKeyboard(EditText in) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token, which is why the dialog passes its own field here.
        imm.hideSoftInputFromWindow(in.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
