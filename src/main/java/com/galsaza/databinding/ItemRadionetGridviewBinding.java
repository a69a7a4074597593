/*
 * Wraps item_radionet_gridview, a RelativeLayout root with two TextViews, an ImageView and a
 * nested RelativeLayout, vsquarelayout. Both inflate overloads finish in bind. bind looks up the
 * four children in order and returns a binding only if all are present; otherwise it throws,
 * naming the first absent id.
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

public final class ItemRadionetGridviewBinding implements ViewBinding {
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
   * The constructor is private and called only from bind after the four lookups succeed, so none
   * of the public fields is ever null.
   */
  private ItemRadionetGridviewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRadionetGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-generated layout params and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadionetGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent is used only for layout params, and the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_radionet_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadionetGridviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run vdescription, vicon, vsquarelayout, vtitle. For example, if vsquarelayout is
    // absent, the first two are found, id is left at vsquarelayout, and vtitle is never searched.
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vsquarelayout;
      RelativeLayout vsquarelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsquarelayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRadionetGridviewBinding((RelativeLayout) rootView, vdescription, vicon,
          vsquarelayout, vtitle);
    }
    // getResourceName turns the failed id into a "package:id/name" string for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
