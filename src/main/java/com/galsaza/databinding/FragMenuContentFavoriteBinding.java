/*
 * Binds the frag_menu_content_favorite layout, a FrameLayout root with sixteen required children:
 * four LinearLayouts, four RecyclerViews, seven TextViews and one RelativeLayout. inflate inflates
 * the layout unattached, optionally adds it to the parent, then calls bind. bind resolves the
 * children by id in alphabetical order of their ids and throws a NullPointerException naming the
 * first one missing. vmenuFavoriteContainer is not looked up at all; it is the root itself, so it
 * and getRoot return the same FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuContentFavoriteBinding implements ViewBinding {
  /**
   * Same object as vmenuFavoriteContainer; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView likesongsTitleTv;

  @NonNull
  public final LinearLayout llLikeSongContent;

  @NonNull
  public final LinearLayout llPlaylistContent;

  @NonNull
  public final LinearLayout llRecentyContent;

  @NonNull
  public final LinearLayout llStationContent;

  @NonNull
  public final RelativeLayout menuContentFavNomsg;

  @NonNull
  public final TextView playlistTv;

  @NonNull
  public final TextView recentlyTitleTv;

  @NonNull
  public final RecyclerView recyclerLikesong;

  @NonNull
  public final RecyclerView recyclerPlaylist;

  @NonNull
  public final RecyclerView recyclerRecentplay;

  @NonNull
  public final RecyclerView recyclerStation;

  @NonNull
  public final TextView seeAllLikesong;

  @NonNull
  public final TextView seeAllPlaylist;

  @NonNull
  public final TextView seeAllStation;

  @NonNull
  public final TextView stationTv;

  /**
   * Not found by a child lookup: bind assigns the cast root here, so this field and getRoot always
   * refer to one view.
   */
  @NonNull
  public final FrameLayout vmenuFavoriteContainer;

  /**
   * Private; only bind calls it, after all sixteen child lookups have returned non-null views.
   */
  private FragMenuContentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView likesongsTitleTv, @NonNull LinearLayout llLikeSongContent,
      @NonNull LinearLayout llPlaylistContent, @NonNull LinearLayout llRecentyContent,
      @NonNull LinearLayout llStationContent, @NonNull RelativeLayout menuContentFavNomsg,
      @NonNull TextView playlistTv, @NonNull TextView recentlyTitleTv,
      @NonNull RecyclerView recyclerLikesong, @NonNull RecyclerView recyclerPlaylist,
      @NonNull RecyclerView recyclerRecentplay, @NonNull RecyclerView recyclerStation,
      @NonNull TextView seeAllLikesong, @NonNull TextView seeAllPlaylist,
      @NonNull TextView seeAllStation, @NonNull TextView stationTv,
      @NonNull FrameLayout vmenuFavoriteContainer) {
    this.rootView = rootView;
    this.likesongsTitleTv = likesongsTitleTv;
    this.llLikeSongContent = llLikeSongContent;
    this.llPlaylistContent = llPlaylistContent;
    this.llRecentyContent = llRecentyContent;
    this.llStationContent = llStationContent;
    this.menuContentFavNomsg = menuContentFavNomsg;
    this.playlistTv = playlistTv;
    this.recentlyTitleTv = recentlyTitleTv;
    this.recyclerLikesong = recyclerLikesong;
    this.recyclerPlaylist = recyclerPlaylist;
    this.recyclerRecentplay = recyclerRecentplay;
    this.recyclerStation = recyclerStation;
    this.seeAllLikesong = seeAllLikesong;
    this.seeAllPlaylist = seeAllPlaylist;
    this.seeAllStation = seeAllStation;
    this.stationTv = stationTv;
    this.vmenuFavoriteContainer = vmenuFavoriteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own FrameLayout root, which bind
    // relies on; with true it would return the parent, and the root casts in bind would target the
    // wrong view.
    View root = inflater.inflate(R.layout.frag_menu_content_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the alphabetical order of the ids, not the on-screen order, so when several
    // views are missing the message names the alphabetically first; a layout lacking both
    // station_tv and ll_playlist_content reports ll_playlist_content.
    missingId: {
      id = R.id.likesongs_title_tv;
      TextView likesongsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (likesongsTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_like_song_content;
      LinearLayout llLikeSongContent = ViewBindings.findChildViewById(rootView, id);
      if (llLikeSongContent == null) {
        break missingId;
      }

      id = R.id.ll_playlist_content;
      LinearLayout llPlaylistContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistContent == null) {
        break missingId;
      }

      id = R.id.ll_recenty_content;
      LinearLayout llRecentyContent = ViewBindings.findChildViewById(rootView, id);
      if (llRecentyContent == null) {
        break missingId;
      }

      id = R.id.ll_station_content;
      LinearLayout llStationContent = ViewBindings.findChildViewById(rootView, id);
      if (llStationContent == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg;
      RelativeLayout menuContentFavNomsg = ViewBindings.findChildViewById(rootView, id);
      if (menuContentFavNomsg == null) {
        break missingId;
      }

      id = R.id.playlist_tv;
      TextView playlistTv = ViewBindings.findChildViewById(rootView, id);
      if (playlistTv == null) {
        break missingId;
      }

      id = R.id.recently_title_tv;
      TextView recentlyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recentlyTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_likesong;
      // The generic lookup result is cast to androidx RecyclerView on assignment, so a layout
      // using another view class under this id fails with ClassCastException rather than a
      // missing-id error.
      RecyclerView recyclerLikesong = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLikesong == null) {
        break missingId;
      }

      id = R.id.recycler_playlist;
      RecyclerView recyclerPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_recentplay;
      RecyclerView recyclerRecentplay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentplay == null) {
        break missingId;
      }

      id = R.id.recycler_station;
      RecyclerView recyclerStation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStation == null) {
        break missingId;
      }

      id = R.id.see_all_likesong;
      TextView seeAllLikesong = ViewBindings.findChildViewById(rootView, id);
      if (seeAllLikesong == null) {
        break missingId;
      }

      id = R.id.see_all_playlist;
      TextView seeAllPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPlaylist == null) {
        break missingId;
      }

      id = R.id.see_all_station;
      TextView seeAllStation = ViewBindings.findChildViewById(rootView, id);
      if (seeAllStation == null) {
        break missingId;
      }

      id = R.id.station_tv;
      TextView stationTv = ViewBindings.findChildViewById(rootView, id);
      if (stationTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the given view, so the root is taken
      // directly instead of being looked up by id; this cast fails if the root is not a
      // FrameLayout.
      FrameLayout vmenuFavoriteContainer = (FrameLayout) rootView;

      return new FragMenuContentFavoriteBinding((FrameLayout) rootView, likesongsTitleTv,
          llLikeSongContent, llPlaylistContent, llRecentyContent, llStationContent,
          menuContentFavNomsg, playlistTv, recentlyTitleTv, recyclerLikesong, recyclerPlaylist,
          recyclerRecentplay, recyclerStation, seeAllLikesong, seeAllPlaylist, seeAllStation,
          stationTv, vmenuFavoriteContainer);
    }
    // Reached only via break missingId, which leaves id at the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
