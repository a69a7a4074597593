/*
 * Holds the icon and title views of a list-item layout with a RelativeLayout root, reached either
 * by inflating that layout or by binding a view inflated elsewhere. Every inflate path ends in
 * bind, the only place instances are created, so a returned binding always has both children.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemXimalayNewMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  private ItemXimalayNewMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXimalayNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXimalayNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_ximalay_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXimalayNewMainBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first one that returns null ends the bind with a
    // NullPointerException naming that id.
    int id = R.id.vicon;
    ImageView vicon = ViewBindings.findChildViewById(rootView, id);
    if (vicon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vtitle;
    TextView vtitle = ViewBindings.findChildViewById(rootView, id);
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast is the last step, so a missing child is reported before a root of the wrong
    // type would raise ClassCastException.
    return new ItemXimalayNewMainBinding((RelativeLayout) rootView, vicon, vtitle);
  }
}
