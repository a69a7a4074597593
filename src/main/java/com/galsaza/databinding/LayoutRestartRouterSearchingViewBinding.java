/*
 * Binds layout_restart_router_searching_view, whose LinearLayout root holds a SimpleProgressBar
 * animLoad, two RelativeLayouts, and two info TextViews. inflate creates the tree from the layout
 * resource, and bind turns it into a holder. bind throws an exception when any of the five ids is
 * not found under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class LayoutRestartRouterSearchingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SimpleProgressBar is a class from this app's utils package, and bind requires the anim_load
   * view to be of that class.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutRestartRouterSearchingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull RelativeLayout btnLayout,
      @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnLayout = btnLayout;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestartRouterSearchingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container for layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestartRouterSearchingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_restart_router_searching_view, parent, false);
    if (attachToParent) {
      // addView attaches the root after inflation; with attachToParent true, a null parent would
      // fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestartRouterSearchingViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor call straight to the
    // error path, with id recording which view was missing.
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseLayout == null) {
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

      return new LayoutRestartRouterSearchingViewBinding((LinearLayout) rootView, animLoad,
          btnLayout, licenseLayout, tvInfo1, tvInfo2);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // For example, it names tv_info1 when that TextView is absent but the first three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
