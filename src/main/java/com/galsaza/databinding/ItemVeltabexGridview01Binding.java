/*
 * Wraps a grid item layout whose LinearLayout root holds two text views and an expandable grid,
 * and gives callers typed fields for them. Both inflate methods build the tree and call bind. bind
 * checks vgroup01, vmore01 and vgrid01 in that order and creates the binding only if all three
 * exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

/**
 * Binds R.layout.item_veltabex_gridview01: a LinearLayout holding vgroup01, vmore01 and vgrid01.
 */
public final class ItemVeltabexGridview01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vgroup01;

  @NonNull
  public final TextView vmore01;

  @NonNull
  public final ExpendGridView vgrid01;

  /**
   * Private so each instance comes from bind with all three children checked.
   */
  private ItemVeltabexGridview01Binding(@NonNull LinearLayout rootView, @NonNull TextView vgroup01, @NonNull TextView vmore01, @NonNull ExpendGridView vgrid01) {
    this.rootView = rootView;
    this.vgroup01 = vgroup01;
    this.vmore01 = vmore01;
    this.vgrid01 = vgrid01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexGridview01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexGridview01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attachToParent is applied by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_veltabex_gridview01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexGridview01Binding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.vgroup01;
      TextView vgroup01 = ViewBindings.findChildViewById(rootView, id);
      if (vgroup01 == null) {
        break missingId;
      }

      id = R.id.vmore01;
      TextView vmore01 = ViewBindings.findChildViewById(rootView, id);
      if (vmore01 == null) {
        break missingId;
      }

      id = R.id.vgrid01;
      ExpendGridView vgrid01 = ViewBindings.findChildViewById(rootView, id);
      if (vgrid01 == null) {
        break missingId;
      }


      // ClassCastException results here if the root is not a LinearLayout.
      return new ItemVeltabexGridview01Binding((LinearLayout) rootView, vgroup01, vmore01, vgrid01);
    }
    // For example, if vgroup01 is present but vmore01 and vgrid01 are not, id still holds vmore01,
    // so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
