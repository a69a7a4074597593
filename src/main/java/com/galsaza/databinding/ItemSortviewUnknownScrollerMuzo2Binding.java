/*
 * Binds the item_sortview_unknown_scroller_muzo2 layout, exposing seventeen required children as
 * public final fields under a RelativeLayout root. inflate creates the tree from the layout
 * resource, optionally attaches it, and passes it to bind. bind searches for each child in
 * declaration order and stops at the first absent one, throwing NullPointerException with that
 * id's resource name. An instance therefore exists only when every child was found and matched its
 * declared type. Three of the children are AutofitTextView from the me.grantland.widget package,
 * so the layout must declare that class (or a subclass) under those ids.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import me.grantland.widget.AutofitTextView;

public final class ItemSortviewUnknownScrollerMuzo2Binding implements ViewBinding {
  /**
   * The RelativeLayout every child was found under. getRoot returns this same object, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimFixing;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlFixing;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUnknowContentContainer;

  @NonNull
  public final RelativeLayout songInfoLayout;

  @NonNull
  public final TextView tvFixIt;

  /**
   * One of three AutofitTextView fields, with tvForget and tvForgetAll. A plain TextView under
   * these ids would make bind fail with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvFixingLabel;

  @NonNull
  public final AutofitTextView tvForget;

  @NonNull
  public final AutofitTextView tvForgetAll;

  /**
   * A plain TextView, unlike the three auto-fit labels above, so any TextView under this id
   * satisfies bind.
   */
  @NonNull
  public final TextView tvNetworkLabel;

  @NonNull
  public final TextView vdevAlias;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  /**
   * Private; bind is the only caller and passes views in the same order as the fields. Two views
   * of the same type swapped in the call would compile and bind to the wrong fields.
   */
  private ItemSortviewUnknownScrollerMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimFixing, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlFixing, @NonNull RelativeLayout rlSongTitle,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlUnknowContentContainer,
      @NonNull RelativeLayout songInfoLayout, @NonNull TextView tvFixIt,
      @NonNull AutofitTextView tvFixingLabel, @NonNull AutofitTextView tvForget,
      @NonNull AutofitTextView tvForgetAll, @NonNull TextView tvNetworkLabel,
      @NonNull TextView vdevAlias, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.ivAnimFixing = ivAnimFixing;
    this.ivArrow = ivArrow;
    this.rlFixing = rlFixing;
    this.rlSongTitle = rlSongTitle;
    this.rlTop = rlTop;
    this.rlUnknowContentContainer = rlUnknowContentContainer;
    this.songInfoLayout = songInfoLayout;
    this.tvFixIt = tvFixIt;
    this.tvFixingLabel = tvFixingLabel;
    this.tvForget = tvForget;
    this.tvForgetAll = tvForgetAll;
    this.tvNetworkLabel = tvNetworkLabel;
    this.vdevAlias = vdevAlias;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, leaving the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachToRoot is false here; attaching is
    // handled by the check below.
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller_muzo2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before any
      // binding happens.
      parent.addView(root);
    }
    // Runs after the optional attach, so a failed bind can leave an attached but unbound root in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup so the break carries the right one. For example, if
    // tv_fix_it is missing, the seven lookups before it succeed and id equals R.id.tv_fix_it at
    // the break. The nine later children are skipped, and the message names tv_fix_it.
    missingId: {
      id = R.id.iv_anim_fixing;
      ImageView ivAnimFixing = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimFixing == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_fixing;
      RelativeLayout rlFixing = ViewBindings.findChildViewById(rootView, id);
      if (rlFixing == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_unknow_content_container;
      RelativeLayout rlUnknowContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUnknowContentContainer == null) {
        break missingId;
      }

      id = R.id.song_info_layout;
      RelativeLayout songInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (songInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_fix_it;
      TextView tvFixIt = ViewBindings.findChildViewById(rootView, id);
      if (tvFixIt == null) {
        break missingId;
      }

      id = R.id.tv_fixing_label;
      // The generic lookup result is cast to AutofitTextView at this assignment, so a wrong view
      // type here throws ClassCastException instead of being reported as missing.
      AutofitTextView tvFixingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixingLabel == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      AutofitTextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_forget_all;
      AutofitTextView tvForgetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetAll == null) {
        break missingId;
      }

      id = R.id.tv_network_label;
      TextView tvNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLabel == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = ViewBindings.findChildViewById(rootView, id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemSortviewUnknownScrollerMuzo2Binding((RelativeLayout) rootView, ivAnimFixing,
          ivArrow, rlFixing, rlSongTitle, rlTop, rlUnknowContentContainer, songInfoLayout, tvFixIt,
          tvFixingLabel, tvForget, tvForgetAll, tvNetworkLabel, vdevAlias, vsongAlbum,
          vsongInfoTopbox, vsongSinger, vsongTitle);
    }
    // Converts the numeric id left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
