/*
 * Binds the frag_group_item_setting layout, a RelativeLayout root, to typed final fields: eight
 * views including an EditText and a RecyclerView, plus a nested binding built from the vheader
 * child. Inflation goes through inflate, which ends in bind; bind can also be called on a view
 * tree inflated elsewhere. bind checks each child in order and throws on the first one it cannot
 * find, so a returned binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragGroupItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelGroup;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDelName;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDevicesLabel;

  @NonNull
  public final TextView tvGeneralLabel;

  @NonNull
  public final TextView tvNameLabel;

  /**
   * Wraps the vheader child in its own binding; the header's views are reached through this
   * object.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so bind is the single path to an instance and every argument has passed its null
   * check.
   */
  private FragGroupItemSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelGroup, @NonNull EditText etName, @NonNull ImageView ivDelName,
      @NonNull RelativeLayout nameLayout, @NonNull RecyclerView recycleView,
      @NonNull TextView tvDevicesLabel, @NonNull TextView tvGeneralLabel,
      @NonNull TextView tvNameLabel, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnDelGroup = btnDelGroup;
    this.etName = etName;
    this.ivDelName = ivDelName;
    this.nameLayout = nameLayout;
    this.recycleView = recycleView;
    this.tvDevicesLabel = tvDevicesLabel;
    this.tvGeneralLabel = tvGeneralLabel;
    this.tvNameLabel = tvNameLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGroupItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGroupItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the root, not the parent, is
    // returned; attaching needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_group_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGroupItemSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported ID when several are missing; with
      // et_name and vheader both absent, the exception names et_name.
      id = R.id.btn_del_group;
      Button btnDelGroup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDelGroup == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_del_name;
      ImageView ivDelName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelName == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_devices_label;
      TextView tvDevicesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesLabel == null) {
        break missingId;
      }

      id = R.id.tv_general_label;
      TextView tvGeneralLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because it feeds the nested bind below instead of being stored; a
      // missing header is still caught here and reported by its own ID.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Resolves the header's own children; an exception from inside that call propagates instead
      // of reaching the missingId handler.
      ItemNavigationBarMuzo2Binding vheaderBinding = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragGroupItemSettingBinding((RelativeLayout) rootView, btnDelGroup, etName,
          ivDelName, nameLayout, recycleView, tvDevicesLabel, tvGeneralLabel, tvNameLabel,
          vheaderBinding);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
