/*
 * Builds a four-tab charts page for tracks, albums, artists and playlists, and swaps one child
 * fragment at a time into the charts container. The root entry is handed in through setChartsEntry
 * and read on each resume by applyCharts, which passes it to distributeEntries. That method sorts
 * the child sections by id: the tracks section is shown at once, and the other three are stored
 * and configured on cached fragments. initView finds the header views and builds the tab bar, and
 * bindSlots relies on those views when it attaches the click and tab-change listeners. Each tab
 * change re-adds the matching cached fragment and retitles the header.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ui.ViewUtils;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragDeezerCharts extends FragDeezerBase {
    View headerView;

    private TextView titleView;
    private Button backButton, moreButton;

    // tabBar
    private RadioGroup tabGroup;


    /**
     * Root entry whose content.entries holds the chart sections; it stays null until
     * setChartsEntry is called, and applyCharts does nothing while it is null.
     */
    private DeezerEntry chartsEntry = null;

    /**
     * Tracks section currently on screen, compared by url in showTracks so an unchanged section is
     * not re-added, and reused when the tracks tab is chosen again.
     */
    private DeezerEntry selectedEntry = null;

    /**
     * Sections captured by distributeEntries for tabs 1 to 3; if no matching id arrived, the tab
     * hands null to its fragment.
     */
    private DeezerEntry albumsEntry = null;
    private DeezerEntry artistsEntry = null;
    private DeezerEntry playlistsEntry = null;

    /**
     * Child fragments are kept across tab switches so each tab reuses its instance; tracksFrag is
     * the exception and is replaced whenever showTracks accepts a new section.
     */
    private FragDeezerTracks tracksFrag = null;
    private FragDeezerAlbums albumsFrag = null;
    private FragDeezerArtists artistsFrag = null;
    private FragDeezerPlaylists playlistsFrag = null;

    /**
     * Clears the background of all four tabs, then paints only the chosen one, so at most one tab
     * is highlighted. A position outside 0 to 3 leaves every tab blank. It needs buildTabs to have
     * added the four children first, because it reads them by index.
     */
    private void selectTab(int position) {
        // The themed drawable is built on the first call only and cached, and every later switch
        // reuses it.
        if (tabBackground == null) {
            tabBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = ThemeUtils.mutateDrawable(tabBackground);
            tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
        }

        tabGroup.getChildAt(0).setBackground(null);
        tabGroup.getChildAt(1).setBackground(null);
        tabGroup.getChildAt(2).setBackground(null);
        tabGroup.getChildAt(3).setBackground(null);

        // If no drawable could be produced, the tabs are left cleared with no highlight.
        if (tabBackground == null) {
            return;
        }

        if (position == 0) {
            tabGroup.getChildAt(0).setBackground(tabBackground);
        }
        else if (1 == position) {
            tabGroup.getChildAt(1).setBackground(tabBackground);
        }
        else if (2 == position) {
            tabGroup.getChildAt(2).setBackground(tabBackground);
        }
        else if (3 == position) {
            tabGroup.getChildAt(3).setBackground(tabBackground);
        }
    }

    /**
     * Shared highlight drawable; only one tab holds it at a time, since selectTab clears the
     * others before setting it.
     */
    Drawable tabBackground = null;

    /**
     * Called on every resume; it returns quietly when there is no root entry or it has no
     * children, so the page stays empty until data is supplied.
     */
    private void applyCharts() {
        if (chartsEntry == null) {
            return;
        }

        if (chartsEntry.content == null || chartsEntry.content.entries == null
                || chartsEntry.content.entries.size() <= 0) {
            return;
        }

        distributeEntries(chartsEntry);
    }

    /**
     * Adds four identically styled text-only RadioButtons to the tab group, checks the first, and
     * highlights it; it does nothing if the group was not found in the layout.
     */
    private void buildTabs() {
        if (tabGroup == null) {
            return;
        }

        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the cast is valid; a
        // weight of 1 on a params object shared by all four buttons splits the width equally.
        ViewGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout.LayoutParams) buttonParams).weight = 1f;

        RadioButton button = new RadioButton(getActivity());
        // Removing the button drawable hides the radio circle, so only the text shows; the color
        // list switches between gray and the accent color on the checked state.
        button.setButtonDrawable(null);
        button.setChecked(false);
        button.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        String text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks");
        button.setText(text);
        button.setLayoutParams(buttonParams);


        RadioButton button1 = new RadioButton(getActivity());
        button1.setButtonDrawable(null);
        button1.setChecked(false);
        button1.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        button1.setSingleLine(true);
        button1.setEllipsize(TextUtils.TruncateAt.END);
        button1.setGravity(Gravity.CENTER);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums");
        button1.setText(text);
        button1.setLayoutParams(buttonParams);

        RadioButton button2 = new RadioButton(getActivity());
        button2.setButtonDrawable(null);
        button2.setChecked(false);
        button2.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        button2.setSingleLine(true);
        button2.setEllipsize(TextUtils.TruncateAt.END);
        button2.setGravity(Gravity.CENTER);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Artists");
        button2.setText(text);
        button2.setLayoutParams(buttonParams);

        RadioButton button3 = new RadioButton(getActivity());
        button3.setButtonDrawable(null);
        button3.setChecked(false);
        button3.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        button3.setSingleLine(true);
        button3.setEllipsize(TextUtils.TruncateAt.END);
        button3.setGravity(Gravity.CENTER);
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Playlists");
        button3.setText(text);
        button3.setLayoutParams(buttonParams);

        // The order of these adds fixes child indices 0 to 3, which selectTab and the tab-change
        // listener both use to tell tabs apart.
        tabGroup.addView(button);
        tabGroup.addView(button1);
        tabGroup.addView(button2);
        tabGroup.addView(button3);

        // initialize default values
        button.setChecked(true);

        // Highlights tab 0 to match the checked first button; the header title already reads top
        // tracks from initView.
        selectTab(0);

    }

    /**
     * Shows a tracks section in the container unless the same url is already selected. For
     * example, a section titled "Top" becomes parent entry "Deezer Charts Top". The fragment also
     * keeps the unrenamed entry as its current entry.
     */
    private void showTracks(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        // This guard stops repeated resumes, which rerun distributeEntries, from stacking a new
        // tracks fragment each time.
        if (selectedEntry != null && selectedEntry.url.equals(entry.url)) {
            return;
        }

        selectedEntry = entry;
        tracksFrag = new FragDeezerTracks();
        tracksFrag.setShowHeader(false);
        tracksFrag.setCurrentEntry(selectedEntry);
        // A JSON round trip yields a separate object, so renaming its title leaves selectedEntry
        // and the fragment's current entry unchanged.
        String entryJson = JsonUtils.toJson(entry);
        DeezerEntry newEntry = JsonUtils.fromJson(entryJson, DeezerEntry.class);
        newEntry.title = "Deezer Charts " + entry.title;
        tracksFrag.setParentEntry(newEntry);
        FragmentUtils.addChildFragment(this, tracksFrag, R.id.deezer_charts_container, false);
    }

    /**
     * Walks the root's children and routes each one by a substring of its lowercased id. For
     * example, id "Charts.Albums" becomes "charts.albums" and takes the albums branch. Branches
     * are tested in the order tracks, albums, artists, playlists, and the first match wins. Only
     * tracks is displayed right away; the other three only configure their fragments, which appear
     * when their tab is chosen. Null children and ids with no match are skipped.
     */
    private void distributeEntries(DeezerEntry entry) {
        if (entry == null ||
                entry.content == null ||
                entry.content.entries == null ||
                entry.content.entries.size() == 0) {
            return;
        }

        for (int i = 0; i < entry.content.entries.size(); i++) {
            DeezerEntry toCheck = entry.content.entries.get(i);
            if (toCheck == null) {
                continue;
            }

            if (toCheck.id.toLowerCase().contains("charts.tracks")) {
                // update tracks list
                showTracks(toCheck);
                continue;
            }

            if (toCheck.id.toLowerCase().contains("charts.albums")) {
                // update albums list
                albumsEntry = toCheck;

                // An existing fragment is reused and only given the new entry.
                if (albumsFrag == null) {
                    albumsFrag = new FragDeezerAlbums();
                }

                albumsFrag.setHeaderEnabled(false);
                albumsFrag.setEntry(albumsEntry);
                continue;
            }

            if (toCheck.id.toLowerCase().contains("charts.artists")) {
                // update artists list
                artistsEntry = toCheck;

                if (artistsFrag == null) {
                    artistsFrag = new FragDeezerArtists();
                }

                artistsFrag.setHeaderEnabled(false);
                artistsFrag.setEntry(artistsEntry);
                continue;
            }

            if (toCheck.id.toLowerCase().contains("charts.playlists")) {
                // update playlists list
                playlistsEntry = toCheck;

                if (playlistsFrag == null) {
                    playlistsFrag = new FragDeezerPlaylists();
                }

                // The playlists fragment uses its own setter names and is also marked as not
                // coming from the library.
                playlistsFrag.setShowHeader(false);
                playlistsFrag.setPlaylistEntry(playlistsEntry);
                playlistsFrag.setFromLibrary(false);
                continue;
            }
        }
    }

    /**
     * Only the back button acts: it pops the top fragment of the parent fragment when this page is
     * nested, and otherwise pops through the activity-level navigator. Clicks on the hidden more
     * button fall through without effect.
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
     * Only stores the entry; it takes effect on the next onResume through applyCharts.
     */
    public void setChartsEntry(DeezerEntry entry) {
        chartsEntry = entry;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_charts;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Disables every tab and re-enables them 500 ms later on the handler, which
                // throttles rapid tab changes while a child fragment is being added.
                setTabsEnabled(tabGroup, false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTabsEnabled(tabGroup, true);
                    }
                }, 500);

                // Compares the checked id with each child's view id in index order; RadioGroup
                // gives generated ids to children added without one, so the four buttons can be
                // told apart.
                if (checkedId == tabGroup.getChildAt(0).getId()) {
                    selectTab(0);
                    if (tracksFrag == null) {
                        tracksFrag = new FragDeezerTracks();
                    }

                    tracksFrag.setShowHeader(false);
                    tracksFrag.setCurrentEntry(selectedEntry);
                    // selectedEntry can be null when the charts had no tracks section; only the
                    // title rename is guarded for that case.
                    String entryJson = JsonUtils.toJson(selectedEntry);
                    DeezerEntry newEntry = JsonUtils.fromJson(entryJson, DeezerEntry.class);
                    if (selectedEntry != null) {
                        newEntry.title = "Deezer Charts " + selectedEntry.title;
                    }
                    tracksFrag.setParentEntry(newEntry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this, tracksFrag, R.id.deezer_charts_container, false);
                    // The header title follows the tab; each branch sets its own text key.
                    String text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Tracks");
                    titleView.setText(text);
                }
                else if (checkedId == tabGroup.getChildAt(1).getId()) {
                    selectTab(1);
                    if (albumsFrag == null) {
                        albumsFrag = new FragDeezerAlbums();
                    }
                    albumsFrag.setHeaderEnabled(false);
                    albumsFrag.setEntry(albumsEntry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this, albumsFrag, R.id.deezer_charts_container, false);
                    String text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Albums");
                    titleView.setText(text);
                }
                else if (checkedId == tabGroup.getChildAt(2).getId()) {
                    selectTab(2);
                    if (artistsFrag == null) {
                        artistsFrag = new FragDeezerArtists();
                    }

                    artistsFrag.setHeaderEnabled(false);
                    artistsFrag.setEntry(artistsEntry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this, artistsFrag, R.id.deezer_charts_container, false);
                    String text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Artists");
                    titleView.setText(text);
                }
                else if (checkedId == tabGroup.getChildAt(3).getId()) {
                    selectTab(3);
                    if (playlistsFrag == null) {
                        playlistsFrag = new FragDeezerPlaylists();
                    }

                    playlistsFrag.setShowHeader(false);
                    playlistsFrag.setPlaylistEntry(playlistsEntry);
                    playlistsFrag.setFromLibrary(false);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this, playlistsFrag, R.id.deezer_charts_container, false);
                    String text = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Playlists");
                    titleView.setText(text);
                }
            }
        });

    }

    @Override
    public void initUtils() {
        // Runs the shared view-tree setup on the inflated root before the views are looked up.
        ViewUtils.initViewTree(cview, true);

    }

    /**
     * Finds the header views, sets the default title, and builds the tab bar. The tab group must
     * be found before buildTabs runs, since buildTabs returns early when it is null.
     */
    @Override
    public void initView() {
        // header
        headerView = cview.findViewById(R.id.vheader);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0,"deezer_Top_Tracks"));
        // The more button is hidden; its click is bound but does nothing.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        // tabBar
        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);

        buildTabs();

    }

    @Override
    public void onResume() {
        super.onResume();

        applyCharts();
    }

    /**
     * Enables or disables every child of the group; used by the tab-change throttle.
     */
    public void setTabsEnabled(RadioGroup group, boolean enabled){
        for(int i = 0 ; i < group.getChildCount(); i++){
            View view = group.getChildAt(i);
            view.setEnabled(enabled);
        }
    }
}
