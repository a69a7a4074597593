/*
 * Wraps the create-group success layout so callers reach its done button, button container, logo
 * and info text through typed fields instead of repeated lookups. Either inflate overload produces
 * the view tree and passes it to bind, which checks that all four children exist before building
 * the binding. bind can also be called directly on a view inflated elsewhere.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreateGroupSuccessViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final RelativeLayout btnLayout;

  public final ImageView ivLogo;

  public final TextView tvInfo1;

  private LayoutCreateGroupSuccessViewBinding(LinearLayout rootView,
      Button btnDone, RelativeLayout btnLayout, ImageView ivLogo,
      TextView tvInfo1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLayout = btnLayout;
    this.ivLogo = ivLogo;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCreateGroupSuccessViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCreateGroupSuccessViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // attaching the view. Attaching happens separately below, only when asked, so a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_create_group_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCreateGroupSuccessViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      // id is stored before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutCreateGroupSuccessViewBinding((LinearLayout) rootView, btnDone, btnLayout,
          ivLogo, tvInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
