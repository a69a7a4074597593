/*
 * Builds the view holder for the dlg_find_new_version layout, whose root is a LinearLayout, and
 * exposes its eight named child views as public final fields. Both inflate overloads end in bind.
 * bind looks up every required child and throws if any is absent, so a returned object never holds
 * a null view. Instances are created only through these static factories, because the constructor
 * is private.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgFindNewVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it is given, so the layout's top element
   * has to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView ivLogo;

  public final LinearLayout layoutTwoBtn;

  public final View split;

  public final TextView tv1;

  public final TextView tv3;

  public final Button vcancel;

  public final View vline1;

  public final Button voption;

  private DlgFindNewVersionBinding(LinearLayout rootView, ImageView ivLogo,
      LinearLayout layoutTwoBtn, View split, TextView tv1,
      TextView tv3, Button vcancel, View vline1,
      Button voption) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutTwoBtn = layoutTwoBtn;
    this.split = split;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.vcancel = vcancel;
    this.vline1 = vline1;
    this.voption = voption;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a hierarchy
   * or dialog itself.
   */
  public static DlgFindNewVersionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgFindNewVersionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand afterwards still lets a non-null parent supply
    // layout params, while bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dlg_find_new_version, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order. The first lookup that returns null leaves the labelled block early,
   * and id still holds the id that failed.
   */
  public static DlgFindNewVersionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = ViewBindings.findChildViewById(rootView, id);
      if (voption == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight children
      // have been found.
      return new DlgFindNewVersionBinding((LinearLayout) rootView, ivLogo, layoutTwoBtn, split, tv1,
          tv3, vcancel, vline1, voption);
    }
    // For example, if iv_logo and layout_two_btn are found but split is not, id equals R.id.split,
    // and the message ends with that id's full resource name, in the form package:id/split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
