/*
 * Connects the views of the frag_chromecast_improve_tablet layout to typed fields. It can inflate
 * that layout or take a view tree that already exists. Both inflate overloads end in bind, which
 * finds nine child views by id, wraps the vheader child in its own ItemNavigationBarBinding and
 * passes everything to the private constructor. The finished object only holds final references
 * and does no further work, so callers read its fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragChromecastImproveTabletBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same view object that was handed to
   * bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  /**
   * Holds a nested binding rather than a view. bind builds it with ItemNavigationBarBinding.bind
   * from the vheader child.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances come from bind. Every argument is a view that bind has already found, so
   * no field is ever null.
   */
  private FragChromecastImproveTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastImproveTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout root therefore gets no layout params from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastImproveTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because true would make inflate return the parent instead of the layout root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_chromecast_improve_tablet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastImproveTabletBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id the error names. If btn_no and iv_logo are both absent,
      // the search stops at btn_no and only that id is reported.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // vheader is fetched as a plain View and checked before it is bound, so a missing vheader is
      // reported by this method before ItemNavigationBarBinding.bind runs.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Throws a ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new FragChromecastImproveTabletBinding((ConstraintLayout) rootView, bottomLayout,
          btnNo, btnYes, contentContainer, ivLogo, tvLabel1, tvLabel2, tvLabel3, binding_vheader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, which keeps the @NonNull contract
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
