/*
 * Binds the frag_dueros_login_success_near layout, under a LinearLayout root, to typed fields.
 * These are a nested device-name header binding, a GifView, one button, four images and two text
 * views. inflate builds the tree and calls bind. bind looks up all nine required children in a
 * fixed order and converts the header into its own binding. The constructor only runs once every
 * lookup succeeds. If any lookup fails, bind throws a NullPointerException carrying the resource
 * name of the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragDuerosLoginSuccessNearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included header, so its children are reached through it.
   */
  @NonNull
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  /**
   * GifView is a custom view, and the lookup below is typed to it.
   */
  @NonNull
  public final GifView gif;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final ImageView vimg3;

  @NonNull
  public final ImageView vimg4;

  @NonNull
  public final TextView vtxt5;

  @NonNull
  public final TextView vtxt6;

  private FragDuerosLoginSuccessNearBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDuerosDeviceNameBinding deviceNameHeader, @NonNull GifView gif,
      @NonNull Button vbtn1, @NonNull ImageView vimg1, @NonNull ImageView vimg2,
      @NonNull ImageView vimg3, @NonNull ImageView vimg4, @NonNull TextView vtxt5,
      @NonNull TextView vtxt6) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginSuccessNearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginSuccessNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params. The addView that follows does
    // the attach and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginSuccessNearBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header binding is created before the remaining lookups. A later failure simply drops
      // it, since bind then throws instead of returning.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      // The four images are checked in numeric order vimg1 to vimg4, which fixes which one is
      // reported when several are missing.
      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = ViewBindings.findChildViewById(rootView, id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = ViewBindings.findChildViewById(rootView, id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt6 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragDuerosLoginSuccessNearBinding((LinearLayout) rootView, binding_deviceNameHeader,
          gif, vbtn1, vimg1, vimg2, vimg3, vimg4, vtxt5, vtxt6);
    }
    // Because id keeps the last ID tried, the message names the earliest gap. For example, with
    // vimg3 and vtxt6 both absent, the error cites vimg3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
