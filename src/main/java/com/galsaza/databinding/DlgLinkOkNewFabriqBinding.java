/*
 * Binds the dlg_link_ok_new_fabriq layout, a RelativeLayout root holding nine required children.
 * The fields cover a title and alias text, cancel and confirm buttons with their enclosing
 * RelativeLayouts, a LinearLayout and two further RelativeLayouts. Unlike the dlg_link_ok_new
 * binding, it has no edit field, warning image or divider views. inflate produces the root and
 * passes it to bind. bind verifies the children in declaration order and throws a
 * NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgLinkOkNewFabriqBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, cast to RelativeLayout, and returned unchanged by getRoot.
   */
  private final RelativeLayout rootView;

  public final LinearLayout lay1;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final TextView valias;

  /**
   * The button and its container, vcancellayout, are bound separately. A caller can therefore
   * reach either one, and bind requires both.
   */
  public final Button vcancel;

  public final RelativeLayout vcancellayout;

  public final Button vconfirm;

  public final RelativeLayout vconfirmlayout;

  public final TextView vtitle;

  private DlgLinkOkNewFabriqBinding(RelativeLayout rootView, LinearLayout lay1,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      TextView valias, Button vcancel, RelativeLayout vcancellayout,
      Button vconfirm, RelativeLayout vconfirmlayout, TextView vtitle) {
    this.rootView = rootView;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vcancellayout = vcancellayout;
    this.vconfirm = vconfirm;
    this.vconfirmlayout = vconfirmlayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgLinkOkNewFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching and then calling addView gives the same tree as attaching during
   * inflation, but inflate can then bind the new root rather than parent.
   */
  public static DlgLinkOkNewFabriqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_link_ok_new_fabriq, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in sequence. Any null result ends the block immediately, and later ids are
   * not checked.
   */
  public static DlgLinkOkNewFabriqBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.valias;
      TextView valias = ViewBindings.findChildViewById(rootView, id);
      if (valias == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vcancellayout;
      RelativeLayout vcancellayout = ViewBindings.findChildViewById(rootView, id);
      if (vcancellayout == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vconfirmlayout;
      RelativeLayout vconfirmlayout = ViewBindings.findChildViewById(rootView, id);
      if (vconfirmlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // All nine views are non-null at this point. The root cast can still throw if the view
      // tree's top element is not a RelativeLayout.
      return new DlgLinkOkNewFabriqBinding((RelativeLayout) rootView, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vcancellayout, vconfirm, vconfirmlayout, vtitle);
    }
    // If the first eight lookups succeed and vtitle is absent, id equals R.id.vtitle, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
