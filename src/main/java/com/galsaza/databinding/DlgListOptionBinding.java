/*
 * Binds the dlg_list_option layout, a RelativeLayout root with a cancel text and a list view.
 * inflate creates the view tree and passes its root to bind. bind requires both children and
 * throws a NullPointerException naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgListOptionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as TextView rather than Button, so the child with id cancel only has to be a TextView.
   */
  public final TextView cancel;

  public final ListView listView;

  private DlgListOptionBinding(RelativeLayout rootView, TextView cancel,
      ListView listView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.listView = listView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgListOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgListOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dlg_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cancel is checked before list_view, so if both are absent, cancel is the id named in the
   * exception.
   */
  public static DlgListOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Casting the root happens last, so a root of the wrong type is reported only after both
      // children are found.
      return new DlgListOptionBinding((RelativeLayout) rootView, cancel, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
