/*
 * Binds the frag_music_folder_playing_details_creative layout, a LinearLayout root holding a
 * header and a ListView. bind resolves both by id, wraps the header in an
 * ItemNavigationBarBinding, and builds the object only when both are found; otherwise it throws
 * naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMusicFolderPlayingDetailsCreativeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMusicFolderPlayingDetailsCreativeBinding(LinearLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragMusicFolderPlayingDetailsCreativeBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragMusicFolderPlayingDetailsCreativeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_music_folder_playing_details_creative, parent, false);
    // The view is attached after inflation so root stays the layout's own root for bind; parent
    // must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups, in order: header first, then list. If the header is missing, id still holds
   * R.id.vheader and the list is never searched.
   */
  public static FragMusicFolderPlayingDetailsCreativeBinding bind(View rootView) {
    // Each failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragMusicFolderPlayingDetailsCreativeBinding((LinearLayout) rootView,
          binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
