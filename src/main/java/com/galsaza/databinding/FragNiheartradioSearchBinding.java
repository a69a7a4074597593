/*
 * Gives typed access to the search layout: a RelativeLayout root with an included five-button
 * radio-group block, a hint TextView, an included navigation header, a PTRListView and a shadow
 * ImageView. Inflate creates the tree without attaching it, attaches it only on request, and then
 * calls bind. Bind resolves the children in a fixed order and wraps both included layouts in their
 * own binding classes. The first absent child stops construction with a NullPointerException
 * naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included radio-button block, so its buttons are reached through this
   * object rather than by id.
   */
  public final ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton;

  public final TextView searchHint;

  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final ImageView vshadowPercent;

  private FragNiheartradioSearchBinding(RelativeLayout rootView,
      ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton,
      TextView searchHint, ItemNavigationBarBinding vheader,
      PTRListView vlist, ImageView vshadowPercent) {
    this.rootView = rootView;
    this.include5Radiobutton = include5Radiobutton;
    this.searchHint = searchHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding the root is left to the check below, so
    // the returned root is never the parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioSearchBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The included block is checked first, so if it and a later view are both absent, the error
      // names include_5_radiobutton.
      id = R.id.include_5_radiobutton;
      View include5Radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (include5Radiobutton == null) {
        break missingId;
      }
      // The include's root View is wrapped by ItemTabRadiogroup5RadiobtnsBinding.bind, which
      // performs the lookups inside that block.
      ItemTabRadiogroup5RadiobtnsBinding binding_include5Radiobutton = ItemTabRadiogroup5RadiobtnsBinding.bind(include5Radiobutton);

      id = R.id.search_hint;
      TextView searchHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // As with the radio block, the header is first checked for presence and then bound through
      // its own class.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragNiheartradioSearchBinding((RelativeLayout) rootView,
          binding_include5Radiobutton, searchHint, binding_vheader, vlist, vshadowPercent);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
