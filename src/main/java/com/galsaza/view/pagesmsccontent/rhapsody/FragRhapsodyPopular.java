/*
 * Hosts three tabbed child pages for tracks, albums and artists inside R.id.container, handing
 * each the optional tag, and for albums a preset list, when it is first created. onCreateView
 * inflates once and runs initView, bindSlots and initUtils. initUtils themes the tabs, highlights
 * tab 0 and adds a tracks child right away. Checking a radio button moves the shared highlight
 * drawable to that tab, retitles the header, and adds the cached child for it, creating the child
 * on first use. setHideTabBar is read only in initView, and setTag is applied in initUtils, so
 * both belong before the view is created. setAlbumList matters only until the albums tab is first
 * checked.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ui.ViewUtils;

import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.List;

public class FragRhapsodyPopular extends FragRhapsodyBase {
    private Tag tag = null;
    private View popularTab;
    private boolean hideTabBar;
    private RadioGroup tabGroup;
    private RadioButton tracksRadio, albumsRadio, artistsRadio;
    private Button backButton, moreButton;
    private TextView titleView;

    // referent of fragment
    private FragRhapsodyTracks tracksFragment;
    /**
     * Children are cached, so returning to a tab re-adds the same instance instead of building a
     * new one.
     */
    private FragRhapsodyAlbums albumsFragment;
    private FragRhapsodyArtists artistsFragment;
    private TextView tagNameView;
    private List<Album> albums = null;

    /**
     * Built lazily on the first selectTab call and then shared by all three radio buttons.
     */
    Drawable tabDrawable = null;

    private void applyTextColors() {
        // Each tab gets a color list keyed on checked state, built from grayLabel and
        // accentTertiary.
        tracksRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        albumsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        artistsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));

        tagNameView.setTextColor(ThemeColors.whitePlain);
    }

    private void selectTab(int idx) {
        // The resource is loaded, mutated and tinted with the primary color only once, and the
        // result is kept in tabDrawable.
        if (tabDrawable == null) {
            tabDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_rhapsody_tab);
            tabDrawable = ThemeUtils.mutateDrawable(tabDrawable);
            tabDrawable = ThemeUtils.applyAlphaToDrawable(tabDrawable, ThemeColors.primaryColor);
        }
        // All backgrounds are cleared first so that the single shared drawable ends up on exactly
        // one tab.
        tracksRadio.setBackground(null);
        albumsRadio.setBackground(null);
        artistsRadio.setBackground(null);

        if (tabDrawable != null) {
            // An idx outside 0 to 2 leaves every tab without a highlight.
            if (idx == 0)
                tracksRadio.setBackground(tabDrawable);
            else if (1 == idx)
                albumsRadio.setBackground(tabDrawable);
            else if (2 == idx)
                artistsRadio.setBackground(tabDrawable);
        }
    }

    private void updateTheme() {
        applyTextColors();
        // Tab 0 is highlighted to match the tracks child that initUtils adds next.
        selectTab(0);
    }

    public void setHideTabBar(boolean hideTabBar) {
        this.hideTabBar = hideTabBar;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void bindSlots() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_one) {
                    selectTab(0);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));
                    // initUtils always sets tracksFragment, so this normally re-adds that first
                    // tracks child.
                    if (tracksFragment == null) {
                        tracksFragment = new FragRhapsodyTracks();
                        if (tag != null)
                            tracksFragment.setTag(tag);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyPopular.this, tracksFragment, R.id.container, true);

                } else if (checkedId == R.id.radio_two) {
                    selectTab(1);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums"));
                    if (albumsFragment == null) {
                        albumsFragment = new FragRhapsodyAlbums();
                        if (tag != null)
                            albumsFragment.setTag(tag);
                        // The album list reaches the child only here, at creation; a later
                        // setAlbumList does not update an existing albums child.
                        if (albums != null)
                            albumsFragment.setAlbumList(albums);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyPopular.this, albumsFragment, R.id.container, true);

                } else if (checkedId == R.id.radio_three) {
                    selectTab(2);
                    titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Artists"));
                    if (artistsFragment == null) {
                        artistsFragment = new FragRhapsodyArtists();
                        if (tag != null)
                            artistsFragment.setTag(tag);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyPopular.this, artistsFragment, R.id.container, true);

                }
            }
        });

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);

        updateTheme();
        // Runs once per instance because of the cview guard, and always creates a fresh tracks
        // child.
        tracksFragment = new FragRhapsodyTracks();
        if (tag != null)
            tracksFragment.setTag(tag);
        FragmentUtils.addChildFragment(FragRhapsodyPopular.this, tracksFragment, R.id.container, true);
    }

    @Override
    public void initView() {
        tagNameView = (TextView) cview.findViewById(R.id.vtxt_tag_name);
        popularTab = cview.findViewById(R.id.popular_tab);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        tracksRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        albumsRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        artistsRadio = (RadioButton) cview.findViewById(R.id.radio_three);

        tracksRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));
        albumsRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums"));
        artistsRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Artists"));

        // hideTabBar is read only here, so setting it after the view exists has no effect.
        if (hideTabBar) {
            popularTab.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept, so a recreated view reuses the existing layout and children instead of
        // rebuilding them.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_popular, null);

            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops from the parent fragment when nested, else through FragmentNavigator on
            // the activity.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        }

    };

    public void setAlbumList(List<Album> data) {
        this.albums = data;
    }
}
