/*
 * Binds the views of the fragment_storage layout to typed fields. Either inflate method builds the
 * tree and passes its RelativeLayout root to bind, which finds six required children by id and
 * passes them with the root to the private constructor. The first child not found ends bind with a
 * NullPointerException naming its id, so a returned binding has every field set.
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

public final class FragmentStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgStorage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageDetail;

  /**
   * Typed as plain View, so the view under v_ref may be of any class and is never rejected for its
   * type.
   */
  @NonNull
  public final View vRef;

  private FragmentStorageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgStorage, @NonNull TextView tvCancel, @NonNull TextView tvStorage,
      @NonNull TextView tvStorageDetail, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, which bind expects;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in field order and stop at the first miss. If btn_next and img_storage are found
    // but tv_cancel is not, id holds R.id.tv_cancel when the block exits.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.v_ref;
      View vRef = ViewBindings.findChildViewById(rootView, id);
      if (vRef == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six children are found; a root of another
      // type throws ClassCastException here.
      return new FragmentStorageBinding((RelativeLayout) rootView, btnNext, imgStorage, tvCancel,
          tvStorage, tvStorageDetail, vRef);
    }
    // getResourceName gives the failed id's package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
