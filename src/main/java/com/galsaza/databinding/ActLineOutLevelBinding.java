/*
 * Holds typed references to the act_line_out_level layout: a LinearLayout root, two ImageViews, a
 * nested header, two RelativeLayouts and two TextViews. inflate creates the tree and hands its
 * root to bind. bind looks up each id in a fixed order and wraps the header view in an
 * ItemNavigationBarMuzo2Binding. It throws on the first lookup that returns null and names that
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLineOutLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vcheck1;

  @NonNull
  public final ImageView vcheck2;

  /**
   * Holds the nested ItemNavigationBarMuzo2Binding created from the vheader view, so the header's
   * children are reached through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private ActLineOutLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView vcheck1,
      @NonNull ImageView vcheck2, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vcheck1 = vcheck1;
    this.vcheck2 = vcheck2;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLineOutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLineOutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below with parent.addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_line_out_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks vcheck1, vcheck2, vheader, vlayout1, vlayout2, vtxt1 and vtxt2 in that order; a view
   * present with the wrong type fails at its cast with ClassCastException instead of the message
   * below.
   */
  @NonNull
  public static ActLineOutLevelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be named in the exception.
    int id;
    // Every successful path returns inside this block, so leaving it means a break left id on the
    // failed lookup.
    missingId: {
      id = R.id.vcheck1;
      ImageView vcheck1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcheck1 == null) {
        break missingId;
      }

      id = R.id.vcheck2;
      ImageView vcheck2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcheck2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View, since the nested binding decides how it is typed.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs after both check images were found and before vlayout1 is looked up, so a failure
      // inside the nested bind comes before the remaining ids are checked.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout here.
      return new ActLineOutLevelBinding((LinearLayout) rootView, vcheck1, vcheck2, binding_vheader,
          vlayout1, vlayout2, vtxt1, vtxt2);
    }
    // For example, with only vtxt2 missing, id still holds R.id.vtxt2 here, and the message ends
    // with its name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
