/*
 * Wraps an inflated view tree with two buttons, an image view, two RelativeLayout containers and
 * two text views as typed final fields. Both inflate overloads inflate the layout and forward the
 * root to bind. bind resolves the seven children in order and builds the instance through the
 * private constructor. A missing child stops binding at once with a NullPointerException carrying
 * its resource name, and a root that is not a RelativeLayout fails the final cast.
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

public final class FragmentAlexaLoginFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final RelativeLayout llHeader;

  /**
   * A RelativeLayout container looked up separately from the two Button fields, so it and both
   * buttons must all be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFailed;

  /**
   * Private, so callers cannot build an instance from views that bind did not find.
   */
  private FragmentAlexaLoginFailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnRetry, @NonNull ImageView imgFailed, @NonNull RelativeLayout llHeader,
      @NonNull RelativeLayout rlBtn, @NonNull TextView tvDeviceName, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.imgFailed = imgFailed;
    this.llHeader = llHeader;
    this.rlBtn = rlBtn;
    this.tvDeviceName = tvDeviceName;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent; the root is left unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params for
    // the root, and the inflater returns the new root rather than parent. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alexa_login_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Checks stop at the first null. If btn_retry and tv_failed are both absent, the break at
    // btn_retry means btn_retry is the name in the message.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields.
      return new FragmentAlexaLoginFailedBinding((RelativeLayout) rootView, btnBack, btnRetry,
          imgFailed, llHeader, rlBtn, tvDeviceName, tvFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
