/*
 * Binds the dlg_link_ok layout, which has a RelativeLayout root, to eight child views: three
 * texts, two buttons and three layouts. The id for content is written as plain R.id.content, while
 * the others and the layout are written fully qualified. With the import above, every one of them
 * resolves through com.galsaza.triangle.R. inflate passes the new root to bind. bind checks
 * children in field order and throws on the first that is absent, so a returned binding holds no
 * null field.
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

/**
 * Ids here come from two R classes. content comes from the imported com.zentalia.lpmsdbkit.R,
 * while every other id and the layout come from com.galsaza.triangle.R.
 */
public final class DlgLinkOkBinding implements ViewBinding {
  /**
   * getRoot exposes this as a RelativeLayout, so bind casts the incoming view to that type.
   */
  private final RelativeLayout rootView;

  public final TextView content;

  public final LinearLayout lay1;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final TextView valias;

  public final Button vcancel;

  public final Button vconfirm;

  public final TextView vtitle;

  private DlgLinkOkBinding(RelativeLayout rootView, TextView content,
      LinearLayout lay1, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, TextView valias, Button vcancel,
      Button vconfirm, TextView vtitle) {
    this.rootView = rootView;
    this.content = content;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgLinkOkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgLinkOkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // In this file the plain name R means com.zentalia.lpmsdbkit.R, so the triangle layout needs
    // its full name.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.dlg_link_ok, parent, false);
    // Attaching happens only after inflation, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * content is resolved first, so an absent content view is reported before any of the qualified
   * ids are checked.
   */
  public static DlgLinkOkBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the only id taken from com.zentalia.lpmsdbkit.R. Changing the import changes which
      // id is looked up here.
      id = R.id.content;
      // findChildViewById returns the view typed as the declared local, so a child with this id
      // that is not a TextView fails with a ClassCastException rather than a null result.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // From here on every id is qualified with com.galsaza.triangle.R.
      id = com.galsaza.triangle.R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.valias;
      TextView valias = ViewBindings.findChildViewById(rootView, id);
      if (valias == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed. A non-RelativeLayout root with every
      // child present still fails at this point.
      return new DlgLinkOkBinding((RelativeLayout) rootView, content, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    // id is the last value assigned before the break. If vconfirm is absent, for example, the name
    // of R.id.vconfirm goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
