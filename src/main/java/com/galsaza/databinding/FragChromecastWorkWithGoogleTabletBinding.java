/*
 * Gives typed access to the views of the frag_chromecast_work_with_google_tablet layout. Besides
 * the btn_enable and btn_later buttons, two images and two labels, it includes a contentContainer
 * ConstraintLayout and a nested ItemNavigationBarBinding for vheader. Both inflate overloads end
 * in bind. bind searches for nine ids in a fixed order, binds vheader and hands the results to the
 * private constructor. If one of them is missing, bind throws, so a returned instance never has a
 * null field.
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

public final class FragChromecastWorkWithGoogleTabletBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot() returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnLater;

  /**
   * Found by the id contentContainer, the one id in this lookup not written in snake case.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWorkWithGoogle;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * A nested binding made from the vheader child after that child is found, not a view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances only come from bind, which has already confirmed all nine views.
   */
  private FragChromecastWorkWithGoogleTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWorkWithGoogle, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
    this.ivWorkWithGoogle = ivWorkWithGoogle;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastWorkWithGoogleTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this layout's root, which bind needs
    // to search and cast. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.frag_chromecast_work_with_google_tablet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleTabletBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order decides the reported id. If btn_later and contentContainer are both absent, the
      // search stops at btn_later, and the error names only that id.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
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

      id = R.id.iv_work_with_google;
      ImageView ivWorkWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkWithGoogle == null) {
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader has passed its null check, so its nested bind always gets an existing view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even after all
      // nine lookups succeed.
      return new FragChromecastWorkWithGoogleTabletBinding((ConstraintLayout) rootView,
          bottomLayout, btnEnable, btnLater, contentContainer, ivLogo, ivWorkWithGoogle, tvLabel1,
          tvLabel2, binding_vheader);
    }
    // Reached only by a break. getResourceName turns the failing id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so bind never returns a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
