/*
 * Binds the dlg_song_options layout, whose RelativeLayout root must contain an ImageButton
 * img_switch, a LinearLayout pop_layout and a ListView vlist. inflate builds the tree and passes
 * its root to bind. bind finds the three views in that order and either returns a binding or
 * throws a NullPointerException naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the same three view types and IDs as DlgSettingOptions2Binding; only the layout that
 * inflate loads differs.
 */
public final class DlgSongOptionsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton imgSwitch;

  public final LinearLayout popLayout;

  public final ListView vlist;

  private DlgSongOptionsBinding(RelativeLayout rootView, ImageButton imgSwitch,
      LinearLayout popLayout, ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgSongOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSongOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets this layout's root. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_song_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, or the cast in the return throws
   * ClassCastException after the lookups succeed.
   */
  public static DlgSongOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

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

      return new DlgSongOptionsBinding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    // Example: with pop_layout missing, id still equals R.id.pop_layout after the break, so the
    // message names it and vlist is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
