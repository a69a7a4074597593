/*
 * Binds frag_remote_switch to typed fields: a button, a logo image, three labels, and two nested
 * bindings for the item_info and vheader children. Both inflate overloads end in bind. bind
 * resolves every ID in a fixed order, wraps each included layout in its own binding class, and
 * builds the instance only after every lookup succeeds. The fields refer to the views that sit in
 * the hierarchy, so changes made through them show on screen.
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

public final class FragRemoteSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSwitch;

  /**
   * A nested binding, so the views inside the included info layout are reached as itemInfo's own
   * fields.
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
   * Private; bind is the only caller and passes only views it actually found.
   */
  private FragRemoteSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSwitch,
      @NonNull ItemRemoteSettingInfoBinding itemInfo, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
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
  public static FragRemoteSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.frag_remote_switch, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSwitchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If btn_switch and iv_logo are both absent,
      // btn_switch is named.
      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.item_info;
      View itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }
      // item_info is bound before iv_logo and the labels are looked up, so anything raised by this
      // nested bind comes before their checks.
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragRemoteSwitchBinding((ConstraintLayout) rootView, btnSwitch,
          binding_itemInfo, ivLogo, tvLabel1, tvLabel2, tvLabel3, binding_vheader);
    }
    // The ID reaches the message as its resource name, not the raw integer, so a missing
    // btn_switch is named by its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
