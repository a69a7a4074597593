/*
 * Binds the frag_music_play_on layout, a LinearLayout root with a header and a ListView. Both
 * inflate forms pass the new tree to bind, which resolves the header into an
 * ItemNavigationBarBinding and the list by id, then stores them in final fields. A missing view
 * throws an exception naming its id.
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

public final class FragMusicPlayOnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMusicPlayOnBinding(LinearLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragMusicPlayOnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMusicPlayOnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.frag_music_play_on, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The header lookup runs first; if it fails, id still holds R.id.vheader for the message and
   * vlist is never searched.
   */
  public static FragMusicPlayOnBinding bind(View rootView) {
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

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new FragMusicPlayOnBinding((LinearLayout) rootView, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
