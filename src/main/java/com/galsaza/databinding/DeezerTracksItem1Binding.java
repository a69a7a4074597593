/*
 * Binds a deezer_tracks_item1 layout whose root is a RelativeLayout holding three text views, an
 * image view and two nested RelativeLayouts. Both inflate overloads funnel into bind, which looks
 * up all six children by id in declaration order and builds the binding only when every one is
 * present. The first missing child ends binding with a NullPointerException naming it, so every
 * field of a returned binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DeezerTracksItem1Binding implements ViewBinding {
  /**
   * RelativeLayout rather than LinearLayout, matching the cast that bind applies to the root.
   */
  private final RelativeLayout rootView;

  public final TextView duration;

  public final ImageView itemMore;

  public final RelativeLayout rlMore;

  public final TextView title;

  public final RelativeLayout txtContent;

  public final TextView vnum;

  private DeezerTracksItem1Binding(RelativeLayout rootView, TextView duration,
      ImageView itemMore, RelativeLayout rlMore, TextView title,
      RelativeLayout txtContent, TextView vnum) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemMore = itemMore;
    this.rlMore = rlMore;
    this.title = title;
    this.txtContent = txtContent;
    this.vnum = vnum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerTracksItem1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerTracksItem1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding to parent happens only through the explicit check
    // below.
    View root = inflater.inflate(R.layout.deezer_tracks_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerTracksItem1Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // Fully qualified form of the same R class imported above, so it yields the same value as
      // R.id.title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_content;
      RelativeLayout txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new DeezerTracksItem1Binding((RelativeLayout) rootView, duration, itemMore, rlMore,
          title, txtContent, vnum);
    }
    // Example: duration and item_more are found and rl_more is missing, so id is R.id.rl_more and
    // title, txt_content and vnum are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
