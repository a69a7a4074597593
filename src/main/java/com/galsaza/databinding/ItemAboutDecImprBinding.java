/*
 * Wraps an inflated LinearLayout and the one TextView inside it. Instances come from inflate,
 * which builds the layout and passes it to bind, or from bind on a view that already exists. bind
 * throws if the text view cannot be found under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAboutDecImprBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvName;

  /**
   * Private, so the only caller is bind, after the lookup has succeeded; tvName is therefore never
   * null.
   */
  private ItemAboutDecImprBinding(LinearLayout rootView, TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAboutDecImprBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAboutDecImprBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: a non-null parent still supplies
    // layout params, and addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_about_dec_impr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDecImprBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAboutDecImprBinding((LinearLayout) rootView, tvName);
    }
    // Only reached by breaking out of the block; id still holds the lookup that failed, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
