/*
 * Wraps a ConstraintLayout-rooted layout with five required children: a RelativeLayout, an
 * ImageView, two TextViews and a bare View. Both inflate paths end in bind, which fetches the
 * children by id in declaration order. It constructs the binding only when none is missing, and
 * otherwise throws with the missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChromecastManagerContentBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vline;

  private ItemChromecastManagerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivMore, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View vline) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivMore = ivMore;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChromecastManagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChromecastManagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.item_chromecast_manager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChromecastManagerContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so after a break it names the exact child not
    // found, and later children are never searched.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even when all five children were found.
      return new ItemChromecastManagerContentBinding((ConstraintLayout) rootView, bodyLayout,
          ivMore, tvStatus, tvTitle, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
