/*
 * Gives typed access to the three children of one item_add_alias_new row: the TextView vdevalias,
 * the RadioButton vdevaliasSelect and the RelativeLayout vlayout. inflate builds the view tree and
 * passes it to bind; bind checks each child in that order and returns the holder or throws a
 * NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddAliasNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdevalias;

  @NonNull
  public final RadioButton vdevaliasSelect;

  @NonNull
  public final RelativeLayout vlayout;

  /**
   * Private, so instances come only from bind once all three views are known to exist.
   */
  private ItemAddAliasNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView vdevalias,
      @NonNull RadioButton vdevaliasSelect, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vdevalias = vdevalias;
    this.vdevaliasSelect = vdevaliasSelect;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAliasNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so a given parent only supplies layout params; with attachToParent true,
   * addView attaches the row and needs a non-null parent.
   */
  @NonNull
  public static ItemAddAliasNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_alias_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAliasNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vdevalias;
      TextView vdevalias = ViewBindings.findChildViewById(rootView, id);
      if (vdevalias == null) {
        break missingId;
      }

      id = R.id.vdevalias_select;
      RadioButton vdevaliasSelect = ViewBindings.findChildViewById(rootView, id);
      if (vdevaliasSelect == null) {
        break missingId;
      }

      // vlayout is found below the root, so it is a separate view from the root RelativeLayout.
      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      return new ItemAddAliasNewBinding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    // Only reached via a break, so id holds the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
