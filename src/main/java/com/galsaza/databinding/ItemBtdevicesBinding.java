/*
 * Wraps a RelativeLayout-rooted layout and exposes seven required children: an image, four text
 * views, a nested RelativeLayout and a LinearLayout. Callers either inflate the layout, optionally
 * adding it to a parent, or pass an existing root to bind. Both paths end in bind, which looks up
 * every child in a fixed order and builds the binding only when all seven are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBtdevicesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as the concrete RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vlayout01;

  @NonNull
  public final LinearLayout vlayout02;

  private ItemBtdevicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDisconnect, @NonNull TextView tvForget, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull RelativeLayout vlayout01,
      @NonNull LinearLayout vlayout02) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDisconnect = tvDisconnect;
    this.tvForget = tvForget;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.vlayout01 = vlayout01;
    this.vlayout02 = vlayout02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a detached view whose layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root that bind expects.
    View root = inflater.inflate(R.layout.item_btdevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtdevicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from ivIcon to vlayout02; when several children are missing, only the first one
    // in this order appears in the error.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vlayout_01;
      RelativeLayout vlayout01 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout01 == null) {
        break missingId;
      }

      id = R.id.vlayout_02;
      LinearLayout vlayout02 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout02 == null) {
        break missingId;
      }

      return new ItemBtdevicesBinding((RelativeLayout) rootView, ivIcon, tvDisconnect, tvForget,
          tvMore, tvName, vlayout01, vlayout02);
    }
    // getResourceName turns the numeric id back into its full resource name for the message; the
    // NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
