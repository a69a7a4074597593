/*
 * Shows one recommendation entry as three tabs (tracks, albums and playlists), each hosting a
 * child fragment in one shared container. The caller hands in the entry through setEntry; initView
 * builds the header and the tabs, and each onResume routes the entry's children into per-tab
 * entries by matching substrings of their ids. Routing shows the tracks child at once, but only
 * prepares the album and playlist fragments. Those are added when their tab is checked, and the
 * tab change also moves the highlight, retitles the header and briefly disables the tabs.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.List;

public class FragDeezerRecommendation extends FragDeezerBase {
    /**
     * Root entry set through setEntry; its content's entries are what gets split across the tabs.
     */
    private DeezerEntry entry = null;
    /**
     * Per-tab entries filled by routeEntries and passed to the child fragments when their tab is
     * checked; each stays null if no child id matched.
     */
    private DeezerEntry tracksEntry = null;
    private DeezerEntry albumsEntry = null;
    private DeezerEntry playlistsEntry = null;
    private FragDeezerRecommandationTracks tracksFragment = null;
    private FragDeezerAlbums albumsFragment = null;
    private FragDeezerPlaylists playlistsFragment = null;

    private View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    private RadioGroup tabGroup;
    /**
     * Built once on first highlightTab call and then moved between tab buttons as their
     * background.
     */
    Drawable tabIndicator = null;

    private void dispatchEntries() {
        // Nothing happens until setEntry has supplied an entry with at least one child.
        if (entry == null) return;
        DeezerContent content = entry.content;
        if (content == null) return;
        List<DeezerEntry> entries = content.entries;
        if (entries != null && entries.size() > 0) {
            routeEntries(entry);
        }
    }

    private void setupTabs() {
        if (tabGroup == null) return;

        // One shared params object with weight 1 for all three buttons, so the tabs split the
        // group's width equally.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        RadioButton radioButton0 = new RadioButton(getActivity());
        // Removes the radio circle so each button shows only its label.
        radioButton0.setButtonDrawable(null);
        radioButton0.setChecked(false);
        ColorStateList colorStateList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary);
        radioButton0.setTextColor(colorStateList);
        radioButton0.setSingleLine(true);
        radioButton0.setEllipsize(TextUtils.TruncateAt.END);
        radioButton0.setGravity(Gravity.CENTER);
        // getDimensionPixelSize already resolves the dimension to pixels, so the size is applied
        // in PX units to avoid scaling it twice.
        radioButton0.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        radioButton0.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks"));
        radioButton0.setLayoutParams(params);

        RadioButton radioButton1 = new RadioButton(getActivity());
        radioButton1.setButtonDrawable(null);
        radioButton1.setChecked(false);
        ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary);
        radioButton1.setTextColor(colorStateList1);
        radioButton1.setSingleLine(true);
        radioButton1.setEllipsize(TextUtils.TruncateAt.END);
        radioButton1.setGravity(Gravity.CENTER);
        radioButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        radioButton1.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums"));
        radioButton1.setLayoutParams(params);

        RadioButton radioButton2 = new RadioButton(getActivity());
        radioButton2.setButtonDrawable(null);
        radioButton2.setChecked(false);
        ColorStateList colorStateList2 = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary);
        radioButton2.setTextColor(colorStateList2);
        radioButton2.setSingleLine(true);
        radioButton2.setEllipsize(TextUtils.TruncateAt.END);
        radioButton2.setGravity(Gravity.CENTER);
        radioButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        radioButton2.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Playlists"));
        radioButton2.setLayoutParams(params);

        // The tab listener tells tabs apart by child id, which RadioGroup assigns to a RadioButton
        // that has none when it is added; the add order fixes tab indexes 0, 1 and 2.
        tabGroup.addView(radioButton0);
        tabGroup.addView(radioButton1);
        tabGroup.addView(radioButton2);
        // The first tab starts checked, and highlightTab places the indicator to match, since
        // highlighting is handled separately from the checked state.
        radioButton0.setChecked(true);
        highlightTab(0);
    }

    private void showTracks(DeezerEntry entry) {
        if (entry == null) return;
        // Returns early when the new entry has the same url as the one already shown, so calling
        // this again on each resume doesn't add a second tracks fragment.
        if (tracksEntry != null && tracksEntry.url.equals(entry.url)) {
            return;
        }

        tracksEntry = entry;
        tracksFragment = new FragDeezerRecommandationTracks();
        tracksFragment.setShowStatusBar(false);
        tracksFragment.setRecommendation(tracksEntry);
        FragmentUtils.addChildFragment(this, tracksFragment, R.id.deezer_recommendation_container, false);
    }

    private void routeEntries(DeezerEntry entry) {
        if (entry == null) return;
        if (entry.content == null) return;
        if (entry.content.entries == null || entry.content.entries.size() == 0) return;
        for (int i=0; i<entry.content.entries.size(); ++i) {
            DeezerEntry track = entry.content.entries.get(i);
            if (track == null) continue;
            // Ids are matched case-insensitively by substring; a child matching none of the three
            // patterns is ignored, and a later match of the same kind overwrites an earlier one.
            if (track.id.toLowerCase().contains("listen.tracks")) {
                showTracks(track);
            } else if (track.id.toLowerCase().contains("listen.albums")) {
                // Albums and playlists are only stored and set on reused fragments here; they
                // reach the screen when their tab is checked.
                albumsEntry = track;
                if (albumsFragment == null) {
                    albumsFragment = new FragDeezerAlbums();
                }
                albumsFragment.setStatusBarEnabled(false);
                albumsFragment.setEntry(albumsEntry);
            } else if (track.id.toLowerCase().contains("listen.playlists")) {
                playlistsEntry = track;
                if (playlistsFragment == null) {
                    playlistsFragment = new FragDeezerPlaylists();
                }
                playlistsFragment.setFitStatusBar(false);
                playlistsFragment.setPlaylistEntry(playlistsEntry);
                playlistsFragment.setSelectable(true);
            }
        }
    }

    private void highlightTab(int tabIndex) {
        if (tabIndicator == null) {
            Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabIndicator = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.primaryColor);
        }
        // Clears all three buttons first so only the chosen one keeps the indicator; an index
        // outside 0 to 2 leaves no tab highlighted. This expects setupTabs to have added the three
        // buttons, since getChildAt returns null for missing children.
        tabGroup.getChildAt(0).setBackground(null);
        tabGroup.getChildAt(1).setBackground(null);
        tabGroup.getChildAt(2).setBackground(null);
        if (tabIndicator != null) {
            if (tabIndex == 0) {
                tabGroup.getChildAt(0).setBackground(tabIndicator);
            } else if (1 == tabIndex){
                tabGroup.getChildAt(1).setBackground(tabIndicator);
            } else if (2 == tabIndex) {
                tabGroup.getChildAt(2).setBackground(tabIndicator);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_recommendation;
    }

    @Override
    public void initUtils() {
        // Applies the shared view styling to the root view before the other setup steps.
        ViewUtils.applyViewStyle(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        // Starts on the tracks title to match the first tab, which setupTabs checks.
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks"));
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routing runs on every resume; showTracks' url check and the reused album and playlist
        // fragments keep repeated resumes from building duplicates.
        dispatchEntries();
    }

    /**
     * Enables or disables every child of the group; used to lock the tabs while a switch is in
     * progress.
     */
    public void setGroupEnabled(RadioGroup group, boolean enable) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enable);
        }
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(navClickListener);
        moreButton.setOnClickListener(navClickListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Briefly disable the tabs to prevent rapid switching
                setGroupEnabled(tabGroup, false);
                // Re-enables the tabs after 500 ms on the base class handler. Clicks in that
                // window are ignored, so a new child fragment can't be requested while the
                // previous switch is in progress.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setGroupEnabled(tabGroup, true);
                    }
                }, 500);

                if (checkedId == tabGroup.getChildAt(0).getId()) {
                    highlightTab(0);
                    // The tracks fragment is reused when routing already made one; otherwise a new
                    // one is created with tracksEntry, which may be null if no child matched.
                    if (tracksFragment == null) {
                        tracksFragment = new FragDeezerRecommandationTracks();
                    }

                    tracksFragment.setShowStatusBar(false);
                    tracksFragment.setRecommendation(tracksEntry);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, tracksFragment,
                            R.id.deezer_recommendation_container, false);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks"));
                } else if (checkedId == tabGroup.getChildAt(1).getId()) {
                    highlightTab(1);
                    if (albumsFragment == null) {
                        albumsFragment = new FragDeezerAlbums();
                    }

                    albumsFragment.setStatusBarEnabled(false);
                    // albumsEntry stays null when routing found no albums child, and the fragment
                    // then gets a null entry.
                    albumsFragment.setEntry(albumsEntry);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, albumsFragment,
                            R.id.deezer_recommendation_container, false);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums"));
                } else if (checkedId == tabGroup.getChildAt(2).getId()) {
                    highlightTab(2);
                    if (playlistsFragment == null) {
                        playlistsFragment = new FragDeezerPlaylists();
                    }
                    playlistsFragment.setFitStatusBar(false);
                    playlistsFragment.setPlaylistEntry(playlistsEntry);
                    // Playlist items are made selectable in this tab, both here and during
                    // routing.
                    playlistsFragment.setSelectable(true);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, playlistsFragment,
                            R.id.deezer_recommendation_container, false);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Playlists"));
                }
            }
        });
    }

    /**
     * Only the back button acts: it pops from the parent fragment when this one is nested,
     * otherwise through the activity-level navigator. Clicks on the more button fall through and
     * do nothing.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    /**
     * Stores the reference only; the entry is routed to the tabs on the next onResume, so it
     * should be set before the fragment resumes.
     */
    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }
}
