/*
 * Binds the root RelativeLayout of layout_fav_playlist_details_header and its nine required
 * children to typed final fields. There are five ImageViews (playlistDetailsIcon and vicon1 to
 * vicon4) and four TextViews. The inflate overloads produce the view tree and delegate to bind.
 * bind looks each child up by ID and either returns a complete binding or throws for the first ID
 * it cannot find. getRoot returns the root that was bound.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFavPlaylistDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playlistDetailsIcon;

  /**
   * playlistDetailsMore and playlistDetailsShuffle are TextViews like the title and subtitle, and
   * the casts in bind depend on the layout declaring them with a TextView-compatible class.
   */
  @NonNull
  public final TextView playlistDetailsMore;

  @NonNull
  public final TextView playlistDetailsShuffle;

  @NonNull
  public final TextView playlistDetailsSubtitle;

  @NonNull
  public final TextView playlistDetailsTitle;

  /**
   * vicon1 to vicon4 are four separate required ImageViews; bind fails if any one of them is
   * absent.
   */
  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  /**
   * Only bind calls this constructor, and only once all nine views have been found.
   */
  private LayoutFavPlaylistDetailsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playlistDetailsIcon, @NonNull TextView playlistDetailsMore,
      @NonNull TextView playlistDetailsShuffle, @NonNull TextView playlistDetailsSubtitle,
      @NonNull TextView playlistDetailsTitle, @NonNull ImageView vicon1, @NonNull ImageView vicon2,
      @NonNull ImageView vicon3, @NonNull ImageView vicon4) {
    this.rootView = rootView;
    this.playlistDetailsIcon = playlistDetailsIcon;
    this.playlistDetailsMore = playlistDetailsMore;
    this.playlistDetailsShuffle = playlistDetailsShuffle;
    this.playlistDetailsSubtitle = playlistDetailsSubtitle;
    this.playlistDetailsTitle = playlistDetailsTitle;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavPlaylistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavPlaylistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent serves only to supply layout parameters. The addView below
    // does the attaching, so bind always receives the header root itself.
    View root = inflater.inflate(R.layout.layout_fav_playlist_details_header, parent, false);
    // Passing true here with a null parent is not allowed, since parent.addView is called without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavPlaylistDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, its ID goes into id. A null result breaks out of the block with id still
    // set, and the code after the block reports that ID. Lookups stop at the first missing view.
    missingId: {
      id = R.id.playlist_details_icon;
      ImageView playlistDetailsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailsIcon == null) {
        break missingId;
      }

      id = R.id.playlist_details_more;
      TextView playlistDetailsMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailsMore == null) {
        break missingId;
      }

      id = R.id.playlist_details_shuffle;
      TextView playlistDetailsShuffle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailsShuffle == null) {
        break missingId;
      }

      id = R.id.playlist_details_subtitle;
      TextView playlistDetailsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.playlist_details_title;
      TextView playlistDetailsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailsTitle == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon4 == null) {
        break missingId;
      }

      // All nine children are non-null at this point. The root must be a RelativeLayout, or this
      // cast throws.
      return new LayoutFavPlaylistDetailsHeaderBinding((RelativeLayout) rootView, playlistDetailsIcon,
          playlistDetailsMore, playlistDetailsShuffle, playlistDetailsSubtitle, playlistDetailsTitle,
          vicon1, vicon2, vicon3, vicon4);
    }
    // Converts the failed numeric ID to its resource name. For example, if vicon3 is missing, the
    // message names the id resource vicon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
