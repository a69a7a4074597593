/*
 * Gives typed access to the frag_blelink2_bt_permission layout, a RelativeLayout root with an
 * icon, two text views and a nested CaldeRioStepBtmNewBinding. The inflate overloads create the
 * view tree and pass it to bind. bind resolves the four children in order and either returns the
 * holder or throws, naming the first id it could not find.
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

public final class FragBlelink2BtPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private FragBlelink2BtPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2BtPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2BtPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.frag_blelink2_bt_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2BtPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it at the missing view; e.g. a
    // missing tv_info1 exits with id R.id.tv_info1, after the icon was found.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragBlelink2BtPermissionBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivIcon, tvInfo1, tvInfo2);
    }
    // Reports the missing view by resource name instead of returning a half-built binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
