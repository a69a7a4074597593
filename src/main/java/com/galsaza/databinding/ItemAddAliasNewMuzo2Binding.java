/*
 * Gives typed access to one item_add_alias_new_muzo2 row through the TextView vdevalias, the
 * RadioButton vdevaliasSelect and the RelativeLayout vlayout. inflate creates the view tree and
 * hands it to bind, which looks up each child in that order and returns the holder or throws a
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

public final class ItemAddAliasNewMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdevalias;

  @NonNull
  public final RadioButton vdevaliasSelect;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemAddAliasNewMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdevalias, @NonNull RadioButton vdevaliasSelect,
      @NonNull RelativeLayout vlayout) {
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

  /**
   * Builds the row with no parent, so it gets no parent layout params and stays detached.
   */
  @NonNull
  public static ItemAddAliasNewMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_alias_new_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // If vdevalias exists but vdevalias_select does not, the block is left with id equal to
    // R.id.vdevalias_select, and that name goes into the message.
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

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException after the lookups.
      return new ItemAddAliasNewMuzo2Binding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
