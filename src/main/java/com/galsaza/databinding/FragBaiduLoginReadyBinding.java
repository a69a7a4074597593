/*
 * Binds a screen with a header bar, a device-name text, three buttons, an image and two text
 * views, under a RelativeLayout root. The inflate overloads create the view tree and pass it to
 * bind. bind resolves all eight ids in a fixed sequence and stops at the first absent one with a
 * NullPointerException. Unlike the step-bar screens, this layout has no included sub-layout, so
 * every field is a plain view reference.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduLoginReadyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView deviceNameHeader;

  /**
   * A RelativeLayout inside the layout, separate from the root; getRoot returns the root, not this
   * header.
   */
  public final RelativeLayout header;

  /**
   * Three separate Button fields for next, previous and a second previous-style control; their
   * click handling is attached elsewhere by the caller.
   */
  public final Button vbtnNext;

  public final Button vbtnPrev;

  public final Button veasyLinkPrev;

  public final ImageView vimg1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragBaiduLoginReadyBinding(RelativeLayout rootView,
      TextView deviceNameHeader, RelativeLayout header,
      Button vbtnNext, Button vbtnPrev, Button veasyLinkPrev,
      ImageView vimg1, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.header = header;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBaiduLoginReadyBinding inflate(LayoutInflater inflater) {
    // With null and false the attach branch is skipped, so a missing parent cannot fail here.
    return inflate(inflater, null, false);
  }

  public static FragBaiduLoginReadyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves layout params without attaching; attachment
    // is the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_baidu_login_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout that contains all eight ids. An absent id throws,
   * while a view of the wrong type throws ClassCastException at its own lookup.
   */
  public static FragBaiduLoginReadyBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.device_name_header;
      TextView deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }

      id = R.id.header;
      // Assigning the found view to a RelativeLayout casts it, so a header id on a view of another
      // type fails here, not at the end.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.vbtn_next;
      Button vbtnNext = ViewBindings.findChildViewById(rootView, id);
      if (vbtnNext == null) {
        break missingId;
      }

      id = R.id.vbtn_prev;
      Button vbtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (vbtnPrev == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Reached only after all eight null checks passed, so each field of the returned binding
      // refers to a view in rootView's tree.
      return new FragBaiduLoginReadyBinding((RelativeLayout) rootView, deviceNameHeader, header,
          vbtnNext, vbtnPrev, veasyLinkPrev, vimg1, vtxt1, vtxt2);
    }
    // Example: if vbtn_prev is absent, the break leaves id at R.id.vbtn_prev, and vbtn_next, which
    // was checked earlier, is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
