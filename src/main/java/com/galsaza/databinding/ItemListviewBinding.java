/*
 * Inflates or wraps the item_listview layout and returns one object holding typed references to
 * its RelativeLayout root and six child views. Both inflate overloads end in bind. bind looks up
 * each child by resource id in a fixed order and builds the object only after every lookup
 * succeeds. If a lookup fails, it throws and names the first id that failed. Every reference is
 * final and set once, so a binding always points at the views found when bind ran.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemListviewBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, and getRoot returns it. bind casts it to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout idLayout;

  public final ImageView ivMore;

  public final RelativeLayout vlayout;

  public final ExpendListView vlist;

  public final TextView vmore;

  public final TextView vtxtGroupname;

  private ItemListviewBinding(RelativeLayout rootView, RelativeLayout idLayout,
      ImageView ivMore, RelativeLayout vlayout, ExpendListView vlist,
      TextView vmore, TextView vtxtGroupname) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.ivMore = ivMore;
    this.vlayout = vlayout;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemListviewBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemListviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemListviewBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      // The cast requires the view under vlist to be an ExpendListView. A view of another type
      // fails with ClassCastException, not with the missing-view message below.
      ExpendListView vlist = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      return new ItemListviewBinding((RelativeLayout) rootView, idLayout, ivMore, vlayout, vlist,
          vmore, vtxtGroupname);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, if vmore and vtxt_groupname are both absent, the search stops at vmore, and only
    // vmore is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
