/*
 * Binds fragment_item_list_dialog_list_dialog_item_muzo2_new, a layout whose root is itself the
 * only view, a TextView. With no children to find, bind does no id lookups. It only rejects a null
 * root and casts it. The text field and getRoot return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class FragmentItemListDialogListDialogItemMuzo2NewBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private FragmentItemListDialogListDialogItemMuzo2NewBinding(TextView rootView,
      TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FragmentItemListDialogListDialogItemMuzo2NewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentItemListDialogListDialogItemMuzo2NewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_item_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentItemListDialogListDialogItemMuzo2NewBinding bind(View rootView) {
    // With no lookup to fail, this explicit check is the only guard against a null root, and it
    // fails before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed twice, so text and rootView are one TextView; a root of another type
    // throws ClassCastException.
    return new FragmentItemListDialogListDialogItemMuzo2NewBinding((TextView) rootView,
        (TextView) rootView);
  }
}
