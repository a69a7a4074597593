/*
 * Gives typed access to the views of the frag_chromecast_help_cast_enable layout, including two
 * buttons, five labels, an on/off row with a Switch, and a nested header binding. Both inflate
 * overloads end in bind. bind looks up the thirteen children one by one in a fixed order and
 * builds the header binding partway through. It constructs the instance only if every lookup
 * succeeds; otherwise it throws with the name of the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragChromecastHelpCastEnableBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The cast in bind requires the layout's root to
   * be a ConstraintLayout, otherwise a ClassCastException is thrown.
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

  /**
   * Holds the row that contains the vonoff Switch; both are looked up separately by their own ids.
   */
  @NonNull
  public final LinearLayout onoffLayout;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  /**
   * A nested binding built from the view under R.id.vheader, not a View; it is created inside bind
   * before vonoff is looked up.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Switch looked up last; a layout without R.id.vonoff makes bind fail even after the header
   * binding has already been built.
   */
  @NonNull
  public final Switch vonoff;

  private FragChromecastHelpCastEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ImageView ivLogo, @NonNull LinearLayout onoffLayout, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLabel5, @NonNull ItemNavigationBarBinding vheader,
      @NonNull Switch vonoff) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.ivLogo = ivLogo;
    this.onoffLayout = onoffLayout;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.vheader = vheader;
    this.vonoff = vonoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent layout params; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent can supply layout params without the inflater
    // attaching the view. Attaching happens explicitly below and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.frag_chromecast_help_cast_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Any null lookup breaks out to the throw, so lookup order decides which id is reported. For
    // example, with tv_label_3 and vonoff both absent, tv_label_3 is named because it is checked
    // first.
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.onoff_layout;
      LinearLayout onoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (onoffLayout == null) {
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

      id = R.id.tv_label_4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before the vonoff check, so whatever ItemNavigationBarBinding.bind does with the
      // header view happens even when bind later throws for a missing vonoff.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vonoff;
      Switch vonoff = ViewBindings.findChildViewById(rootView, id);
      if (vonoff == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which takes bottomLayout through
      // tvLabel5, then the header binding, then vonoff.
      return new FragChromecastHelpCastEnableBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, ivLogo, onoffLayout, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5,
          binding_vheader, vonoff);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // gives its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
