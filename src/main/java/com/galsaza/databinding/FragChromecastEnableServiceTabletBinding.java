/*
 * Gives typed access to the views of the frag_chromecast_enable_service_tablet layout, so callers
 * can use fields instead of doing their own id lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order, wraps the header view in an
 * ItemNavigationBarBinding, and only then calls the private constructor. If any lookup comes back
 * null, bind throws rather than return a partly filled object, so every field of a returned
 * instance is set.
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

public final class FragChromecastEnableServiceTabletBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the given view to
   * ConstraintLayout, so a layout with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * A nested binding built from the view found under R.id.vheader, not a View itself; header
   * widgets are reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastEnableServiceTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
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
  public static FragChromecastEnableServiceTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastEnableServiceTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout params, then attaches
    // by hand. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.frag_chromecast_enable_service_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastEnableServiceTabletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each failed lookup breaks out of this block to the throw, so only the first missing id in
    // lookup order is reported. For example, if btn_later and iv_logo are both absent, the message
    // names btn_later.
    missingId: {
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragChromecastEnableServiceTabletBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, contentContainer, ivLogo, tvLabel1, tvLabel2, binding_vheader);
    }
    // Reached only after a break; getResourceName turns the numeric id into its "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
