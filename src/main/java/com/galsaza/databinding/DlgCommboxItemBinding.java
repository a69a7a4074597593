/*
 * Gives typed access to the views of the dlg_commbox_item layout, whose root is a RelativeLayout
 * holding a PTRListView and a nested RelativeLayout. Both inflate overloads end in bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up each required child by id and
 * creates the binding only when both are found; otherwise it throws an exception naming the first
 * one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

public final class DlgCommboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRListView vcomboxList;

  @NonNull
  public final RelativeLayout vcomboxListLayout;

  private DlgCommboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRListView vcomboxList, @NonNull RelativeLayout vcomboxListLayout) {
    this.rootView = rootView;
    this.vcomboxList = vcomboxList;
    this.vcomboxListLayout = vcomboxListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params but returns the layout
    // root itself rather than parent, so bind gets the right view. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.dlg_commbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCommboxItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view. vcombox_list is checked before vcombox_list_layout; if both are absent, the message
    // names vcombox_list.
    missingId: {
      id = R.id.vcombox_list;
      PTRListView vcomboxList = ViewBindings.findChildViewById(rootView, id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vcombox_list_layout;
      RelativeLayout vcomboxListLayout = ViewBindings.findChildViewById(rootView, id);
      if (vcomboxListLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new DlgCommboxItemBinding((RelativeLayout) rootView, vcomboxList, vcomboxListLayout);
    }
    // getResourceName turns the int id into its full "package:id/name" form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
