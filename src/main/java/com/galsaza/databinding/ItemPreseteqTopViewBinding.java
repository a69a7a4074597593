/*
 * Gives typed, one-time lookups of the four child views of the item_preseteq_top_view layout and
 * its RelativeLayout root. Either inflate overload builds the view tree and hands it to bind,
 * which finds each child and creates the binding, so callers read the final fields instead of
 * searching by id again.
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

public final class ItemPreseteqTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final View vsplit;

  @NonNull
  public final TextView vtitle;

  private ItemPreseteqTopViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vimg,
      @NonNull RelativeLayout vlayout, @NonNull View vsplit, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vlayout = vlayout;
    this.vsplit = vsplit;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreseteqTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreseteqTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // by hand afterwards keeps root as the layout's own root, because an attaching inflate returns
    // the parent instead.
    View root = inflater.inflate(R.layout.item_preseteq_top_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreseteqTopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order and stop at the first null, so if vimg and vtitle are both
    // absent, only vimg is reported.
    missingId: {
      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vsplit;
      View vsplit = ViewBindings.findChildViewById(rootView, id);
      if (vsplit == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemPreseteqTopViewBinding((RelativeLayout) rootView, vimg, vlayout, vsplit,
          vtitle);
    }
    // id still holds the last id tried, so for a missing vsplit the message ends with its name in
    // the form package:id/vsplit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
