/*
 * Binds the layout_checking_device_view layout, exposing the LinearLayout root, two
 * RelativeLayouts, a RaceLamp and two text views as final fields. inflate builds the tree from the
 * layout resource and hands it to bind. bind fetches the five children by id in a fixed order and
 * constructs the binding only when every one is found. Otherwise it throws, naming the first
 * missing id. The fields are assigned once in the private constructor.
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
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutCheckingDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout licenseLayout;

  /**
   * Typed as RaceLamp, so the element with id rl_wave must be that class or a subclass. The
   * generic lookup result is cast on assignment in bind.
   */
  @NonNull
  public final RaceLamp rlWave;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutCheckingDeviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout licenseLayout,
      @NonNull RaceLamp rlWave, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.licenseLayout = licenseLayout;
    this.rlWave = rlWave;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckingDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckingDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The root is added to parent below only if
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_checking_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckingDeviceViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Children are looked up as btn_layout, license_layout, rl_wave, tv_info1, tv_info2. The first
    // null result leaves the block, so later ids are not checked or reported.
    missingId: {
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

      id = R.id.rl_wave;
      // findChildViewById is generic, so a view with this id that is not a RaceLamp fails here
      // with ClassCastException, not with the missing-view message.
      RaceLamp rlWave = ViewBindings.findChildViewById(rootView, id);
      if (rlWave == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutCheckingDeviceViewBinding((LinearLayout) rootView, btnLayout, licenseLayout,
          rlWave, tvInfo1, tvInfo2);
    }
    // This is reached only through a break, and id then holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
