/*
 * Binds the dlg_alias_editor_new layout: a RelativeLayout root whose descendants include an
 * EditText for the alias, cancel and confirm Buttons, a title TextView and four container layouts.
 * The inflate overloads build the tree and pass its root to bind, which looks up eight ids in a
 * fixed order and constructs the binding only when every one is found. Every id, content included
 * through the plain R import, resolves against com.galsaza.triangle.R, the same class the fully
 * qualified references name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are non-null once built. The layout and most ids come from com.galsaza.triangle.R,
 * while content uses the imported com.zentalia.lpmsdbkit.R.
 */
public final class DlgAliasEditorNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final LinearLayout lay1;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  /**
   * Text field that holds the alias; the binding only exposes it and reads nothing from it.
   */
  public final EditText valias;

  public final Button vcancel;

  public final Button vconfirm;

  public final TextView vtitle;

  private DlgAliasEditorNewBinding(RelativeLayout rootView,
      RelativeLayout content, LinearLayout lay1,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      EditText valias, Button vcancel, Button vconfirm,
      TextView vtitle) {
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

  public static DlgAliasEditorNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAliasEditorNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the optional addView below then requires a
    // non-null parent.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.dlg_alias_editor_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAliasEditorNewBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks here with id still set, so the first missing id in the order
    // content, lay1, relativeLayout1, relativeLayout2, valias, vcancel, vconfirm, vtitle is the
    // one reported.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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
      EditText valias = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast to RelativeLayout; a root of another type throws ClassCastException here,
      // after all eight lookups have succeeded.
      return new DlgAliasEditorNewBinding((RelativeLayout) rootView, content, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    // Resolves the id to its resource name for the message, so a missing valias gives a name
    // ending in id/valias; the NullPointerException then propagates to the inflate caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
