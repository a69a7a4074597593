/*
 * Holds typed references to the views of the frag_new_normal_local_music_search layout, so callers
 * use fields instead of repeated id lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up each required child by id, wraps the vheader and
 * vsearchbox children in their own binding types, and calls the private constructor only when
 * every lookup has succeeded. If a view is missing, binding stops with a NullPointerException that
 * names the first absent id in lookup order, so no instance ever holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragNewNormalLocalMusicSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgoundLayout;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final ExpendListView listViewAlbum;

  @NonNull
  public final ExpendListView listViewArtist;

  @NonNull
  public final ExpendListView listViewSong;

  @NonNull
  public final ListView listhistory;

  @NonNull
  public final RelativeLayout rlAlbumMore;

  @NonNull
  public final RelativeLayout rlArtistMore;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlSongMore;

  @NonNull
  public final TextView searchAlbumHeader;

  @NonNull
  public final TextView searchArtistHeader;

  @NonNull
  public final TextView searchSongHeader;

  @NonNull
  public final TextView tvAlbumMore;

  @NonNull
  public final TextView tvArtistMore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSongMore;

  @NonNull
  public final RelativeLayout vbody;

  /**
   * Holds a nested binding made from the vheader child rather than the child view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vsearchImg;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final TextView vsearchMsg2;

  @NonNull
  public final RelativeLayout vsearchToast;

  /**
   * Like vheader, this is a nested binding that ItemTtpodSearchBoxBinding.bind builds from the
   * vsearchbox child.
   */
  @NonNull
  public final ItemTtpodSearchBoxBinding vsearchbox;

  /**
   * Only bind calls this, after checking every argument for null, so each field is set once and
   * stays non-null for the life of the instance.
   */
  private FragNewNormalLocalMusicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgoundLayout, @NonNull Button btnBack,
      @NonNull ClearEditText etInput, @NonNull LinearLayout lineContent,
      @NonNull ExpendListView listViewAlbum, @NonNull ExpendListView listViewArtist,
      @NonNull ExpendListView listViewSong, @NonNull ListView listhistory,
      @NonNull RelativeLayout rlAlbumMore, @NonNull RelativeLayout rlArtistMore,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlSongMore, @NonNull TextView searchAlbumHeader,
      @NonNull TextView searchArtistHeader, @NonNull TextView searchSongHeader,
      @NonNull TextView tvAlbumMore, @NonNull TextView tvArtistMore, @NonNull TextView tvCancel,
      @NonNull TextView tvSongMore, @NonNull RelativeLayout vbody,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ImageView vsearchImg,
      @NonNull TextView vsearchMsg, @NonNull TextView vsearchMsg2,
      @NonNull RelativeLayout vsearchToast, @NonNull ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.backgoundLayout = backgoundLayout;
    this.btnBack = btnBack;
    this.etInput = etInput;
    this.lineContent = lineContent;
    this.listViewAlbum = listViewAlbum;
    this.listViewArtist = listViewArtist;
    this.listViewSong = listViewSong;
    this.listhistory = listhistory;
    this.rlAlbumMore = rlAlbumMore;
    this.rlArtistMore = rlArtistMore;
    this.rlHeader = rlHeader;
    this.rlSearchContainer = rlSearchContainer;
    this.rlSongMore = rlSongMore;
    this.searchAlbumHeader = searchAlbumHeader;
    this.searchArtistHeader = searchArtistHeader;
    this.searchSongHeader = searchSongHeader;
    this.tvAlbumMore = tvAlbumMore;
    this.tvArtistMore = tvArtistMore;
    this.tvCancel = tvCancel;
    this.tvSongMore = tvSongMore;
    this.vbody = vbody;
    this.vheader = vheader;
    this.vsearchImg = vsearchImg;
    this.vsearchMsg = vsearchMsg;
    this.vsearchMsg2 = vsearchMsg2;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is inflated without layout parameters from
   * a container, and the caller must place the returned root itself.
   */
  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent, if given, only supplies
    // layout parameters for the root, and the explicit addView below does the attach. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_new_normal_local_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break out of the labelled block it still holds the
    // id of the view that was not found.
    int id;
    // The labelled block gives every failed lookup one shared exit to the error path below.
    // Reaching the return at its end means all 27 required views were found.
    missingId: {
      id = R.id.backgound_layout;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // typed by the variable it is assigned to, so a view of another class under this id fails
      // with a ClassCastException, not the missing-view error.
      RelativeLayout backgoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgoundLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.list_view_album;
      // The three result lists share the ExpendListView type but are checked one by one, so any
      // single one missing aborts the whole bind.
      ExpendListView listViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (listViewAlbum == null) {
        break missingId;
      }

      id = R.id.list_view_artist;
      ExpendListView listViewArtist = ViewBindings.findChildViewById(rootView, id);
      if (listViewArtist == null) {
        break missingId;
      }

      id = R.id.list_view_song;
      ExpendListView listViewSong = ViewBindings.findChildViewById(rootView, id);
      if (listViewSong == null) {
        break missingId;
      }

      id = R.id.listhistory;
      ListView listhistory = ViewBindings.findChildViewById(rootView, id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.rl_album_more;
      RelativeLayout rlAlbumMore = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbumMore == null) {
        break missingId;
      }

      id = R.id.rl_artist_more;
      RelativeLayout rlArtistMore = ViewBindings.findChildViewById(rootView, id);
      if (rlArtistMore == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_search_container;
      RelativeLayout rlSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_song_more;
      RelativeLayout rlSongMore = ViewBindings.findChildViewById(rootView, id);
      if (rlSongMore == null) {
        break missingId;
      }

      id = R.id.search_album_header;
      TextView searchAlbumHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchAlbumHeader == null) {
        break missingId;
      }

      id = R.id.search_artist_header;
      TextView searchArtistHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchArtistHeader == null) {
        break missingId;
      }

      id = R.id.search_song_header;
      TextView searchSongHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchSongHeader == null) {
        break missingId;
      }

      id = R.id.tv_album_more;
      TextView tvAlbumMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumMore == null) {
        break missingId;
      }

      id = R.id.tv_artist_more;
      TextView tvArtistMore = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_song_more;
      TextView tvSongMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSongMore == null) {
        break missingId;
      }

      id = R.id.vbody;
      RelativeLayout vbody = ViewBindings.findChildViewById(rootView, id);
      if (vbody == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is not stored directly; only the nested binding built
      // from it on the next line is kept.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check above, so ItemNavigationBarBinding.bind always receives an
      // existing view, and anything it throws propagates out of this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_img;
      ImageView vsearchImg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchImg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg_2;
      TextView vsearchMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg2 == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = ViewBindings.findChildViewById(rootView, id);
      if (vsearchbox == null) {
        break missingId;
      }
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      // Reached only when no lookup broke out. The cast throws a ClassCastException if bind was
      // given a root that is not a RelativeLayout.
      return new FragNewNormalLocalMusicSearchBinding((RelativeLayout) rootView, backgoundLayout,
          btnBack, etInput, lineContent, listViewAlbum, listViewArtist, listViewSong, listhistory,
          rlAlbumMore, rlArtistMore, rlHeader, rlSearchContainer, rlSongMore, searchAlbumHeader,
          searchArtistHeader, searchSongHeader, tvAlbumMore, tvArtistMore, tvCancel, tvSongMore,
          vbody, binding_vheader, vsearchImg, vsearchMsg, vsearchMsg2, vsearchToast,
          binding_vsearchbox);
    }
    // Turns the saved id into its full resource name for the message. Example: if backgound_layout
    // exists but btn_back does not, id still holds R.id.btn_back here and the message names it.
    // When several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
