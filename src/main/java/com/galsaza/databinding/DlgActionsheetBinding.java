/*
 * Binds the dlg_actionsheet layout to typed fields: a LinearLayout root holding two TextViews, a
 * LinearLayout and a ScrollView. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each child by id and calls the private constructor only when every lookup
 * succeeds, so a caller gets either a complete binding or an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgActionsheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final ScrollView vscrollview1;

  public final TextView vtitle;

  private DlgActionsheetBinding(LinearLayout rootView, TextView vcancel,
      LinearLayout vlinearlayout1, ScrollView vscrollview1,
      TextView vtitle) {
    this.rootView = rootView;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgActionsheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgActionsheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout params; the separate
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgActionsheetBinding bind(View rootView) {
    int id;
    // The labeled block sends any failed lookup straight to the error path with id still holding
    // the id that was not found; lookups run in field order, so that order decides which name is
    // reported.
    missingId: {
      id = R.id.vcancel;
      TextView vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      ScrollView vscrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new DlgActionsheetBinding((LinearLayout) rootView, vcancel, vlinearlayout1,
          vscrollview1, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
