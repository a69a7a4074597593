/*
 * Binds a list-option dialog row whose root is a LinearLayout holding one required TextView.
 * inflate builds the view tree from dlg_list_option_item and passes it to bind, which finds the
 * child and wraps both in a holder with final fields; bind can also be called directly on a view
 * inflated elsewhere.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgListOptionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvName;

  private DlgListOptionItemBinding(LinearLayout rootView, TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgListOptionItemBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the view being sought,
    // so the code below reports that exact resource name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DlgListOptionItemBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DlgListOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgListOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_list_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
