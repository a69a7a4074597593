/*
 * Binds the dev_setting_dossora_frag layout, whose root must be a FrameLayout, to eight child
 * views and one nested ItemNavigationBarBinding held in final fields. Both inflate overloads end
 * in bind, which finds every view once so callers read fields instead of repeating lookups. The
 * constructor is private and only bind calls it, after a null check on each view, so a returned
 * instance never has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DevSettingDossoraFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout devSettingLayoutA;

  @NonNull
  public final RelativeLayout devSettingLayoutB;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgWriteName;

  @NonNull
  public final TextView txtDevSettingDossoraContent;

  @NonNull
  public final TextView txtDevSettingDossoraName;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtReset;

  @NonNull
  public final TextView vtxtSignOut;

  private DevSettingDossoraFragBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout devSettingLayoutA, @NonNull RelativeLayout devSettingLayoutB,
      @NonNull ImageView imgSetting, @NonNull ImageView imgWriteName,
      @NonNull TextView txtDevSettingDossoraContent, @NonNull TextView txtDevSettingDossoraName,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtReset,
      @NonNull TextView vtxtSignOut) {
    this.rootView = rootView;
    this.devSettingLayoutA = devSettingLayoutA;
    this.devSettingLayoutB = devSettingLayoutB;
    this.imgSetting = imgSetting;
    this.imgWriteName = imgWriteName;
    this.txtDevSettingDossoraContent = txtDevSettingDossoraContent;
    this.txtDevSettingDossoraName = txtDevSettingDossoraName;
    this.vheader = vheader;
    this.vtxtReset = vtxtReset;
    this.vtxtSignOut = vtxtSignOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingDossoraFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so whoever
    // adds this root later supplies its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingDossoraFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent can build LayoutParams while the
    // call still returns the inflated root; with true, LayoutInflater returns the parent and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.dev_setting_dossora_frag, parent, false);
    // Attaching is done here by hand, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingDossoraFragBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    // Each failed lookup breaks out to the error path below; reaching the return means all nine
    // lookups found a view.
    missingId: {
      id = R.id.dev_setting_layoutA;
      // findChildViewById searches below rootView, not rootView itself; lookups run in this fixed
      // order, so if img_setting and vtxt_reset are both absent the message names img_setting.
      RelativeLayout devSettingLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (devSettingLayoutA == null) {
        break missingId;
      }

      id = R.id.dev_setting_layoutB;
      RelativeLayout devSettingLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (devSettingLayoutB == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_write_name;
      ImageView imgWriteName = ViewBindings.findChildViewById(rootView, id);
      if (imgWriteName == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_content;
      TextView txtDevSettingDossoraContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingDossoraContent == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_name;
      TextView txtDevSettingDossoraName = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingDossoraName == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View because only the nested binding built from it is stored.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before the last two lookups, so anything this nested bind throws ends bind before
      // vtxt_reset is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_reset;
      TextView vtxtReset = ViewBindings.findChildViewById(rootView, id);
      if (vtxtReset == null) {
        break missingId;
      }

      id = R.id.vtxt_signOut;
      TextView vtxtSignOut = ViewBindings.findChildViewById(rootView, id);
      if (vtxtSignOut == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DevSettingDossoraFragBinding((FrameLayout) rootView, devSettingLayoutA,
          devSettingLayoutB, imgSetting, imgWriteName, txtDevSettingDossoraContent,
          txtDevSettingDossoraName, binding_vheader, vtxtReset, vtxtSignOut);
    }
    // Turns the id left by the failed lookup into its full resource name, shaped like
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
