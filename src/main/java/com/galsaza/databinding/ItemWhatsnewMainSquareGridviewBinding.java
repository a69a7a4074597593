/*
 * Wraps the item_whatsnew_main_square_gridview layout, exposing a title, a description, an icon
 * and an inner square relative layout as final fields. Inflation passes through bind, which
 * resolves the four children in a fixed order and builds the binding through the private
 * constructor. If any child is absent, bind throws a NullPointerException whose message names the
 * first absent one. The object keeps only these references and the root returned by getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWhatsnewMainSquareGridviewBinding implements ViewBinding {
  /**
   * Kept separately from the public fields and exposed only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vsquarelayout;

  @NonNull
  public final TextView vtitle;

  /**
   * All five arguments come from bind after null checks, so every field is non-null for the life
   * of the binding.
   */
  private ItemWhatsnewMainSquareGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon,
      @NonNull RelativeLayout vsquarelayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vsquarelayout = vsquarelayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsnewMainSquareGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsnewMainSquareGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, the view is added to parent here,
    // and parent must not be null then.
    View root = inflater.inflate(R.layout.item_whatsnew_main_square_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsnewMainSquareGridviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Order of checks: vdescription, vicon, vsquarelayout, vtitle; a null result stops the search
    // and leaves id on that view.
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = ViewBindings.findChildViewById(rootView, id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      // vsquarelayout is a child found by id, separate from the RelativeLayout root.
      id = R.id.vsquarelayout;
      RelativeLayout vsquarelayout = ViewBindings.findChildViewById(rootView, id);
      if (vsquarelayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // A root of another view type makes this cast throw ClassCastException.
      return new ItemWhatsnewMainSquareGridviewBinding((RelativeLayout) rootView, vdescription,
          vicon, vsquarelayout, vtitle);
    }
    // getResourceName maps the stored id back to its name; if vsquarelayout and vtitle were both
    // missing, only vsquarelayout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
