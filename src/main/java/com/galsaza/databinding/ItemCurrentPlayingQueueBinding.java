/*
 * Gives typed access to the six views inside the item_current_playing_queue layout: a nested
 * RelativeLayout, two ImageViews and three TextViews under a RelativeLayout root. inflate creates
 * the view tree and passes its root to bind; bind can also be called directly on a view inflated
 * elsewhere. A failed lookup in bind raises a NullPointerException instead of returning a partly
 * filled binding.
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

public final class ItemCurrentPlayingQueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listDisplayViewContainer;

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

  private ItemCurrentPlayingQueueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull ImageView vbeat,
      @NonNull TextView vduration, @NonNull ImageView vimgDel, @NonNull TextView vsingerName,
      @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.listDisplayViewContainer = listDisplayViewContainer;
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
  public static ItemCurrentPlayingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root; the three-argument overload is
    // needed when the root's size attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentPlayingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_current_playing_queue, parent, false);
    if (attachToParent) {
      // Runs only after inflation has finished, so the view is added carrying params produced from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentPlayingQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; the first null breaks out with id pointing at that view, and
      // the ids after it are never checked.
      id = R.id.list_display_view_container;
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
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

      return new ItemCurrentPlayingQueueBinding((RelativeLayout) rootView,
          listDisplayViewContainer, vbeat, vduration, vimgDel, vsingerName, vsongName);
    }
    // Example: if vimg_del is absent, id holds R.id.vimg_del and the message ends with the
    // package:id/vimg_del resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
