/*
 * Gives typed access to the dlg_custom_loading layout: a RelativeLayout root holding a TextView,
 * tv_loading_title, and an ImageView, v_loading_img. Both inflate overloads lead to bind, which
 * looks up the two children and builds the binding only when both are present. If either is
 * absent, bind throws with that view's resource name.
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

public final class DlgCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final ImageView vLoadingImg;

  private DlgCustomLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLoadingTitle, @NonNull ImageView vLoadingImg) {
    this.rootView = rootView;
    this.tvLoadingTitle = tvLoadingTitle;
    this.vLoadingImg = vLoadingImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root instead of parent, which is
    // the view bind must receive. addView below handles attaching when requested.
    View root = inflater.inflate(R.layout.dlg_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    // tv_loading_title is checked before v_loading_img. If both are missing, the break leaves id
    // at tv_loading_title, so that is the one reported.
    missingId: {
      id = R.id.tv_loading_title;
      TextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.v_loading_img;
      ImageView vLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new DlgCustomLoadingBinding((RelativeLayout) rootView, tvLoadingTitle, vLoadingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
