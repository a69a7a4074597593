/*
 * Binds the dlg_find_new_version_tablet layout. It declares the same eight children, with the same
 * ids and the same view types, as the non-tablet binding, so both expose identical field names.
 * inflate always hands the freshly inflated root to bind. bind resolves every child in a fixed
 * order and throws a NullPointerException that names the first absent id, so callers either get a
 * fully populated binding or an exception.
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

public final class DlgFindNewVersionTabletBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout. getRoot returns it unchanged.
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

  private DlgFindNewVersionTabletBinding(LinearLayout rootView,
      ImageView ivLogo, LinearLayout layoutTwoBtn, View split,
      TextView tv1, TextView tv3, Button vcancel, View vline1,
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
   * Convenience overload for a detached root. It is equivalent to inflate(inflater, null, false).
   */
  public static DlgFindNewVersionTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgFindNewVersionTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the non-tablet binding. The ids looked up below are
    // shared, so each must also exist in this tablet layout.
    View root = inflater.inflate(R.layout.dlg_find_new_version_tablet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works with any view tree that contains the eight ids, not only one produced by inflate, as
   * long as its root is a LinearLayout.
   */
  public static DlgFindNewVersionTabletBinding bind(View rootView) {
    int id;
    // Each null check breaks to the code after this block, so only a complete set of views reaches
    // the constructor.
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

      return new DlgFindNewVersionTabletBinding((LinearLayout) rootView, ivLogo, layoutTwoBtn,
          split, tv1, tv3, vcancel, vline1, voption);
    }
    // Turns the failing numeric id into its resource name, for example the name of tv3 when the
    // first four lookups succeed and the fifth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
