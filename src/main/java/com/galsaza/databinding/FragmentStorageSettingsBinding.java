/*
 * Binds the views of the fragment_storage_settings layout to typed fields. Either inflate method
 * builds the tree and passes its RelativeLayout root to bind, which finds seven required children
 * by id and gives them with the root to the private constructor. The first child not found ends
 * bind with a NullPointerException naming its id, so a returned binding has all seven fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentStorageSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under btn_setting, not btn_next, so the layout must give its button that id.
   */
  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView imgStorage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageDetail;

  /**
   * A separate text view from tvStorage and tvStorageDetail, with an id of its own that bind also
   * requires.
   */
  @NonNull
  public final TextView tvStorageSettings;

  @NonNull
  public final View vRef;

  private FragmentStorageSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView imgStorage, @NonNull TextView tvCancel,
      @NonNull TextView tvStorage, @NonNull TextView tvStorageDetail,
      @NonNull TextView tvStorageSettings, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.tvStorageSettings = tvStorageSettings;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding's root is left detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root for bind; parent, when given,
    // only supplies layout params until the attach step below.
    View root = inflater.inflate(R.layout.fragment_storage_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Seven lookups run in field order. If all but tv_storage_settings are found, the block exits
    // after the sixth lookup with id set to R.id.tv_storage_settings and v_ref is never searched.
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = ViewBindings.findChildViewById(rootView, id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_detail;
      TextView tvStorageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDetail == null) {
        break missingId;
      }

      id = R.id.tv_storage_settings;
      TextView tvStorageSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSettings == null) {
        break missingId;
      }

      // The last lookup; typed as plain View, so any view class under v_ref is accepted.
      id = R.id.v_ref;
      View vRef = ViewBindings.findChildViewById(rootView, id);
      if (vRef == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentStorageSettingsBinding((RelativeLayout) rootView, btnSetting, imgStorage,
          tvCancel, tvStorage, tvStorageDetail, tvStorageSettings, vRef);
    }
    // id holds the id of the failed lookup, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
