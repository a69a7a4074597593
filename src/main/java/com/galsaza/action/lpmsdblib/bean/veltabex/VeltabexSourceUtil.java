/*
 * Opens pages in response to clicks on Veltabex content. The first overload converts the first
 * item of a play list and, by a type code, replaces the current fragment with a playlist, release
 * or artist detail page, or hands the whole list to the player host. The second overload opens
 * favorites tracks or purchases tracks depending on a title string. Both navigate through
 * FragmentUtils.replaceFragment with the back stack enabled; replaceFrag runs its own transaction
 * with animations chosen by a feature flag.
 */
package com.galsaza.action.lpmsdblib.bean.veltabex;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.FragVeltabexArtistDetail;
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites;
import com.galsaza.view.pagesmsccontent.veltabex.options.purchases.FragVeltabexPurchases;

import app.veltabex.VeltabexHelper;
import player.host.MediaInfoHolder;

public class VeltabexSourceUtil {
    private final String TAG = "VeltabexSourceUtil";
    public static final String FAVORITE_PAGE_TYPE_ALBUMS = "favorite_page_type_albums";
    public static final String FAVORITE_PAGE_TYPE_TRACKS = "favorite_page_type_tracks";
    public static final String FAVORITE_PAGE_TYPE_ARTISTS = "favorite_page_type_artists";

    /**
     * Replaces the fragment in container resId; with the new-animation flag set it gives enter,
     * exit, pop-enter and pop-exit animations, otherwise only enter and exit with none on pop.
     */
    private static void replaceFrag(FragmentActivity context, int resId, Fragment fragment, boolean backStack) {
        FragmentManager fm = context.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (FeatureFlags.useNewFragmentAnim) {
            ft.setCustomAnimations(R.anim.frag_anim_left_in, R.anim.frag_anim_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        } else {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }
        if (ft == null) {
            return;
        }
        ft.replace(resId, fragment);
        if (backStack) {
            // A null back-stack name lets the back button undo this replace.
            ft.addToBackStack(null);
        }

        // commitAllowingStateLoss still commits after the activity saved its state, where commit
        // would throw IllegalStateException; the change can then be lost if the activity is
        // restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * type selects the page: 1 playlist detail, 2 new-release detail, 3 artist page, any other
     * value opens the list in the player. A null or empty list does nothing.
     */
    public static void setOnItemClick(Fragment frag, VeltabexLPPlayMusicList track, String path, int type) {
        if (track == null || track.getList() == null || track.getList().isEmpty()) {
            return;
        }

        // This assumes the list holds VeltabexPlayItem. Any other element type throws
        // ClassCastException.
        VeltabexPlayItem player = track.getList().get(0);
        VeltabexBaseItem item = player.convertToAlbum();

        // Type 1 opens a page only when the converted item is a VeltabexPlaylistItem; any other
        // item leaves the screen unchanged, and type 2 behaves the same for
        // VeltabexNewReleasesItem.
        if (type == 1) {
            if (item instanceof VeltabexPlaylistItem) {
                VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                FragVeltabexDetail details = new FragVeltabexDetail();
                details.setItem(playlist);
                FragmentUtils.replaceFragment(frag, details, true);
            }
        } else if (type == 2) {
            if (item instanceof VeltabexNewReleasesItem) {
                VeltabexNewReleasesItem newRelease = (VeltabexNewReleasesItem) item;
                FragVeltabexDetail details = new FragVeltabexDetail();
                details.setItem(newRelease);
                FragmentUtils.replaceFragment(frag, details, true);
            }
        } else if (type == 3) {
            // With version 19 support the artist page takes the raw play item and the conversion
            // result is not used.
            if (VeltabexHelper.INSTANCE.isVersion19Supported()) {
                FragVeltabexArtistDetail artistDetail = new FragVeltabexArtistDetail();
                artistDetail.setPlayItem(player);
                FragmentUtils.replaceFragment(frag, artistDetail, true);
                return;
            }

            // For an item that is neither artist type, release stays null and the detail page is
            // given null.
            VeltabexNewReleasesItem release = null;
            if (item instanceof SimilarArtistItem) {
                release = ((SimilarArtistItem) item).coverReleaseItem((SimilarArtistItem) item);
            } else if (item instanceof SearchArtistsItem) {
                release = ((SearchArtistsItem) item).coverReleaseItem((SearchArtistsItem) item);
            }
            FragVeltabexDetail details = new FragVeltabexDetail();
            details.setItem(release);
            details.setFromArtist(true);
            FragmentUtils.replaceFragment(frag, details, true);
        } else {
            // The whole list, not just its first item, is converted and opened together with path.
            MediaInfoHolder.host.openPlaylist(frag.getActivity(), track.toLPPLayMusicList(), path);
        }
    }

    /**
     * Matches frag against a title built from localized strings, so the match follows the current
     * language. For example, "Veltabex", "Favorites" and "Tracks" give "Veltabex favorites tracks". Any
     * other non-empty text opens the purchases tracks tab.
     */
    public static void setOnItemClick(Fragment btnBackFrag, String frag) {
        // A null or empty title does nothing.
        if (TextUtils.isEmpty(frag)) {
            return;
        }

        // The comparison is exact and case-sensitive; only the second and third words are
        // lowercased.
        String tracksFav = ThemeUtils.getLocalizedText("veltabex_Veltabex") + " "
                + ThemeUtils.getLocalizedText("veltabex_Favorites").toLowerCase() + " "
                + ThemeUtils.getLocalizedText("veltabex_Tracks").toLowerCase();
        if (frag.equals(tracksFav)) {
            FragVeltabexFavorites tracksFrag = new FragVeltabexFavorites();
            tracksFrag.setTracksOnly(true);
            FragmentUtils.replaceFragment(btnBackFrag, tracksFrag, true);
        } else {
            FragVeltabexPurchases purchesFrag = new FragVeltabexPurchases();
            purchesFrag.setOpenTracksTab(true);
            FragmentUtils.replaceFragment(btnBackFrag, purchesFrag, true);
        }
    }
}
