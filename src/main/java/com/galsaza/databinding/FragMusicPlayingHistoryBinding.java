/*
 * Binds the frag_music_playing_history layout, a RelativeLayout root holding a header and a
 * ListView. bind resolves the header into an ItemNavigationBarBinding and the list by id, in that
 * order, and returns an object only when both exist; a missing view throws with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMusicPlayingHistoryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMusicPlayingHistoryBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMusicPlayingHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMusicPlayingHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.frag_music_playing_history, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view: an absent header leaves id at R.id.vheader, an absent list
   * leaves it at R.id.vlist.
   */
  public static FragMusicPlayingHistoryBinding bind(View rootView) {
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

      // The root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragMusicPlayingHistoryBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
