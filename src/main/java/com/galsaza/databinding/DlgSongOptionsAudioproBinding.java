/*
 * Binds the dlg_song_options_audiopro layout, whose RelativeLayout root must contain a
 * LinearLayout pop_layout, a ListView vlist and a TextView vtitle. inflate builds the tree and
 * passes its root to bind. bind finds the three views in that order and either returns a binding
 * holding them or throws naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSongOptionsAudioproBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Uses the same pop_layout and vlist IDs and types as DlgSongOptionsBinding, but holds a vtitle
   * TextView in place of the img_switch ImageButton.
   */
  public final LinearLayout popLayout;

  public final ListView vlist;

  public final TextView vtitle;

  private DlgSongOptionsAudioproBinding(RelativeLayout rootView,
      LinearLayout popLayout, ListView vlist, TextView vtitle) {
    this.rootView = rootView;
    this.popLayout = popLayout;
    this.vlist = vlist;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgSongOptionsAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSongOptionsAudioproBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only shapes layout params. A true attachToParent with
    // a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dlg_song_options_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Root must be a RelativeLayout; otherwise the cast in the return throws ClassCastException even
   * after all three lookups succeed.
   */
  public static DlgSongOptionsAudioproBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new DlgSongOptionsAudioproBinding((RelativeLayout) rootView, popLayout, vlist, vtitle);
    }
    // Example: if vtitle alone is missing, pop_layout and vlist are found, the break leaves id at
    // R.id.vtitle, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
