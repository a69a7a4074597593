/*
 * Builds and binds the item_open_network_stream layout, whose root RelativeLayout holds two
 * ImageViews and two TextViews. The inflate methods turn the layout into views and hand the root
 * to bind. bind fetches the four children in a fixed order and returns a holder with all of them.
 * If any is absent, it throws NullPointerException naming the first missing ID. The root is
 * exposed twice, through getRoot and through vlayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemOpenNetworkStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemOpenNetworkStreamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconDel,
      @NonNull ImageView iconMore, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.iconDel = iconDel;
    this.iconMore = iconMore;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, and the parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_open_network_stream, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The order of the lookups decides which ID the error names. For example, with icon_more and
    // tv2 both absent, only icon_more is reported, because the block breaks at the first null.
    missingId: {
      id = R.id.icon_del;
      ImageView iconDel = ViewBindings.findChildViewById(rootView, id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The lookups only search below the root, so the view behind vlayout, which is the root
      // itself, comes from a cast. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemOpenNetworkStreamBinding((RelativeLayout) rootView, iconDel, iconMore, tv1,
          tv2, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
