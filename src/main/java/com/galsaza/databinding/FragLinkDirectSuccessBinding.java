package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of frag_link_direct_success, with the bottom bar as a nested
 * CaldeRioStepBtmNewBinding. All fields are non-null once bind returns.
 */
public final class FragLinkDirectSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  private FragLinkDirectSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView imgSuccess, @NonNull TextView tvSuccess,
      @NonNull RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.content = content;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgSuccess = imgSuccess;
    this.tvSuccess = tvSuccess;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDirectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDirectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_link_direct_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragLinkDirectSuccessBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The unqualified R here is com.zentalia.lpmsdbkit.R, so only content uses it. The layout
      // and every later id are qualified with com.galsaza.triangle.R.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.easy_link_step_btm;
      // Only the include's root is checked here. It is wrapped by CaldeRioStepBtmNewBinding.bind
      // before img_success is looked up.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = com.galsaza.triangle.R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_Success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      return new FragLinkDirectSuccessBinding((RelativeLayout) rootView, content,
          binding_caldeRioStepBtm, imgSuccess, tvSuccess, vezlinkFailedLayoutA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
