/*
 * Binds a grid item layout, a LinearLayout root with two text views and an expandable grid, each
 * exposed as a final field. A call to inflate creates the view tree and passes it to bind. bind
 * searches for vgroup1, vgroupmore and vgrid in turn; it returns a binding only when all three
 * exist and throws otherwise.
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
 * Binds R.layout.item_veltabex_gridview: a LinearLayout holding vgroup1, vgroupmore and vgrid.
 */
public final class ItemVeltabexGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vgroup1;

  @NonNull
  public final TextView vgroupmore;

  @NonNull
  public final ExpendGridView vgrid;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ItemVeltabexGridviewBinding(@NonNull LinearLayout rootView, @NonNull TextView vgroup1, @NonNull TextView vgroupmore, @NonNull ExpendGridView vgrid) {
    this.rootView = rootView;
    this.vgroup1 = vgroup1;
    this.vgroupmore = vgroupmore;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_veltabex_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexGridviewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.vgroup1;
      TextView vgroup1 = ViewBindings.findChildViewById(rootView, id);
      if (vgroup1 == null) {
        break missingId;
      }

      id = R.id.vgroupmore;
      TextView vgroupmore = ViewBindings.findChildViewById(rootView, id);
      if (vgroupmore == null) {
        break missingId;
      }

      id = R.id.vgrid;
      ExpendGridView vgrid = ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }


      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new ItemVeltabexGridviewBinding((LinearLayout) rootView, vgroup1, vgroupmore, vgrid);
    }
    // id is the lookup that failed first; for example, it is vgrid when both text views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
