/*
 * Shows the favorites screen: a title bar with back and genre buttons sits above a three-way radio
 * tab, and the tab swaps an albums, tracks or artists child fragment into one container.
 * setPageType and setTracksOnly must be called before initView, because initView reads them once
 * to choose the starting tab or to hide the tabs entirely. The static genreFilteredItems list is
 * shared state across the app. initView empties it, onResume counts its checked entries for a
 * badge, and FragPurchasesAlbums filters by it. The static selectedTab keeps the last chosen tab
 * after this instance is gone.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.favorites;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.VeltabexGenresActivity;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragVeltabexFavorites extends FragVeltabexBase {
    private Resources resources = null;
    private TextView titleView = null;
    private TextView genreCountView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RadioGroup tabRadioGroup = null;
    private View tabhostLayout;
    private RadioButton albumsRadio = null;
    private RadioButton tracksRadio = null;
    private RadioButton artistsRadio = null;
    private FragFavoriteAlbums albumsFragment = null;
    private FragFavoriteTracks tracksFragment = null;
    private FragFavoriteArtists artistsFragment = null;

    private boolean tracksOnly;
    private String pageType;

    /**
     * Shared genre filter, static so it is visible to other screens such as FragPurchasesAlbums.
     * updateGenreCount casts every entry to GenresItem, so only GenresItem objects may be stored
     * here.
     */
    public static List<VeltabexBaseItem> genreFilteredItems = new ArrayList();

    /**
     * Last opened tab: 1 for albums, 2 for tracks, 3 for artists. Being static, it survives this
     * fragment.
     */
    public static int selectedTab = 1;

    /**
     * The badge shows a number only when some genres are checked but not all. For example, 3 of 10
     * checked shows "3", while 0 or 10 of 10 hides the badge. A null or empty list also hides it.
     * INVISIBLE keeps the badge's layout space, so the title bar does not shift.
     */
    private void updateGenreCount() {
        if(FragVeltabexFavorites.genreFilteredItems != null && FragVeltabexFavorites.genreFilteredItems.size() > 0) {
            int count = 0;
            for(int i = 0; i < FragVeltabexFavorites.genreFilteredItems.size(); ++i) {
                VeltabexBaseItem item = FragVeltabexFavorites.genreFilteredItems.get(i);
                // Any entry that is not a GenresItem makes this cast throw ClassCastException.
                if(((GenresItem) item).bChecked) {
                    ++count;
                }
            }
            if(count > 0 && count < FragVeltabexFavorites.genreFilteredItems.size()) {
                genreCountView.setText(""+count);
                genreCountView.setVisibility(View.VISIBLE);
            } else {
                genreCountView.setText("");
                genreCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            genreCountView.setText("");
            genreCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a radio button id to its tab number and creates that child fragment on first use, then
     * reuses the same instance on later switches. An id that matches no radio button changes
     * nothing.
     */
    private void switchTab(int id){
        if (albumsRadio.getId()==id) {
            selectedTab = 1;
            if(albumsFragment == null) {
                albumsFragment = new FragFavoriteAlbums();
            }
            FragmentUtils.addChildFragment(this, albumsFragment, R.id.favorites_container, true);
        } else if (tracksRadio.getId()==id) {
            selectedTab = 2;
            if(tracksFragment == null) {
                tracksFragment = new FragFavoriteTracks();
            }
            FragmentUtils.addChildFragment(this,tracksFragment, R.id.favorites_container, true);
        } else if (artistsRadio.getId()==id){
            selectedTab = 3;
            if(artistsFragment == null) {
                artistsFragment = new FragFavoriteArtists();
            }
            FragmentUtils.addChildFragment(this, artistsFragment, R.id.favorites_container, true);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_main_favorites;
    }

    @Override
    public void bindSlots() {
        // Opens the genre picker with the extra set to 1. Choices made there are seen again
        // through updateGenreCount when onResume runs.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VeltabexGenresActivity.class);
                intent.putExtra("VeltabexGenresActivity genre type", 1);
                startActivity(intent);
            }
        });
        // Hides the keyboard, closes the special loading dialog when that flag is on, then pops
        // this screen. It pops from the parent fragment when nested, otherwise from the activity's
        // stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                if (FeatureFlags.isMusicSourceSpecial) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });
        // Every tab change made by the user goes through switchTab, which keeps selectedTab in
        // step with the visible child.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                switchTab(checkedId);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        genreCountView.setTextColor(ThemeColors.primaryColor);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        genreCountView = (TextView) cview.findViewById(R.id.vgenre_count);
        tabhostLayout = cview.findViewById(R.id.tabhost_layout);

        tabRadioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
        albumsRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        tracksRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        artistsRadio = (RadioButton) cview.findViewById(R.id.radio_three);

        albumsRadio.setText(ThemeUtils.getLocalizedText("veltabex_Albums"));
        tracksRadio.setText(ThemeUtils.getLocalizedText("veltabex_Tracks"));
        artistsRadio.setText(ThemeUtils.getLocalizedText("veltabex_Artists"));

        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Favorites"));
        // Clearing on each view build resets the genre filter. The badge then stays hidden, and
        // purchases lists stay unfiltered, until genres are chosen again.
        if (FragVeltabexFavorites.genreFilteredItems != null) {
            FragVeltabexFavorites.genreFilteredItems.clear();
        }

        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);
        Drawable moreDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.selector_icon_veltabex_more);
        moreDrawable = ThemeUtils.mutateDrawable(moreDrawable);
        ColorStateList btnColor = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
        // The button keeps its default look unless both the color list and the drawable were
        // obtained.
        if(btnColor != null && moreDrawable != null) {
            moreButton.setTextColor(btnColor);
            moreDrawable = ThemeUtils.tintDrawable(moreDrawable, btnColor);
            moreButton.setBackground(moreDrawable);
        }

        // tracksOnly wins over pageType. It hides the tab strip and attaches the tracks fragment
        // directly, without checking any radio button. Otherwise pageType picks the tab, and any
        // unmatched value, including null, falls back to albums.
        if (tracksOnly) {
            tabhostLayout.setVisibility(View.GONE);
            selectedTab = 2;
            if (tracksFragment == null) {
                tracksFragment = new FragFavoriteTracks();
            }
            FragmentUtils.addChildFragment(this, tracksFragment, R.id.favorites_container, true);
        } else if ("favorite_page_type_tracks".equals(pageType)) {
            tabRadioGroup.check(tracksRadio.getId());
            switchTab(tracksRadio.getId());
        } else if ("favorite_page_type_artists".equals(pageType)) {
            tabRadioGroup.check(artistsRadio.getId());
            switchTab(artistsRadio.getId());
        } else {
            tabRadioGroup.check(albumsRadio.getId());
            switchTab(albumsRadio.getId());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on every resume so the badge reflects genres changed in the picker activity.
        updateGenreCount();
    }

    /**
     * Read only in initView, so it must be set before the view is built.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    Drawable stateDrawableNormal = null;
    Drawable stateDrawablePressed = null;
    Drawable stateDrawableDisabled = null;

    private void updateTheme() {
        updateNormalTheme();
    }

    private void updateNormalTheme() {

    }

    /**
     * Read only in initView, so it must be set before the view is built. When true, the tab strip
     * is hidden and only tracks are shown.
     */
    public void setTracksOnly(boolean tracksOnly) {
        this.tracksOnly = tracksOnly;
    }
}
