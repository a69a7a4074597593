/*
 * Gives typed references to the views of the fragment_ota_no_update_tablet layout, the same views
 * as FragmentOtaNoUpdateBinding plus contentContainer. inflate builds the tree and passes the root
 * to bind; bind looks up each required child by id in a fixed order, throws on the first one
 * missing, and only then creates the binding through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtaNoUpdateTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * Takes the root plus the seven resolved children; several share a type, so the order must match
   * the call in bind exactly.
   */
  private FragmentOtaNoUpdateTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView imgError, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.imgError = imgError;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaNoUpdateTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built detached and keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaNoUpdateTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView after inflation, so the value passed to bind is the layout's
    // root, not the parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ota_no_update_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaNoUpdateTabletBinding bind(@NonNull View rootView) {
    int id;
    // contentContainer is second in the sequence: if it is absent, only btn_next has been found,
    // id is R.id.contentContainer, and the remaining five views are skipped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new FragmentOtaNoUpdateTabletBinding((RelativeLayout) rootView, btnNext,
          contentContainer, imgError, tvTips, tvTitle, tvVersion, vheader);
    }
    // The numeric id is turned back into its full resource name so the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
