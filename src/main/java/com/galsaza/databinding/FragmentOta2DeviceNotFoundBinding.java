/*
 * Gives typed access to the views of the fragment_ota_2_device_not_found layout. An inflate
 * overload inflates the layout and hands the root to bind, which finds seven required children by
 * id; the private constructor stores them only after every one is found, so no field of a built
 * binding is null. Unlike the other bindings here, this layout has no field for the root apart
 * from the private rootView that getRoot() returns.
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

public final class FragmentOta2DeviceNotFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnTroubleshoot;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final RelativeLayout vtopHeader;

  /**
   * Called only from bind with views it has already checked, so each final field is assigned
   * exactly once.
   */
  private FragmentOta2DeviceNotFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnDone, @NonNull Button btnTroubleshoot,
      @NonNull ImageView imgError, @NonNull TextView tvError, @NonNull TextView tvErrorHint,
      @NonNull RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnDone = btnDone;
    this.btnTroubleshoot = btnTroubleshoot;
    this.imgError = imgError;
    this.tvError = tvError;
    this.tvErrorHint = tvErrorHint;
    this.vtopHeader = vtopHeader;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOta2DeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOta2DeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is fixed at false so that the inflater returns the layout root and not the
    // parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_ota_2_device_not_found, parent, false);
    // If parent is null while attachToParent is true, addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOta2DeviceNotFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below leaves id at the failing lookup's id and skips past the return
    // to the throw.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_troubleshoot;
      Button btnTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (btnTroubleshoot == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the rootView cast throws ClassCastException
      // unless bind was given a RelativeLayout.
      return new FragmentOta2DeviceNotFoundBinding((RelativeLayout) rootView, btmLayout, btnDone,
          btnTroubleshoot, imgError, tvError, tvErrorHint, vtopHeader);
    }
    // For example, a layout without btn_troubleshoot stops at the third check, so the message
    // names that id and img_error and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
