/*
 * Binds the item_douban_chlsgroup_detail layout: two ImageViews vbeat and vcover, TextViews vnum
 * and vtitle, a Button vpreset, and vheader, a RelativeLayout. inflate creates the tree and hands
 * it to bind, which resolves five children by id and takes vheader from the root itself, so
 * vheader and getRoot return the same object. A missing child makes bind throw with the name of
 * the first id not found; otherwise every final field is set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDoubanChlsgroupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vcover;

  /**
   * Holds the same RelativeLayout as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vbeat, @NonNull ImageView vcover, @NonNull RelativeLayout vheader,
      @NonNull TextView vnum, @NonNull Button vpreset, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vbeat = vbeat;
    this.vcover = vcover;
    this.vheader = vheader;
    this.vnum = vnum;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller gets the root on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the item root, which bind then wraps.
    View root = inflater.inflate(R.layout.item_douban_chlsgroup_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookup order is vbeat, vcover, vnum, vpreset, vtitle; vheader needs no lookup and so never
    // breaks out.
    missingId: {
      id = R.id.vbeat;
      ImageView vbeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vcover;
      ImageView vcover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcover == null) {
        break missingId;
      }

      // The header is the root layout itself.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vnum;
      TextView vnum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vpreset;
      // vpreset must be a Button or subclass; another widget type with this id throws
      // ClassCastException.
      Button vpreset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as vheader, so both fields point at one view.
      return new ItemDoubanChlsgroupDetailBinding((RelativeLayout) rootView, vbeat, vcover, vheader,
          vnum, vpreset, vtitle);
    }
    // If vpreset is absent, id is R.id.vpreset and the message ends with its resource name; vtitle
    // is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
