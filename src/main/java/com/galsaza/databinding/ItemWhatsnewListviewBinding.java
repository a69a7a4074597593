/*
 * Binds the item_whatsnew_listview layout: one icon, one button, three text views and two nested
 * relative layouts, all reachable through final fields. Calls flow from either inflate overload
 * into bind, which resolves each child in a fixed order and hands the results to the private
 * constructor. bind either returns a binding with every reference non-null or throws naming the
 * first absent view. After construction an instance never changes, and getRoot exposes the top of
 * the tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWhatsnewListviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final Button vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vtitle;

  /**
   * Reached only from bind, so callers cannot build a binding with unchecked references.
   */
  private ItemWhatsnewListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsnewListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container and no attaching; the caller adds getRoot to a parent
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsnewListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done below instead, so a null
    // parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_whatsnew_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsnewListviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Falling out of this block means one lookup returned null; id then holds the id that failed,
    // and no further views are searched.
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

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = ViewBindings.findChildViewById(rootView, id);
      if (vsongDuration == null) {
        break missingId;
      }

      // vtitle is checked last, so it appears in the error only when the six earlier views were
      // all found.
      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here instead if the inflated root is some other view type.
      return new ItemWhatsnewListviewBinding((RelativeLayout) rootView, vdescription, vicon,
          vlinearlayout, vmore, vrightLayout, vsongDuration, vtitle);
    }
    // The exception message carries the resource name, not the raw integer id, which makes a
    // layout mismatch readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
