/*
 * Binds the custom_scroll_picker_item_layout, a LinearLayout root with one content text view; both
 * inflate overloads end in bind, which requires that single child.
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

public final class CustomScrollPickerItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  private CustomScrollPickerItemLayoutBinding(LinearLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomScrollPickerItemLayoutBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static CustomScrollPickerItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to parent only when attachToParent is true,
    // and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_scroll_picker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomScrollPickerItemLayoutBinding bind(View rootView) {
    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      // Reports the missing tv_content by its resource name rather than by its raw number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomScrollPickerItemLayoutBinding((LinearLayout) rootView, tvContent);
  }
}
