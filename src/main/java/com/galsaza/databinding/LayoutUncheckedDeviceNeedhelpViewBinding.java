/*
 * Binds layout_unchecked_device_needhelp_view to a holder of its done and help buttons, two layout
 * containers and two info texts. inflate inflates the layout unattached, adds it to the parent
 * only when asked, then passes the root to bind. bind looks up the six children by ID in order and
 * returns the holder, or throws NullPointerException naming the first ID whose lookup returned
 * null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutUncheckedDeviceNeedhelpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * The constructor is private, so instances come only from bind after all six children were
   * found.
   */
  private LayoutUncheckedDeviceNeedhelpViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnHelp, @NonNull RelativeLayout btnLayout,
      @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnHelp = btnHelp;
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
  public static LayoutUncheckedDeviceNeedhelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUncheckedDeviceNeedhelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root because attaching is false; the manual addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_unchecked_device_needhelp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUncheckedDeviceNeedhelpViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup skip to the shared error path with id still set to
    // the failing ID. For example, if btn_done and btn_help are found but btn_layout is missing,
    // the message carries the btn_layout resource name.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutUncheckedDeviceNeedhelpViewBinding((LinearLayout) rootView, btnDone, btnHelp,
          btnLayout, licenseLayout, tvInfo1, tvInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
