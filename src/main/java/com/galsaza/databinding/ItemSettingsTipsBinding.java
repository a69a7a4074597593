/*
 * Gives typed access to six required child views of the item_settings_tips layout plus its
 * RelativeLayout root. The inflate overloads build the tree and delegate to bind. bind looks the
 * children up in a fixed order and either constructs the binding or throws, naming the first
 * absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds view references only, fixed at bind time, so one instance stays tied to a single inflated
 * tree.
 */
public final class ItemSettingsTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final ImageView vtips;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtRight;

  private ItemSettingsTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull ImageView vicon, @NonNull View vspilt,
      @NonNull ImageView vtips, @NonNull TextView vtitle, @NonNull TextView vtxtRight) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtips = vtips;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only resolves layout params; addView below does the attaching, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rl_content, vicon, vspilt, vtips, vtitle, vtxt_right; the first null breaks out
    // with id still set to that entry, so a missing vtips puts the vtips resource name in the
    // exception.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtips;
      ImageView vtips = ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_right;
      TextView vtxtRight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight == null) {
        break missingId;
      }

      return new ItemSettingsTipsBinding((RelativeLayout) rootView, rlContent, vicon, vspilt, vtips,
          vtitle, vtxtRight);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
