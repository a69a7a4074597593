/*
 * Binds frag_remote_switch_tablet to typed fields: a button, a content container, a logo image,
 * three labels, and nested bindings for the item_info and vheader children. Both inflate overloads
 * end in bind. bind checks the IDs one after another, binds each included layout with its own
 * class, and builds the instance only when every lookup has returned a view. Because binding stops
 * at the first missing ID, a returned instance always has all of its fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRemoteSwitchTabletBinding implements ViewBinding {
  /**
   * Returned by getRoot as the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSwitch;

  /**
   * A second ConstraintLayout found inside the root by ID, separate from the root view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Stored as a binding object, so the views inside item_info are reached through its fields and
   * not looked up again.
   */
  @NonNull
  public final ItemRemoteSettingInfoBinding itemInfo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private constructor; every argument comes from a lookup in bind that succeeded.
   */
  private FragRemoteSwitchTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSwitch, @NonNull ConstraintLayout contentContainer,
      @NonNull ItemRemoteSettingInfoBinding itemInfo, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.contentContainer = contentContainer;
    this.itemInfo = itemInfo;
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
  public static FragRemoteSwitchTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSwitchTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than parent.
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.frag_remote_switch_tablet, parent, false);
    if (attachToParent) {
      // Attaches manually only on request; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSwitchTabletBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // Checks run in this order: btn_switch, contentContainer, item_info, iv_logo, the three
      // labels, then vheader. The first one missing is the one reported.
      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.item_info;
      View itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked, so anything it raises comes
      // first.
      ItemRemoteSettingInfoBinding binding_itemInfo = ItemRemoteSettingInfoBinding.bind(itemInfo);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragRemoteSwitchTabletBinding((ConstraintLayout) rootView, btnSwitch,
          contentContainer, binding_itemInfo, ivLogo, tvLabel1, tvLabel2, tvLabel3,
          binding_vheader);
    }
    // id was last set to the lookup that failed. Its resource name goes into the message so the
    // missing view can be identified without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
