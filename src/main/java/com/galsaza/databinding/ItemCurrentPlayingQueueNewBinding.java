/*
 * Binds the item_current_playing_queue_new layout, whose RelativeLayout root holds seven required
 * views: a nested RelativeLayout, three ImageViews and three TextViews. Both inflate overloads end
 * in bind, which resolves each id under the root and turns the first one not found into a
 * NullPointerException carrying that id's resource name. A returned instance therefore has every
 * field set, and getRoot gives the RelativeLayout it was bound from.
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

public final class ItemCurrentPlayingQueueNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listDisplayViewContainer;

  @NonNull
  public final ImageView songPicIv;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final TextView vduration;

  @NonNull
  public final ImageView vimgDel;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final TextView vsongName;

  private ItemCurrentPlayingQueueNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull ImageView songPicIv,
      @NonNull ImageView vbeat, @NonNull TextView vduration, @NonNull ImageView vimgDel,
      @NonNull TextView vsingerName, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.listDisplayViewContainer = listDisplayViewContainer;
    this.songPicIv = songPicIv;
    this.vbeat = vbeat;
    this.vduration = vduration;
    this.vimgDel = vimgDel;
    this.vsingerName = vsingerName;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; with true the inflater would
    // return parent, and the RelativeLayout cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.item_current_playing_queue_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_display_view_container;
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
        break missingId;
      }

      // Checked second, right after the container, so a layout missing both song_pic_iv and vbeat
      // reports song_pic_iv.
      id = R.id.song_pic_iv;
      ImageView songPicIv = ViewBindings.findChildViewById(rootView, id);
      if (songPicIv == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = ViewBindings.findChildViewById(rootView, id);
      if (vduration == null) {
        break missingId;
      }

      id = R.id.vimg_del;
      ImageView vimgDel = ViewBindings.findChildViewById(rootView, id);
      if (vimgDel == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // Adding a required view means a new field, a constructor parameter, a lookup block above
      // and an argument here, all in matching positions.
      return new ItemCurrentPlayingQueueNewBinding((RelativeLayout) rootView,
          listDisplayViewContainer, songPicIv, vbeat, vduration, vimgDel, vsingerName, vsongName);
    }
    // The resource name comes from the root's Resources, so it resolves the id in the package that
    // defined it, for example a name ending in id/vsong_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
