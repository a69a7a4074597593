/*
 * Gives typed access to six child views of the frag_fabriq_link_search layout, which has a
 * RelativeLayout root. Both inflate overloads end in bind, which finds each required id beneath
 * the root in a fixed order. bind constructs the binding only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent id.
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

public final class FragFabriqLinkSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other public views, set once in the constructor and never null once bind returns.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final ImageView vlogo;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt4;

  private FragFabriqLinkSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull ImageView vlogo,
      @NonNull TextView vtxt1, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlogo = vlogo;
    this.vtxt1 = vtxt1;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root even when parent is given,
    // letting parent shape its layout parameters without adding it yet.
    View root = inflater.inflate(R.layout.frag_fabriq_link_search, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // The expected class comes from the assignment: an iv_bg view that is not an ImageView
      // throws ClassCastException here.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new FragFabriqLinkSearchBinding((RelativeLayout) rootView, ivBg, vlayout1, vlayout2,
          vlogo, vtxt1, vtxt4);
    }
    // Example: with all views present except vtxt4, the sixth check breaks out and id is
    // R.id.vtxt4. The message then ends with its name in package:id/vtxt4 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
