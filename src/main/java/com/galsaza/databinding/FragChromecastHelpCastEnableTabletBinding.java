/*
 * Gives typed access to the views of the frag_chromecast_help_cast_enable_tablet layout. These are
 * two buttons, a content container, a logo, five labels, an on/off row with a Switch, and a nested
 * header binding, all under a ConstraintLayout root. The inflate overloads delegate to bind. bind
 * finds each of the fourteen required children by id in a fixed order and builds the header
 * binding before checking the Switch. It constructs the instance only when all are found;
 * otherwise it throws with the name of the first missing id.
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

public final class FragChromecastHelpCastEnableTabletBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so another root type fails with a ClassCastException.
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
   * Looked up by R.id.contentContainer and expected to be a ConstraintLayout; the generic
   * findChildViewById result is assigned without a check, so a different widget type there fails
   * when assigned.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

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
   * A nested binding over the view found under R.id.vheader rather than a View; header widgets are
   * reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Looked up after the header binding is built, so a layout lacking R.id.vonoff still runs
   * ItemNavigationBarBinding.bind before the failure is reported.
   */
  @NonNull
  public final Switch vonoff;

  private FragChromecastHelpCastEnableTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull LinearLayout onoffLayout, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabel4, @NonNull TextView tvLabel5,
      @NonNull ItemNavigationBarBinding vheader, @NonNull Switch vonoff) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.contentContainer = contentContainer;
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
  public static FragChromecastHelpCastEnableTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastHelpCastEnableTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches
    // explicitly. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_chromecast_help_cast_enable_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastHelpCastEnableTabletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw, skipping
    // construction. The exception names the first absent id in this sequence; for instance, with
    // both contentContainer and tv_label_5 missing, contentContainer is reported.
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
      // The nested binding is created only after the header view is found, and before vonoff is
      // checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vonoff;
      Switch vonoff = ViewBindings.findChildViewById(rootView, id);
      if (vonoff == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The arguments follow the constructor's
      // order, with the header binding second to last and vonoff last.
      return new FragChromecastHelpCastEnableTabletBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, contentContainer, ivLogo, onoffLayout, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, binding_vheader, vonoff);
    }
    // id holds the id whose lookup failed; its resource name in "package:id/name" form is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
