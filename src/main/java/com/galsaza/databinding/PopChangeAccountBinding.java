/*
 * Wraps the pop_change_account layout in an object holding final references to its six required
 * child views. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * id under the root and constructs an instance only after all six are found. Otherwise it throws,
 * so a partly filled binding is never returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopChangeAccountBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the narrower RelativeLayout type, which the ViewBinding contract
   * permits.
   */
  private final RelativeLayout rootView;

  public final ImageView popChangeAccountClose;

  public final RelativeLayout popChangeAccountContainer;

  public final TextView popChangeAccountDes;

  public final TextView popChangeAccountDone;

  public final ProgressBar popChangeAccountLoading;

  public final Button popChangeAccountLogin;

  private PopChangeAccountBinding(RelativeLayout rootView,
      ImageView popChangeAccountClose, RelativeLayout popChangeAccountContainer,
      TextView popChangeAccountDes, TextView popChangeAccountDone,
      ProgressBar popChangeAccountLoading, Button popChangeAccountLogin) {
    this.rootView = rootView;
    this.popChangeAccountClose = popChangeAccountClose;
    this.popChangeAccountContainer = popChangeAccountContainer;
    this.popChangeAccountDes = popChangeAccountDes;
    this.popChangeAccountDone = popChangeAccountDone;
    this.popChangeAccountLoading = popChangeAccountLoading;
    this.popChangeAccountLogin = popChangeAccountLogin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopChangeAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopChangeAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view, so the returned root is the layout's own root. Attaching, if asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.pop_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopChangeAccountBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the
    // missing view's id. Lookups run in the order below, so when several views are absent the
    // first one listed is reported.
    missingId: {
      id = R.id.pop_change_account_close;
      ImageView popChangeAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountClose == null) {
        break missingId;
      }

      id = R.id.pop_change_account_container;
      RelativeLayout popChangeAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountContainer == null) {
        break missingId;
      }

      id = R.id.pop_change_account_des;
      TextView popChangeAccountDes = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountDes == null) {
        break missingId;
      }

      id = R.id.pop_change_account_done;
      TextView popChangeAccountDone = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountDone == null) {
        break missingId;
      }

      id = R.id.pop_change_account_loading;
      ProgressBar popChangeAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountLoading == null) {
        break missingId;
      }

      id = R.id.pop_change_account_login;
      Button popChangeAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (popChangeAccountLogin == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a RelativeLayout; otherwise it fails here with
      // ClassCastException.
      return new PopChangeAccountBinding((RelativeLayout) rootView, popChangeAccountClose,
          popChangeAccountContainer, popChangeAccountDes, popChangeAccountDone,
          popChangeAccountLoading, popChangeAccountLogin);
    }
    // Turns the numeric id into its package:type/entry name, so the message ends like
    // id/pop_change_account_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
