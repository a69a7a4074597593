/*
 * Binds the frag_chromecast_work_with_google layout to typed fields. These are a bottom layout,
 * btn_enable and btn_later buttons, two images, two labels, and an ItemNavigationBarBinding built
 * from the vheader child. Inflation always passes through the three-argument inflate, which
 * attaches on request and then calls bind. bind checks eight ids in sequence, and only when all
 * are present does it create the nested binding and the instance. A missing view ends the call
 * with an exception naming that view.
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

public final class FragChromecastWorkWithGoogleBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot().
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
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWorkWithGoogle;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * A nested binding for the vheader child, not a plain view; ItemNavigationBarBinding.bind
   * creates it inside bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so callers get instances from inflate or bind, where every view has been checked.
   */
  private FragChromecastWorkWithGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ImageView ivLogo, @NonNull ImageView ivWorkWithGoogle, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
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
  public static FragChromecastWorkWithGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with a null parent and no attaching, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would return the parent instead of this layout's root,
    // and bind would then search and cast the wrong view. The parent still lends its layout
    // params.
    View root = inflater.inflate(R.layout.frag_chromecast_work_with_google, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException, so attachToParent true requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Views are checked in this order, and the first absent one is reported. With
      // iv_work_with_google and tv_label_1 both missing, the message names iv_work_with_google.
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
      // Reached only once vheader exists, so a missing header is reported by this method rather
      // than inside the nested bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast to ConstraintLayout throws a ClassCastException for any other root type.
      return new FragChromecastWorkWithGoogleBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, ivLogo, ivWorkWithGoogle, tvLabel1, tvLabel2, binding_vheader);
    }
    // id is the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with the resource name rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
